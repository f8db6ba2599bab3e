/*
 * Stores the contact-permissions view so ConsentSaveClickListener can reach it through the
 * presenter.
 */
package com.tornemex.ie.ui.widget.contactPermissions

import com.tornemex.ie.ui.widget.contactPermissions.interfaces.ContactPermissionsPresenter

class ContactPermissionsPresenterImpl(val view: ContactPermissionsCustomView) : ContactPermissionsPresenter
