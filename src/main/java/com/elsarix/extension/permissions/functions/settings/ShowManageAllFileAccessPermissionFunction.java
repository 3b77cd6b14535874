/*
 * Asks the controller to show the all-files access permission screen and returns its boolean
 * answer as an FREObject. The arguments are not read.
 */
package com.elsarix.extension.permissions.functions.settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;

public class ShowManageAllFileAccessPermissionFunction implements FREFunction {
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try {
            result = FREObject.newObject( ((PermissionsContext) context).controller().showManageAllFileAccessPermission() );
        } catch (Exception e) {
            // On this path result stays null, for example when context is not a
            // PermissionsContext.
            Errors.handleException( e );
        }
        return result;
    }
}
