/*
 * Sets or clears the Firebase Analytics user ID. SetUserId reads the stored "user_id" int
 * preference and reports it, while DeleteUserId reports null. Each branch passes the same value to
 * trackEventWithParam before passing it to Firebase.
 */
package com.tornemex.ie.domain.usecase.analytics.user

import android.content.Context

import com.tornemex.ie.core.analytics.firebase.trackEventWithParam
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedPreferencesRepository
import com.google.firebase.analytics.FirebaseAnalytics

class LogUserEventsUseCase(
    private val context: Context,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
) {
    fun logUserEvent(type: LogUserEventsUseType) {
        when (type) {
            is LogUserEventsUseType.SetUserId -> {
                // Reads through the repository's own context, not the constructor's, and the int
                // is sent as its decimal string.
                val userId = PreferencesManager.getIntPreference(
                    sharedPreferencesRepository.context,
                    -1,
                    "user_id",
                )
                trackEventWithParam("setUserId", "userId", userId.toString())
                FirebaseAnalytics.getInstance(context).setUserId(userId.toString())
            }
            is LogUserEventsUseType.DeleteUserId -> {
                // Uses the same "setUserId" event name as SetUserId, with null marking removal.
                trackEventWithParam("setUserId", "userId", null)
                FirebaseAnalytics.getInstance(context).setUserId(null)
            }
        }
    }

    sealed class LogUserEventsUseType {
        data object SetUserId : LogUserEventsUseType()
        data object DeleteUserId : LogUserEventsUseType()
    }
}
