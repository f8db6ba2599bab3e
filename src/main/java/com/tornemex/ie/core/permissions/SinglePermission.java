/*
 * Holds one runtime permission: the Manifest name, the request code that matches the platform
 * result back to it, the listener called on grant, a rationale callback, and the message shown in
 * the denial dialog. Every field except listener is final.
 */
package com.tornemex.ie.core.permissions;

import com.tornemex.ie.core.permissions.interfaces.PermissionListener;

import com.tornemex.ie.core.permissions.interfaces.PermissionDialogCallback;

public class SinglePermission {

    public final String permissionName;
    public final int requestCode;
    public PermissionListener listener;
    public final PermissionDialogCallback rationale;
    public final int messageResId;

    public SinglePermission(String permissionName, int requestCode, PermissionListener listener,
                            PermissionDialogCallback rationale, int messageResId) {
        this.permissionName = permissionName;
        this.requestCode = requestCode;
        this.listener = listener;
        this.rationale = rationale;
        this.messageResId = messageResId;
    }
}
