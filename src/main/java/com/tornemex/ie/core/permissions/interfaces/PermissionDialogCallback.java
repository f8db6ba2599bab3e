package com.tornemex.ie.core.permissions.interfaces;

/**
 * Told when the rationale dialog of a permission is dismissed, whichever button closed it.
 */
public interface PermissionDialogCallback {
    void onDialogDismissed();
}
