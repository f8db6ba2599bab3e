/*
 * Prepares the whole app in onCreate. It stores static references, builds the Dagger AppComponent
 * and injects itself, then sets up consent, the security provider, the API user agent, remote
 * config, RxJava error handling, a one-time cache cleanup and ads. Injection must come before the
 * didomiManager block, because that lateinit property is read there. Failures in consent setup,
 * provider install and the cleanup are logged or recorded rather than thrown.
 */
package com.tornemex.ie.core

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

import app.listeners.ConfigCompleteListener

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.api.AuthenticatorForDapiCalls
import com.tornemex.ie.core.didomi.DidomiConsentListener
import com.tornemex.ie.core.didomi.DidomiManager
import com.tornemex.ie.di.app.AppComponent
import com.tornemex.ie.di.app.DaggerAppComponent
import com.tornemex.ie.util.getAppVersionName
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import java.io.File

import javax.inject.Inject


class DaftApp : MultiDexApplication(), HasAndroidInjector {
    /**
     * Throws NullPointerException if called before onCreate has injected injector.
     */
    override fun androidInjector() = injector!!

    @Inject
    @JvmField
    var injector: DispatchingAndroidInjector<Any>? = null

    @Inject
    lateinit var didomiManager : DidomiManager

    override fun onCreate() {
        super.onCreate()
        // Static references are set first so that code reached from the later steps can use
        // instance and appContext.
        instance = this
        appContext = applicationContext
        FirebaseApp.initializeApp(this)
        // injector and didomiManager are only populated after this inject call.
        appComponent = DaggerAppComponent.builder().application(this).build()
        appComponent?.inject(this)
        //config didomi so we can request consent from the user.
        didomiManager.also {
            try {
                with(Didomi.getInstance()) {
                    val parameters = DidomiInitializeParameters(
                        apiKey = "YOUR_DIDOMI_API_KEY",
                        noticeId = "YOUR_DIDOMI_NOTICE_ID"
                    )
                    initialize(this@DaftApp, parameters)
                    // Once the consent SDK is ready, the manager syncs vendor consents; a
                    // DidomiConsentListener built around the manager is also registered for later
                    // events.
                    onReady(it::syncVendorConsents)
                    addEventListener(DidomiConsentListener(it))
                }
            } catch (e: Exception) {
                Log.e("App", "Error while initializing the Didomi SDK", e)
            }
        }

        try {
            // Asks Play services to update the security provider in the background; on failure, a
            // Play services error notification is shown for the returned code.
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
        // The user agent is built from the app_user_agent resource and the app version name.
        AuthenticatorForDapiCalls.init(getString(R.string.app_user_agent, getAppVersionName(this)))
        val config = FirebaseRemoteConfig.getInstance()
        // Remote config may be fetched at most once every 3600 seconds; until a fetch activates,
        // the values come from the XML defaults.
        config.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(
            3600L).build())
        // Default remote config values come from the XML resource
        config.setDefaultsAsync(R.xml.remote_config_defaults)
        config.fetchAndActivate().addOnCompleteListener(ConfigCompleteListener(config))
            .addOnFailureListener { Log.d("DaftApp", "Fetch failed$it") }
        /**
         * Sends [OnErrorNotImplementedException] to the current thread's uncaught exception handler.
         */
        RxJavaPlugins.setErrorHandler { throwable ->
            if (throwable is OnErrorNotImplementedException) {
                // This first handler only forwards OnErrorNotImplementedException to the current
                // thread's uncaught handler and drops every other error.
                val handler: Thread.UncaughtExceptionHandler? =
                    Thread.currentThread().uncaughtExceptionHandler
                handler?.uncaughtException(Thread.currentThread(), throwable)
            }
        }
        // setting the drawables automatically.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Wraps the handler set above, so every RxJava error is first recorded to Crashlytics and
        // then passed on to that earlier handler.
        val previousErrorHandler = RxJavaPlugins.getErrorHandler()
        RxJavaPlugins.setErrorHandler { throwable ->
            CrashlyticsUtil.recordException(throwable!!)
            previousErrorHandler?.accept(throwable)
        }

        appComponent?.inject(this)


        try {
            // Runs once per install: three cache files in filesDir are deleted, then the fixed
            // flag is saved so later launches skip this; File.delete returns false for a file that
            // is missing.
            val p: SharedPreferences = getSharedPreferences("google_bug_154855417", MODE_PRIVATE)
            if (p.contains("fixed")) {
                // Don't bother if the fix was already applied.
            } else {
                // Delete the cached files affected by the bug.
                val zt = File(filesDir, "ZoomTables.data")
                val cs = File(filesDir, "SavedClientParameters.data.cs")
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

        MobileAds.initialize(this)



    }

    /**
     * Null until onCreate builds it.
     */
    @JvmField
    var appComponent : AppComponent? = null


    companion object {
        /**
         * Set at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: DaftApp

        /** The application context, set first in onCreate. */
        lateinit var appContext: Context
    }
}
