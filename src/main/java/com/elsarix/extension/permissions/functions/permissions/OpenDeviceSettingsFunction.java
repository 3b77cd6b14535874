/*
 * Asks the controller to open the device settings and returns its success result as a boolean
 * FREObject.
 */
package com.elsarix.extension.permissions.functions.permissions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;

public class OpenDeviceSettingsFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		try
		{
			PermissionsContext permissionsContext = (PermissionsContext) context;

			// When v is false, false is returned and no attempt is made; an exception returns null
			// instead of false.
			boolean success = false;
			if (permissionsContext.v) success = permissionsContext.controller().openDeviceSettings();

			result = FREObject.newObject( success );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return result;
	}
}
