/*
 * Requests authorisation for one permission, named by the first argument, and returns the
 * controller's success result as a boolean FREObject.
 */
package com.elsarix.extension.permissions.functions.permissions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;

public class RequestAuthorisationForPermissionFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		try
		{
			PermissionsContext permissionsContext = (PermissionsContext) context;
			boolean success = false;
			if (permissionsContext.v)
			{
				// The argument is read inside the v check. When v is false it is ignored and false
				// comes back; otherwise a missing argument ends in a null result.
				String permission = args[0].getAsString();
				success = permissionsContext.controller().requestAuthorisationForPermission( permission );
			}
			result = FREObject.newObject( success );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return result;
	}
}
