package com.tornemex.ie.pushnotifications

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.core.preferences.PreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Registers the new push token for the signed-in user in the background. */
fun sendPushToken(service: DaftMessagingService, token: String) {
    val userId = PreferencesManager.getIntPreference(service.applicationContext, -1, "user_id")
    CoroutineScope(Dispatchers.IO).launch {
        runCatching { service.dschApi.daftAccountsApi.createPushToken(userId, token) }
            .onFailure(CrashlyticsUtil::recordException)
    }
}
