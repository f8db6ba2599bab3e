/*
 * Declares an empty interface with no methods, so implementers take on no contract.
 */
package com.tornemex.ie.core.permissions.interfaces;

public interface PermissionController {
}
