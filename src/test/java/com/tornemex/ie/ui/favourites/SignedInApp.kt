package com.tornemex.ie.ui.favourites

import android.content.Intent
import androidx.fragment.app.Fragment
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.main.MainActivityPresenterImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenActivityInteractorImpl
import com.tornemex.ie.network.utils.AccessTokenWithType
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/** Starts the app from the manifest's launcher intent. */
internal fun launchApp(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    return Robolectric.buildActivity(MainActivity::class.java, Intent(app.packageManager.getLaunchIntentForPackage(app.packageName)))
        .setup().get()
}

/** The access token of the last [launchSignedIn], for reading what the backend stand-in holds. */
internal lateinit var accessToken: String

/**
 * Signs [user] in the way a finished sign-in does (the stand-in's password grant through the app's
 * NativeAuthApi, then MainActivityPresenterImpl.onTokenReceived, which calls
 * DaftLoginManagerImpl.onLoginSuccess), then starts the app again, as a signed-in user's next start.
 */
internal fun launchSignedIn(user: String = "mary", password: String = "murphy-1"): MainActivity {
    val first = launchApp()
    val presenter = first.mainPresenter as MainActivityPresenterImpl
    val api = (presenter.homeScreenInteractor as HomeScreenActivityInteractorImpl).spRepository.api
    val login = runBlocking { api.nativeAuthApi.login(user, password, "openid") }
    accessToken = login.accessToken
    presenter.onTokenReceived(
        AccessTokenWithType(login.accessTokenType, login.accessToken, login.refreshToken, login.refreshTokenExpiresIn),
        login.idToken, 0
    )
    first.finish()
    return launchApp()
}

/** A signed-in GET on the backend stand-in. */
internal fun backendGet(path: String, auth: String = "Bearer $accessToken"): JSONObject {
    val c = URL(System.getProperty("daft.backend") + path).openConnection() as HttpURLConnection
    c.setRequestProperty("Authorization", auth)
    return JSONObject(c.inputStream.reader().readText())
}

/** The ad ids the backend stand-in holds as saved for the signed-in user 1001. */
internal fun savedAdIds(): Set<Int> {
    val list = backendGet("/api/v2/saved-ads/1001?pageSize=100&from=0").getJSONArray("savedListings")
    return (0 until list.length()).map { list.getJSONObject(it).getJSONObject("listing").getInt("id") }.toSet()
}

/** The fragment of [type] anywhere under [root]'s child fragments. */
internal fun <T : Fragment> find(root: androidx.fragment.app.FragmentManager, type: Class<T>): T? {
    for (f in root.fragments) {
        if (type.isInstance(f) && f.isAdded) return type.cast(f)
        find(f.childFragmentManager, type)?.let { return it }
    }
    return null
}

/** Every activity intent the app has started so far in this test, oldest first (drains Robolectric's queue). */
private val started = mutableListOf<Intent>()
internal fun startedActivities(): List<Intent> {
    val app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
    generateSequence { app.nextStartedActivity }.forEach { started += it }
    return started
}

/** The last started intent for [type]. */
internal fun lastStarted(type: Class<*>): Intent = startedActivities().last { it.component?.className == type.name }

/** Lays [list] out at a phone's size, so its adapter's rows exist as views. */
internal fun rows(list: androidx.recyclerview.widget.RecyclerView): List<android.view.View> {
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 6000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** The app's repository (the one its screens use). */
internal fun repository(main: MainActivity) =
    ((main.mainPresenter as MainActivityPresenterImpl).homeScreenInteractor as HomeScreenActivityInteractorImpl).spRepository
