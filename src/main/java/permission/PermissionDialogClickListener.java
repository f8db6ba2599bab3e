/*
 * Handles a button click on a permission rationale dialog tied to one entry of the controller's
 * permission list. Both modes dismiss the dialog and notify that entry's rationale callback. Mode
 * 0 stops there, while any other mode then opens the system app-details settings screen for this
 * package. index selects the entry in getPermissions(), so it must still be a valid position when
 * the click arrives.
 */
package permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tornemex.ie.core.permissions.interfaces.PermissionDialogCallback;

import com.tornemex.daftlogger.utils.CrashlyticsUtil;
import com.tornemex.ie.core.permissions.DaftPermissionController;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final DaftPermissionController controller;
    public final int index;

    public PermissionDialogClickListener(DaftPermissionController instance, int i, int mode) {
        this.mode = mode;
        this.controller = instance;
        this.index = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                DaftPermissionController controller = this.controller;
                // getClass() throws NullPointerException for a null controller before the dialog
                // is touched.
                controller.getClass();
                dialog.dismiss();
                // The rationale callback is optional per entry, and a null one just skips the
                // notification.
                PermissionDialogCallback rationale = controller.getPermissions().get(index).rationale;
                if (rationale != null) {
                    rationale.onDialogDismissed();
                }
                break;
            default:
                DaftPermissionController controller0 = this.controller;
                controller0.getClass();
                dialog.dismiss();
                PermissionDialogCallback rationale0 = controller0.getPermissions().get(index).rationale;
                if (rationale0 != null) {
                    rationale0.onDialogDismissed();
                }
                // Builds an intent for this app's own details page from a package: URI made of the
                // context's package name, with an extra launch flag set.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                Context context = controller0.context;
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(268435456);
                // If the settings activity cannot be started, the exception goes to
                // recordException instead of escaping the click handler.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    CrashlyticsUtil.recordException(e);
                }
                break;
        }
    }
}
