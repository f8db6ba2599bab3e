package com.tornemex.ie.core

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

import app.callbacks.ConfigSetupCallable
import app.listeners.ConfigCompleteListener

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.api.AuthenticatorForDapiCalls
import com.tornemex.ie.core.didomi.DidomiEventListener
import com.tornemex.ie.core.didomi.DidomiManager
import com.tornemex.ie.di.app.AppComponent
import com.tornemex.ie.di.app.DaggerAppComponent
import com.tornemex.ie.util.getBuildInfo
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.concurrent.FirebaseExecutors
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigContainer

import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import daft.app.config.MultiModeCallbacks

import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import java.io.File
import java.io.IOException

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Application entry point. It builds the Dagger graph and sets up consent, the security provider,
 * remote config defaults, Rx error handling and ads.
 */
class DaftApp : MultiDexApplication(), HasAndroidInjector {
    override fun androidInjector() = injector!!

    @Inject
    @JvmField
    var injector: DispatchingAndroidInjector<Any>? = null

    @Inject
    lateinit var didomiManager : DidomiManager

    override fun onCreate() {
        super.onCreate()
        // Set first so code run later in onCreate can reach it. Because it is lateinit, reading it
        // before onCreate throws.
        instance = this
        FirebaseApp.f(this)
        appComponent = DaggerAppComponent.builder().application(this).build()
        // didomiManager is lateinit and usable only after this injection, so the consent block
        // below must follow it.
        appComponent?.injectDaftApp(this)
        //config didomi so we can request consent from the user.
        didomiManager.also {
            // Consent SDK failures are logged and swallowed, so startup carries on. Readiness then
            // depends only on the onReady callback.
            try {
                with(Didomi.getInstance()) {
                    val parameters = DidomiInitializeParameters(
                        apiKey = "YOUR_DIDOMI_API_KEY",
                        noticeId = "YOUR_DIDOMI_NOTICE_ID"
                    )
                    initialize(this@DaftApp, parameters)
                    onReady(it::setReadyState)
                    addEventListener(DidomiEventListener(it))
                }
            } catch (e: Exception) {
                Log.e("App", "Error while initializing the Didomi SDK", e)
            }
        }

        try {
            // Updates the security provider asynchronously, so startup is not blocked. On failure,
            // a Play services error notification is shown for the returned code.
            ProviderInstaller.installIfNeededAsync(this, object : ProviderInstaller.ProviderInstallListener {
                override fun onProviderInstalled() {
                    Log.d("DaftApp", "Update provider installed")
                }

                override fun onProviderInstallFailed(i: Int, intent: Intent?) {
                    GoogleApiAvailability.getInstance().showErrorNotification(this@DaftApp, i)
                }
            })
        } catch (e: Exception) {
            Log.d("DaftApp", "Update provider failed")
        }
        AuthenticatorForDapiCalls.init(getString(R.string.app_user_agent, getBuildInfo(this)))
        val config = FirebaseRemoteConfig.getInstance()
        Tasks.call(config.c, ConfigSetupCallable(2, config, FirebaseRemoteConfigSettings.Builder().a(
            3600L).build()))
        // Read the default remote config values from the XML resource
        val context: Context = config.a
        // Builds a defaults map from entries of the form entry/key/value in the XML resource.
        val defaults = HashMap<String, String>()
        try {
            val resources: Resources? = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                // START_TAG records the tag, TEXT fills key or value, and the end of an entry
                // commits the pair. Incomplete entries are dropped with a warning, and a repeated
                // key overwrites the earlier one.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Reset for each entry so one entry's key never pairs with the next
                            // entry's value.
                            key = null
                            value = null
                        }
                        // Cleared at every end tag so whitespace between tags is never taken as a
                        // key or value.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // A parse error stops reading, but entries collected before it are still used below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        val container: ConfigContainer? = try {
            val containerBuilder = ConfigContainer.c()
            containerBuilder.a = JSONObject(defaults as Map<*, *>)
            containerBuilder.a()
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult<Void>(null)
            null
        }
        // container is null only when the JSON step failed, and then no defaults are applied.
        container?.let {
            config.f.e(it).onSuccessTask(FirebaseExecutors.a(), MultiModeCallbacks(18))
        }
        config.a().addOnCompleteListener(ConfigCompleteListener(config))
            .addOnFailureListener(MultiModeCallbacks(24))
        /**
         * Sends [OnErrorNotImplementedException] to the current thread's uncaught exception handler.
         */
        RxJavaPlugins.a = Consumer<Throwable> { throwable ->
            if (throwable is OnErrorNotImplementedException) {
                // Forwards to the thread's handler if one exists; otherwise the error is dropped.
                val handler: Thread.UncaughtExceptionHandler? =
                    Thread.currentThread().uncaughtExceptionHandler
                handler?.uncaughtException(Thread.currentThread(), throwable)
            }
        }
        // setting the drawables automatically.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        RxJavaPlugins.a = Consumer<Throwable?> { throwable -> CrashlyticsUtil.recordException(throwable!!) }

        appComponent?.injectDaftApp(this)


        try {
            // Runs once per install: the flag in its own preferences file stops the deletion on
            // later starts. File.delete returns false for missing files without throwing.
            val p: SharedPreferences = getSharedPreferences("google_bug_154855417", MODE_PRIVATE)
            if (p.contains("fixed")) {
                // Don't bother if the fix was already applied.
            } else {
                // Delete the cached files affected by the bug.
                val zt = File(filesDir, "ZoomTables.data")
                val cs = File(filesDir, "SavedClientParameters.data.cs")
                // The name includes the package name, so it matches this app's own file.
                val csAdId = File(filesDir, "DATA_ServerControlledParametersManager.data.v1." + baseContext.packageName)
                zt.delete()
                cs.delete()
                csAdId.delete()
                // Note the fix
                p.edit().putBoolean("fixed", true).apply()
            }
        } catch (t: Exception) {
            //record the exception
            CrashlyticsUtil.recordException(t)
        }

        // Runs after the consent setup above.
        MobileAds.initialize(this)



    }

    /**
     * Null until onCreate builds it.
     */
    var appComponent : AppComponent? = null


    companion object {
        lateinit var instance: DaftApp
            private set
    }
}
