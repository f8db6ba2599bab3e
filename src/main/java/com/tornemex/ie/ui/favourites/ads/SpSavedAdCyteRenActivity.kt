package com.tornemex.ie.ui.favourites.ads

import android.view.View
import com.tornemex.ie.R
import com.tornemex.ie.ui.favourites.BaseCyteRenActivity
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedContentNotificationCenterView
import ie.bravaza.kotlinextensions.setVisible

class SpSavedAdCyteRenActivity :
    BaseCyteRenActivity(),
    SPSavedContentNotificationCenterView {

    /**
     * The toolbar title is specific to saved ads.
     */
    override fun initViews() {
        supportActionBar?.title = getString(R.string.saved_ad_notification_toolbar_title)
    }

    /**
     * Only the detail and description texts remain. The description layout, notification content
     * and both dividers are hidden.
     */
    override fun setupContent() {
        notificationCenterDetail?.text =
            getString(R.string.saved_ad_notification_title)
        notificationCenterDescription?.text =
            getString(R.string.saved_ad_notification_details)
        savedContentDescLayout?.let { setVisible(it, isVisible = false) }
        setVisible(binding.notificationContent.root, isVisible = false)
        setVisible(findViewById<View>(R.id.up_divider), isVisible = false)
        setVisible(findViewById<View>(R.id.bottom_divider), isVisible = false)
    }
}
