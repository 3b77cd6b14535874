/*
 * Asks the controller to show the per-app all-files access permission screen and returns the
 * controller's boolean answer wrapped in an FREObject.
 */
package com.elsarix.extension.permissions.functions.settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.permissions.PermissionsContext;
import com.elsarix.extension.permissions.util.Errors;

public class ShowManageAppAllFileAccessPermissionFunction implements FREFunction {
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try {
            PermissionsContext permissionsContext = (PermissionsContext) context;

            // Holds false unless v is true, in which case it takes the controller's result. The
            // arguments are never read.
            boolean showManageAppAllFileAccessPermission = false;
            if (permissionsContext.v) showManageAppAllFileAccessPermission = permissionsContext.controller().showManageAppAllFileAccessPermission();

            result = FREObject.newObject( showManageAppAllFileAccessPermission );
        } catch (Exception e) {
            // A failure anywhere above leaves result null.
            Errors.handleException( e );
        }
        return result;
    }
}
