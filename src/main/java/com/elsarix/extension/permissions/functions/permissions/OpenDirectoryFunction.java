/*
 * Asks the controller to open a directory at the path given as the first argument and returns its
 * success result as a boolean FREObject.
 */
package com.elsarix.extension.permissions.functions.permissions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;

public class OpenDirectoryFunction implements FREFunction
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
				// The argument is read only when v is true, so when v is false a missing argument
				// causes no error and false is returned.
				String preferredPath = args[0].getAsString();
				success = permissionsContext.controller().openDirectory( preferredPath );
			}

			result = FREObject.newObject(success);
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return result;
	}
}
