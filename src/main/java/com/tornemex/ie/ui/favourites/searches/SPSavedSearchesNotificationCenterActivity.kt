package com.tornemex.ie.ui.favourites.searches

import android.view.View
import com.tornemex.ie.R
import com.tornemex.ie.ui.favourites.BaseNotificationCenterActivity

/**
 * Notification settings screen for one saved search. The base activity provides the layout,
 * binding and switch rows.
 */
class SPSavedSearchesNotificationCenterActivity : BaseNotificationCenterActivity() {
    override fun initViews() {
        supportActionBar?.setTitle(getString(R.string.saved_search_notification_title))
    }

    override fun setupContent() {
        notificationTitle?.text = getString(R.string.save_search)
        notificationDescription?.text = getString(R.string.save_search_notification_details)
        binding.pushNotificationRow.titleText.text = getString(R.string.push_notifications)
        // Only the push row shows its description on this screen.
        binding.pushNotificationRow.typeText.visibility = View.VISIBLE
        // The saved ad's alert switch is wired only on the saved ad's screen; push and email are this screen's switches.
        binding.savedContentNotification.root.visibility = View.GONE
    }
}
