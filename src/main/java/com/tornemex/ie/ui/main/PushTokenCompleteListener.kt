/*
 * Handles the result of a push token task and decides whether to associate the token with the
 * logged-in user again. A resync runs when the stored synced user id differs from the current one,
 * or when the stored sync time plus 86400 seconds is at or before now. It launches
 * presenter.associateFirebaseToken on the presenter's main dispatcher and keeps the Job in
 * presenter.tokenAssociationJob. Nothing happens for a failed task, a null result or a logged-out
 * user.
 */
package com.tornemex.ie.ui.main

import android.preference.PreferenceManager
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.ui.main.homescreen.HomeScreenActivityInteractorImpl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PushTokenCompleteListener(private val presenter: MainActivityPresenterImpl) :
        OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        // Failed tasks and null results are ignored, and the result must be a String or the cast
        // throws.
        if (task.isSuccessful && task.result != null) {
            val pushToken = task.result!! as String
            associateFirebaseMessagingTokenWithAuthToken(pushToken)
        }
    }

    private fun associateFirebaseMessagingTokenWithAuthToken(pushToken: String) {
        // Requires the presenter's home screen interactor to be a
        // HomeScreenActivityInteractorImpl, so that appContext is reachable.
        val interactor = presenter.homeScreenInteractor as HomeScreenActivityInteractorImpl

        if (DaftSingleton.isUserLoggedIn(interactor.appContext)) {
            // Example: a last sync at 1000 with now at 87400 gives 1000 + 86400 <= 87400, so it
            // resyncs; a missing time reads as -1, so it always resyncs.
            val now = System.currentTimeMillis() / 1000 // secs

            // A logged-in user is expected to have a stored user id; a null here throws.
            val userId = SharedDaftPreferencesUtils.getUserId(interactor.appContext)!!

            // Sync again when the user changed or the last sync is a day old
            if (userId != PreferencesManager.getIntPreference(
                            interactor.appContext,
                            -1,
                            "PUSH_TOKEN_SYNCED_USER_ID"
                    ) || PreferenceManager.getDefaultSharedPreferences(presenter.activity)
                            .getLong("PUSH_TOKEN_SYNC_TIME", -1) + 86400 <= now) {

                presenter.tokenAssociationJob = CoroutineScope(presenter.mainDispatcher).launch {
                    presenter.associateFirebaseToken(userId, pushToken, now)
                }
            }
        }
    }
}
