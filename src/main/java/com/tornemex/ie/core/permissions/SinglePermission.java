package com.tornemex.ie.core.permissions;

import com.tornemex.ie.core.permissions.interfaces.PermissionListener;

import radius.RadiusButtonClickListener;

/**
 * One runtime permission: its name, its request code, the listener told when it is granted, and
 * the message shown after a denial.
 */
public class SinglePermission {

    public final String permissionName;
    public final int requestCode;
    public PermissionListener listener;
    public final RadiusButtonClickListener rationale;
    public final int messageResId;

    public SinglePermission(String permissionName, int requestCode, PermissionListener listener,
                            RadiusButtonClickListener rationale, int messageResId) {
        this.permissionName = permissionName;
        this.requestCode = requestCode;
        this.listener = listener;
        this.rationale = rationale;
        this.messageResId = messageResId;
    }
}
