/*
 * Presenter calls: view creation with a checkbox flag, showing a message, and saving preferences
 * read from a contact-permissions widget.
 */
package com.tornemex.ie.ui.settings.accountsettings.interfaces

import com.tornemex.ie.ui.widget.contactPermissions.ContactPermissionsCustomView

interface AccountSettingsPresenter {
    fun showMessage(msg: String)
    fun viewCreated(isCheckBoxClicked: Boolean)
    fun savedPreferencesClicked(contactPermissions: ContactPermissionsCustomView)
}
