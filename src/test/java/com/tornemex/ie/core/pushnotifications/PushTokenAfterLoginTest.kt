package com.tornemex.ie.core.pushnotifications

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
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(AppTestRunner::class)
class PushTokenAfterLoginTest {

    /** The Firebase Messaging token this device already holds (its local token store, as after an earlier start). */
    private fun deviceHoldsFcmToken(token: String) {
        val app = RuntimeEnvironment.getApplication()
        File(app.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        @Suppress("DEPRECATION") val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit()
            .putString("|T|000000000000|*", JSONObject().put("token", token).put("appVersion", version.toString())
                .put("timestamp", System.currentTimeMillis()).toString())
            .commit()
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
