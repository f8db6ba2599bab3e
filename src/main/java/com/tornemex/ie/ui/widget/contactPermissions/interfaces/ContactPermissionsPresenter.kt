/*
 * Empty interface typing the presenter field of ContactPermissionsCustomView; it declares no
 * members.
 */
package com.tornemex.ie.ui.widget.contactPermissions.interfaces

interface ContactPermissionsPresenter
