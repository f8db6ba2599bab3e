/*
 * Writes default review-trigger start and end preferences when the manager is built for an
 * activity.
 */
package com.tornemex.ie.core.reviewDialog

import android.app.Activity
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils

class AppReviewRequestDialogManager(val activity: Activity) {

    /**
     * Only the end date is checked, so an empty or missing end date rewrites both values and
     * replaces any start date already saved.
     */
    init {
        // Store default review trigger dates when none have been saved yet.
        if (SharedDaftPreferencesUtils.getReviewTriggerEndDate(activity).isNullOrEmpty()) {
            PreferencesManager.savePreferenceAsync(
                activity,
                "REVIEW_TRIGGER_START_DATE",
                "2019-01-15 00:00:00"
            )

            PreferencesManager.savePreferenceAsync(
                activity,
                "REVIEW_TRIGGER_END_DATE",
                "2019-03-15 00:00:00"
            )
        }
    }

}
