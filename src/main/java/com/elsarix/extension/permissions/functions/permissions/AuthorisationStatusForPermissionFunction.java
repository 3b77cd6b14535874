/*
 * Looks up the authorisation status of one permission, named by the first argument, and returns it
 * as a string FREObject. The controller is queried only when v is true; otherwise "unknown" is
 * returned.
 */
package com.elsarix.extension.permissions.functions.permissions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;

public class AuthorisationStatusForPermissionFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		try
		{
			PermissionsContext permissionsContext = (PermissionsContext) context;
			String status = "unknown";
			if (permissionsContext.v)
			{
				// A missing or null first argument throws here, and the catch leaves result null
				// rather than "unknown".
				String permission = args[0].getAsString();
				status = permissionsContext.controller().authorisationStatusForPermission( permission );
			}
			result = FREObject.newObject( status );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return result;
	}
}
