/*
 * Passes the controller a list of permission names and returns its success result as a boolean
 * FREObject. The first argument is an array that FREUtils turns into a String[].
 */
package com.elsarix.extension.permissions.functions.permissions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;

public class SetPermissionsFunction implements FREFunction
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
				// A first argument that is not an FREArray fails the cast with a
				// ClassCastException, and the catch then leaves result null.
				String[] permissions = FREUtils.GetObjectAsArrayOfStrings( (FREArray)args[0] );
				success = permissionsContext.controller().setPermissions( permissions );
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
