/*
 * Returns a boolean FREObject that says whether the permission named by the first argument is
 * authorised, asking the controller directly.
 */
package com.elsarix.extension.permissions.functions.permissions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;

public class HasAuthorisationForPermissionFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		try
		{
			// An empty args array or a null first argument throws here, and the catch leaves
			// result null.
			String permission = args[0].getAsString();
			result = FREObject.newObject( ((PermissionsContext) context).controller().hasAuthorisationForPermission( permission ) );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return result;
	}
}
