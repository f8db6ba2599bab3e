package com.tornemex.ie.ui.favourites

import android.content.Intent
import android.view.View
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

/** The controller of the last [launchApp]. */
internal lateinit var appController: org.robolectric.android.controller.ActivityController<MainActivity>

/** Starts the app from the manifest's launcher intent. */
internal fun launchApp(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    appController = Robolectric.buildActivity(MainActivity::class.java, Intent(app.packageManager.getLaunchIntentForPackage(app.packageName)))
    return appController.setup().get()
}

/** The access token of the last [launchSignedIn], for reading what the backend stand-in holds. */
internal lateinit var accessToken: String

/**
 * Signs [user] in on [main] the way a finished sign-in does: the stand-in's password grant through
 * the app's NativeAuthApi, then MainActivityPresenterImpl.onTokenReceived (which calls
 * DaftLoginManagerImpl.onLoginSuccess).
 */
internal fun signIn(main: MainActivity, user: String = "mary", password: String = "murphy-1") {
    // The legacy host's credentials are kept app-wide (past a test) until a logout drops them.
    com.tornemex.ie.api.AuthenticatorForDapiCalls.getInstance().removeBasicAuthToken()
    val presenter = main.mainPresenter as MainActivityPresenterImpl
    val login = runBlocking { repository(main).api.nativeAuthApi.login(user, password, "openid") }
    accessToken = login.accessToken
    presenter.onTokenReceived(
        AccessTokenWithType(login.accessTokenType, login.accessToken, login.refreshToken, login.refreshTokenExpiresIn),
        login.idToken, 0
    )
}

/** Starts the app, signs [user] in, and starts the app again, as a signed-in user's next start. */
internal fun launchSignedIn(user: String = "mary", password: String = "murphy-1"): MainActivity {
    val first = launchApp()
    signIn(first, user, password)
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

/** The first shown view under [activity]'s window that [test] picks. */
internal fun shownView(activity: android.app.Activity, test: (View) -> Boolean): View {
    fun search(v: View): View? = if (test(v) && v.isShown) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { search(g.getChildAt(it)) } }
    return search(activity.window.decorView)!!
}

/** The shown snackbar's action button under [activity]'s window. */
internal fun snackbarAction(activity: android.app.Activity): View = shownView(activity) { it.id == com.google.android.material.R.id.snackbar_action }
