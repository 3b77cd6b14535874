/*
 * Returns the controller's overall authorisation status as a string FREObject and logs it through
 * Logger.d. When v is false the controller is skipped and "unknown" is returned.
 */
package com.elsarix.extension.permissions.functions.permissions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;
import com.elsarix.extension.permissions.util.Logger;

public class AuthorisationStatusFunction implements FREFunction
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
				status = permissionsContext.controller().authorisationStatus();
				Logger.d( "AuthorisationStatusFunction", "status=%s", status  );
			}
			// Both paths reach this line, so the caller gets either the controller's status or the
			// "unknown" default.
			result = FREObject.newObject( status );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return result;
	}
}
