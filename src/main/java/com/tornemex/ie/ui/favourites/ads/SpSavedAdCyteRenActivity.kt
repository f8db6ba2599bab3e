/*
 * Sets up the saved-ad notification screen: `initViews` sets the toolbar title, and `setupContent`
 * fills the notification title and description, then hides the saved-content description, the
 * notification content and both dividers.
 */
package com.tornemex.ie.ui.favourites.ads

import android.view.View
import com.tornemex.ie.R
import com.tornemex.ie.ui.favourites.BaseNotificationCenterActivity
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedContentNotificationCenterView
import ie.bravaza.kotlinextensions.setVisible

class SpSavedAdCyteRenActivity :
    BaseNotificationCenterActivity(),
    SPSavedContentNotificationCenterView {

    override fun initViews() {
        supportActionBar?.title = getString(R.string.saved_ad_notification_toolbar_title)
    }

    override fun setupContent() {
        notificationTitle?.text =
            getString(R.string.saved_ad_notification_title)
        notificationDescription?.text =
            getString(R.string.saved_ad_notification_details)
        // The title and description may be null and are then skipped, but these four views are
        // used directly.
        savedContentDescLayout.setVisible(false)
        binding.notificationContent.setVisible(false)
        findViewById<View>(R.id.up_divider).setVisible(false)
        findViewById<View>(R.id.bottom_divider).setVisible(false)
    }
}
