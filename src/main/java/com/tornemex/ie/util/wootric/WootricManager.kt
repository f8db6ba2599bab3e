package com.tornemex.ie.util.wootric

import android.app.Activity

/**
 * Shows the in-app satisfaction survey for a listing category. The survey SDK is not available to
 * this build, so this plain stand-in shows nothing.
 */
class WootricManager {
    fun showSurvey(activity: Activity, category: String?, properties: HashMap<String, String>?, eventName: String?) = Unit

    companion object {
        /** Set from the consent for the survey vendor. */
        var isEnabled = false
    }
}
