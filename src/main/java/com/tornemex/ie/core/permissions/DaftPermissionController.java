/*
 * Requests runtime permissions for an activity or a fragment and reacts to the user's answer.
 * Callers register SinglePermission entries keyed by request code, then call
 * requestMissingPermissions. The platform's result for that code is then passed to
 * handlePermissionResult. On a grant it notifies the permission's listener; on a denial it shows a
 * dialog with cancel and settings buttons. Each outcome logs an analytics event through
 * dependencies that every constructor injects from the app component.
 */
package com.tornemex.ie.core.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.tornemex.ie.R;
import com.tornemex.ie.core.DaftApp;
import com.tornemex.ie.core.permissions.interfaces.PermissionController;
import com.tornemex.ie.domain.mapper.PermissionsEventParamsMapper;
import com.tornemex.ie.domain.usecase.analytics.permissions.LogPermissionsEventsUseCase;
import com.tornemex.ie.ui.dialogs.PhoneCallDialogFragment;
import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment;

import javax.inject.Inject;

import permission.PermissionDialogClickListener;

public class DaftPermissionController implements PermissionController {

    @Inject
    public LogPermissionsEventsUseCase logPermissionsEventsUseCase;

    @Inject
    public PermissionsEventParamsMapper permissionsEventParamsMapper;

    public Activity activity;
    public SparseArray<SinglePermission> permissions;
    public final Context context;
    public Fragment fragment;

    /**
     * In the activity path the activity also serves as the context, and requests go through
     * ActivityCompat.
     */
    public DaftPermissionController(Activity activity) {
        this.activity = activity;
        this.context = activity;

        DaftApp.instance.appComponent.inject(this);
    }

    /**
     * The fragment constructors leave activity null, so requestMissingPermissions routes requests
     * through the fragment.
     */
    public DaftPermissionController(HomeScreenFragment homeScreenFragment, Context context) {
        this.fragment = homeScreenFragment;
        this.context = context;

        DaftApp.instance.appComponent.inject(this);
    }

    public DaftPermissionController(PhoneCallDialogFragment phoneCallDialogFragment) {
        this.fragment = phoneCallDialogFragment;
        // The context is captured once, when the controller is built, and is not refreshed later.
        this.context = phoneCallDialogFragment.getContext();

        DaftApp.instance.appComponent.inject(this);
    }

    /**
     * Entries are keyed by request code, so adding a second permission with the same code replaces
     * the first.
     */
    public final void addPermission(SinglePermission singlePermission) {
        getPermissions().put(singlePermission.requestCode, singlePermission);
    }

    public final SparseArray<SinglePermission> getPermissions() {
        if(this.permissions == null) {
            this.permissions = new SparseArray<>(4);
        }
        return permissions;
    }

    /**
     * SparseArray keeps keys sorted, so permissions are checked in ascending request-code order.
     * Only the first missing one is requested, and the method then returns false. It returns true
     * only when every entry is granted or none is registered. Example: codes 3 and 5 are
     * registered, 3 is granted and 5 is not; the method requests 5 and returns false.
     */
    public final boolean requestMissingPermissions() {

        int size = getPermissions().size();
        for(int i = 0; i < size; i++) {
            SinglePermission singlePermission = getPermissions().valueAt(i);
            String permission = singlePermission.permissionName;

            // Check if the app has the relevant permissions
            if(PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {

                String[] permissionsArray = {permission};
                if(activity != null) {
                    // Request for permission (Shows permission dialog)
                    ActivityCompat.requestPermissions(activity, permissionsArray, singlePermission.requestCode);

                } else {
                    // A fragment with no activity gets no request, yet the method still returns
                    // false.
                    if(fragment != null && fragment.getActivity() != null) {
                        fragment.requestPermissions(permissionsArray, singlePermission.requestCode);
                    }
                }

                return false;
            }
        }

        return true;
    }

    /**
     * Returns true when the code matches a registered permission. It returns false for unknown
     * codes so the caller can handle them elsewhere.
     */
    public final boolean handlePermissionResult(int requestCode, int[] grantResults) {

        SinglePermission singlePermission = getPermissions().get(requestCode);

        if(singlePermission != null) {
            // Each request asks for one permission, so only the first result is read. An empty
            // array counts as a denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                singlePermission.listener.onPermissionChanged();
                // Both branches log under the same event name and differ only in the status value.
                logPermissionsEventsUseCase.logPushEvent("set_permission_location",
                        "authorised", permissionsEventParamsMapper.createParams());
            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.permission_alert_title));
                builder.setMessage(context.getString(singlePermission.messageResId));
                // The click listener gets this controller, the request code and a button id: 0 for
                // cancel, 1 for settings.
                builder.setNegativeButton(android.R.string.cancel, new PermissionDialogClickListener(this, requestCode, 0));
                builder.setPositiveButton(R.string.settings, new PermissionDialogClickListener(this, requestCode, 1));

                // Displays the dialog
                builder.show();

                logPermissionsEventsUseCase.logPushEvent("set_permission_location",
                        "denied", permissionsEventParamsMapper.createParams());
            }

            return true;
        }

        return false;
    }
}
