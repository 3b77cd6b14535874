/*
 * Asks the controller's environment whether the app is the external storage manager, passing an
 * optional path from the first argument, and returns the answer as a boolean FREObject.
 */
package com.elsarix.extension.permissions.functions.environment;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;

public class IsExternalStorageManagerFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		try
		{
			String preferredPath = null;
			// A null first argument leaves preferredPath null. An empty args array throws here
			// instead, and the catch then leaves result null.
			if ( args[0] != null ) preferredPath = args[0].getAsString();
			result = FREObject.newObject( ((PermissionsContext) context).controller().environment().isExternalStorageManager( preferredPath ) );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return result;
	}
}
