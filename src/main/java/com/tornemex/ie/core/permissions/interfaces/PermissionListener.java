/*
 * Declares a single no-argument callback; it carries no data about what changed.
 */
package com.tornemex.ie.core.permissions.interfaces;

public interface PermissionListener {
	void onPermissionChanged();
}
