/*
 * Maps a request code to the SinglePermission it stands for. Each recognised code is paired with a
 * Manifest permission and an explanation string. The code is stored unchanged, so
 * DaftPermissionController can match the platform's result back to the entry.
 */
package com.tornemex.ie.core.permissions;

import android.Manifest;

import com.tornemex.ie.R;
import com.tornemex.ie.core.permissions.interfaces.PermissionListener;

import com.tornemex.ie.core.permissions.interfaces.PermissionDialogCallback;

public abstract class SinglePermissionFactory {

    public static SinglePermission create(int requestCode, PermissionListener listener,
                                          PermissionDialogCallback rationale) {

        switch (requestCode) {

            case 1:
                return new SinglePermission(Manifest.permission.WRITE_CALENDAR, requestCode,
                        listener, rationale, R.string.permission_explain_write_calendar);

            case 2:
                return new SinglePermission(Manifest.permission.READ_CALENDAR, requestCode, listener,
                        rationale, R.string.permission_explain_read_calendar);

            case 3:
                return new SinglePermission(Manifest.permission.ACCESS_FINE_LOCATION,
                        requestCode, listener, rationale, R.string.permission_explain_location);

            // Fine and coarse location share the same explanation text.
            case 4:
                return new SinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        requestCode, listener, rationale, R.string.permission_explain_location);

            case 5:
                return new SinglePermission(Manifest.permission.CALL_PHONE,
                        requestCode, listener, rationale, R.string.permission_explain_call);

            case 8:
                return new SinglePermission(Manifest.permission.CAMERA,
                        requestCode, listener, rationale, R.string.permission_explain_open_camera);

            // Only codes 1 to 5 and 8 are recognised, and any other code, including 6 and 7,
            // returns null. Callers must check for null, because addPermission reads requestCode
            // and would throw a NullPointerException.
            default:
                return null;
        }
    }
}
