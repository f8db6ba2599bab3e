/*
 * Forwards a click to the activity's presenter, passing the activity's contact-permissions widget
 * so its choices can be validated and saved.
 */
package com.tornemex.ie.ui.settings.accountsettings

import android.view.View

class SavePreferencesClickListener(private  var   activity: AccountSettingsActivity):View.OnClickListener {
    override fun onClick(view: View?) {
        activity.presenter().savedPreferencesClicked(activity.binding.contactPermissions)
    }
}
