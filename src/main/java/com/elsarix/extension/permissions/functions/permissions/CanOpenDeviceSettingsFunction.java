/*
 * Reports whether the device settings screen can be opened, using the controller's
 * canOpenDeviceSettings, and returns the answer as a boolean FREObject.
 */
package com.elsarix.extension.permissions.functions.permissions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;

public class CanOpenDeviceSettingsFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		try
		{
			PermissionsContext permissionsContext = (PermissionsContext) context;

			// Stays false when v is false, so the controller is not consulted and the caller gets
			// false rather than null.
			boolean canOpenDeviceSettings = false;
			if (permissionsContext.v) canOpenDeviceSettings = permissionsContext.controller().canOpenDeviceSettings();

			result = FREObject.newObject( canOpenDeviceSettings );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return result;
	}
}
