/*
 * Holds the dependencies that the login manager and PushTokenSyncListener reach by casting to this
 * class, plus the push-token association job that a later login cancels.
 */
package com.tornemex.ie.ui.login

import com.tornemex.ie.ui.login.interfaces.DaftLoginManagerPresenter
import com.tornemex.ie.ui.login.interfaces.SuccessfulLoginUtils
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

internal class DaftLoginManagerPresenterImpl(
    val successfulLoginUtils: SuccessfulLoginUtils,
    val firebaseMessaging: FirebaseMessaging,
    val coroutineContext: CoroutineContext
) : DaftLoginManagerPresenter {
    // Job that associates the push token with the logged-in user
    var loginJob: Job? = null
}
