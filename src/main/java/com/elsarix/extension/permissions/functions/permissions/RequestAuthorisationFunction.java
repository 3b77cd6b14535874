/*
 * Starts the controller's overall authorisation request and returns its boolean outcome wrapped in
 * an FREObject.
 */
package com.elsarix.extension.permissions.functions.permissions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;

public class RequestAuthorisationFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		try
		{
			PermissionsContext permissionsContext = (PermissionsContext) context;

			boolean success = false;
			// The request is made only when v is true; otherwise nothing is requested and false is
			// returned.
			if (permissionsContext.v) success = permissionsContext.controller().requestAuthorisation();

			result = FREObject.newObject( success );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return result;
	}
}
