/*
 * Asks the controller to show the manage-settings screen and returns its boolean answer wrapped in
 * an FREObject.
 */
package com.elsarix.extension.permissions.functions.settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;

public class ShowManageSettingsScreenFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		try
		{
			PermissionsContext permissionsContext = (PermissionsContext) context;

			// When v is false the screen is never requested and false is returned; an exception
			// returns null instead.
			boolean showManageSettingsScreen = false;
			if (permissionsContext.v) showManageSettingsScreen = permissionsContext.controller().showManageSettingsScreen();

			result = FREObject.newObject( showManageSettingsScreen );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return result;
	}
}
