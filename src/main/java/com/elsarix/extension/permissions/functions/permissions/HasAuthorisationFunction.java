/*
 * Reports whether the controller holds overall authorisation and returns the answer as a boolean
 * FREObject.
 */
package com.elsarix.extension.permissions.functions.permissions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;

public class HasAuthorisationFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		try
		{
			PermissionsContext permissionsContext = (PermissionsContext) context;

			// This default is used when v is false: the controller is then never called and false
			// is returned.
			boolean hasAuthorisation = false;
			if (permissionsContext.v) hasAuthorisation = permissionsContext.controller().hasAuthorisation();

			result = FREObject.newObject( hasAuthorisation );
		}
		catch (Exception e)
		{
			// Any exception, including a failed cast to PermissionsContext, leaves result null.
			Errors.handleException( e );
		}
		return result;
	}
}
