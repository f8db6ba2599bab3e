package com.tornemex.ie.core.pushnotifications

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.appProvided
import com.tornemex.ie.network.Api
import com.tornemex.ie.network.environment.LocalEnvironment
import com.tornemex.ie.signIn
import com.tornemex.ie.waitUntil
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

@RunWith(AppTestRunner::class)
class PushTokenAfterLoginTest {

    /**
     * The Firebase Messaging token this device already holds, as after an earlier start: put in the token store
     * of the app's FirebaseMessaging (one store per test JVM, read through the preferences it opened first).
     */
    private fun deviceHoldsFcmToken(token: String) {
        val app = RuntimeEnvironment.getApplication()
        val messaging = FirebaseMessaging::class.java
        val context = messaging.getDeclaredField("context").apply { isAccessible = true }.get(FirebaseMessaging.getInstance())
        val store = messaging.getDeclaredMethod("getStore", Context::class.java).apply { isAccessible = true }.invoke(null, context)
        val prefs = store.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(store) as SharedPreferences
        @Suppress("DEPRECATION") val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        prefs.edit().putString("|T|000000000000|*", JSONObject().put("token", token).put("appVersion", version.toString())
            .put("timestamp", System.currentTimeMillis()).toString()).commit()
    }

    @Test
    fun theDevicePushTokenIsRegisteredForTheUserAfterLogin() {
        deviceHoldsFcmToken("fcm-device-token-1")
        val userId = signIn("mary", "murphy-1")
        val bearer = appProvided<Api>("apiProvider").accessTokenManager.getAccessTokenWithType()!!
        // The stand-in removes a token only when the user holds it.
        waitUntil {
            val delete = URL("${LocalEnvironment.baseUrl()}/old/v1/users/$userId/tokens/push/fcm-device-token-1")
                .openConnection() as HttpURLConnection
            delete.requestMethod = "DELETE"
            delete.setRequestProperty("Authorization", bearer)
            delete.responseCode == 200
        }
    }
}
