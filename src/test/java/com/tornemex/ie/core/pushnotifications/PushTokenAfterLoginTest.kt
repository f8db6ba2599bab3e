package com.tornemex.ie.core.pushnotifications

import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.network.environment.LocalEnvironment
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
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
    private val base = LocalEnvironment.baseUrl()!!

    private fun call(method: String, path: String, bearer: String? = null, form: String? = null): HttpURLConnection =
        (URL(base + path).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            bearer?.let { setRequestProperty("Authorization", "Bearer $it") }
            form?.let {
                doOutput = true
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                outputStream.use { out -> out.write(it.toByteArray()) }
            }
        }

    /** Signs mary in: the stand-in's password grant, then the app's own login success step. */
    private fun signIn(): JSONObject {
        val tokens = JSONObject(call("POST", "/auth/realms/daft/protocol/openid-connect/token",
            form = "grant_type=password&username=mary&password=murphy-1&client_id=app").inputStream.reader().readText())
        val component = DaftApp.instance.appComponent!!
        val loginManager = component.javaClass.getDeclaredField("loginManagerProvider").apply { isAccessible = true }
            .get(component).let { it.javaClass.getMethod("get").invoke(it) } as DaftLoginManagerImpl
        loginManager.onLoginSuccess(AccessTokenWithType("Bearer", tokens.getString("access_token")), tokens.getString("id_token"))
        return tokens
    }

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
        val tokens = signIn()
        // The stand-in removes a token only when the user holds it.
        waitUntil {
            call("DELETE", "/old/v1/users/1001/tokens/push/fcm-device-token-1", tokens.getString("access_token")).responseCode == 200
        }
    }
}
