package com.tornemex.ie.util.firebase

import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import com.tornemex.ie.core.analytics.firebase.trackEventWithParam
import javax.inject.Inject

/**
 * Registered by the results and details screens: each tapped in-app message is recorded in the
 * event log with the link of the tapped action.
 */
class FirebaseInAppMessageClickListener @Inject constructor() : FirebaseInAppMessagingClickListener {
    override fun messageClicked(inAppMessage: InAppMessage, action: Action) {
        trackEventWithParam("in_app_message_clicked", "action_url", action.actionUrl ?: "")
    }
}
