/*
 * Returns the controller's canWrite answer as a boolean FREObject. When v is false it falls back
 * to false without calling the controller.
 */
package com.elsarix.extension.permissions.functions.settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;

public class CanWriteFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		try
		{
			PermissionsContext permissionsContext = (PermissionsContext) context;

			boolean canWrite = false;
			if (permissionsContext.v) canWrite = permissionsContext.controller().canWrite();

			result = FREObject.newObject( canWrite );
		}
		catch (Exception e)
		{
			// An exception here leaves result null, which the caller sees instead of the false
			// default.
			Errors.handleException( e );
		}
		return result;
	}
}
