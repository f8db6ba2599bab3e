/*
 * Loads the OAuth client settings used with AppAuth from a raw JSON resource when the class is
 * constructed; the staging file is chosen when the DEBUG_SERVER_ON preference is set. The
 * constructor calls readConfiguration, which parses the JSON into mConfig and then fills the
 * client id, scope, redirect URI and optional discovery URI through the string and URI readers.
 * Any missing or malformed value ends construction with IllegalStateException. The redirect URI
 * must be handled by an activity of this app, and the discovery URI is moved onto the local
 * environment's base URL when one is set. The companion supplies AppAuth connection settings for
 * that same local environment.
 */
package com.tornemex.ie.core.auth

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import com.tornemex.ie.R
import com.tornemex.ie.core.preferences.PreferencesManager
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import okio.Buffer
import okio.buffer
import okio.source
import org.json.JSONException
import org.json.JSONObject
import com.tornemex.ie.network.environment.LocalEnvironment
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AppAuthConfiguration

class AuthConfiguration(mContext: Context) {

    val mContext: Context

    val mResources: Resources
    /**
     * Null until readConfiguration parses the resource. The readers below dereference it with !!,
     * so they must not run before it is assigned.
     */
    var mConfig: JSONObject? = null

    var mClientId: String? = null
    var mAuthorizationScope: String? = null
    var mRedirectUri: Uri? = null
    /**
     * Stays null when the configuration has no discovery_uri or it is blank.
     */
    var mDiscoveryUri: Uri? = null

    // Returns the property with leading and trailing whitespace removed, or null when it is missing or blank.
    fun getConfigString(propName: String?): String? {
        // optString returns an empty string for a missing key, so a missing property still runs
        // through the trim loop and comes back null through the emptiness check.
        val value = mConfig!!.optString(propName) ?: return null
        var iSize = value.length - 1
        var iStart = 0
        var bStarted = false
        // Scans forward to the first character above code 32, then backward to the last one. For "
        // ab \n" this gives iStart 2 and iSize 3, so subSequence(2, 4) is "ab". For an
        // all-whitespace value iStart passes iSize, which gives an empty result.
        while (iStart <= iSize) {
            val bIsWs =
                (if (!bStarted) value[iStart] else value[iSize]).code <= 32
            if (!bStarted) {
                if (!bIsWs) {
                    bStarted = true
                } else {
                    iStart++
                }
            } else {
                if (!bIsWs) {
                    break
                }
                iSize--
            }
        }
        val result = value.subSequence(iStart, iSize + 1).toString()
        return if (TextUtils.isEmpty(result)) null else result
    }

    /**
     * Turns a missing or blank property into InvalidConfigurationException, with the property name
     * in the message.
     */
    fun getRequiredString(propName: String): String {
        val value = getConfigString(propName)
        return value ?: throw InvalidConfigurationException(
            "$propName is required but not specified in the configuration"
        )
    }

    /**
     * Accepts only absolute, hierarchical URIs with no user info, query or fragment. An https URI
     * with only a host and a path passes; adding "?x=1" fails the query check.
     */
    fun getConfigUri(propName: String): Uri {
        val uriStr = getRequiredString(propName)
        val uri: Uri = try {
            // Any throwable from parsing is wrapped, so callers only need to handle
            // InvalidConfigurationException.
            Uri.parse(uriStr)
        } catch (ex: Throwable) {
            throw InvalidConfigurationException("$propName could not be parsed", ex)
        }
        if (!uri.isHierarchical || !uri.isAbsolute) {
            throw InvalidConfigurationException("$propName must be hierarchical and absolute")
        }
        if (!TextUtils.isEmpty(uri.encodedUserInfo)) {
            throw InvalidConfigurationException("$propName must not have user info")
        }
        if (!TextUtils.isEmpty(uri.encodedQuery)) {
            throw InvalidConfigurationException("$propName must not have query parameters")
        }
        return if (!TextUtils.isEmpty(uri.encodedFragment)) {
            throw InvalidConfigurationException("$propName must not have a fragment")
        } else {
            uri
        }
    }

    /**
     * mConfig must be assigned before getRequiredString and getConfigUri run, because both read it
     * through the !! in getConfigString.
     */
    @Throws(InvalidConfigurationException::class)
    private fun readConfiguration() {
        // The DEBUG_SERVER_ON preference defaults to false, which selects the production config
        // file.
        val configResourceId: Int = if (
            PreferencesManager.getBooleanPreference(
                mContext,
                "DEBUG_SERVER_ON",
                false
            )
        ) {
            R.raw.auth_config_staging
        } else {
            R.raw.auth_config
        }


        val configInputStream = mResources.openRawResource(configResourceId)

        // The stream is closed in finally whether reading and parsing succeed or throw.
        try {

            val source = configInputStream.source().buffer()
            val sink = Buffer()
            source.readAll(sink)
            val configData = sink.readString(Charset.forName("UTF-8"))
            mConfig = JSONObject(configData)
        } catch (ex: IOException) {
            throw InvalidConfigurationException("Failed to read configuration: ${ex.message}")
        } catch (ex: JSONException) {
            throw InvalidConfigurationException("Unable to parse configuration: ${ex.message}")
        } finally {
            configInputStream.close()
        }


        // The required fields are read in this order, so the first missing one is the one
        // reported.
        mClientId = getRequiredString("client_id")
        mAuthorizationScope = getRequiredString("authorization_scope")
        mRedirectUri = getConfigUri("redirect_uri")

        // Builds the view intent a browser would send to the redirect URI, limited to this
        // package. If no activity here accepts it, the configuration is rejected at construction
        // instead of during login.
        val redirectIntent = Intent()
        redirectIntent.setPackage(mContext.packageName)
        redirectIntent.action = Intent.ACTION_VIEW
        redirectIntent.addCategory(Intent.CATEGORY_BROWSABLE)
        redirectIntent.data = mRedirectUri
        val redirectRes = mContext.packageManager.queryIntentActivities(redirectIntent, 0)
        if (redirectRes.isEmpty()) {

            throw (InvalidConfigurationException(
                "redirect_uri is not handled by any activity in this app!"
            ))
        }
        // Optional: when it is absent or blank, mDiscoveryUri stays null. When present, it must
        // pass the URI checks and use http or https.
        val discoveryUri = getConfigString("discovery_uri")
        if (discoveryUri != null && discoveryUri.length != 0) {
            val uri = getConfigUri("discovery_uri")
            if (TextUtils.isEmpty(uri.scheme)
                || ("http" != uri.scheme && "https" != uri.scheme)
            ) {
                throw (InvalidConfigurationException(
                    "discovery_uri must have an http or https scheme"
                ))
            }
            // With a local base URL, only the path of the configured URI is kept and is appended
            // to the base as plain strings with no separator added. A base B and a path "/p" give
            // B followed by "/p".
            mDiscoveryUri = LocalEnvironment.baseUrl()?.let { Uri.parse(it + uri.path) } ?: uri
        }
        mConfig!!.optBoolean("https_required", true)


    }


    /**
     * Thrown by the readers and by readConfiguration; the constructor rewraps it as
     * IllegalStateException.
     */
    class InvalidConfigurationException : Exception {

        constructor(reason: String?): super(reason)

        constructor(reason: String, cause: Throwable): super(reason, cause)

    }

    companion object {

        /**
         * A weak reference, so an instance stored here can still be garbage-collected; it starts
         * empty.
         */
        var instance: WeakReference<AuthConfiguration?> =
            WeakReference<AuthConfiguration?>(null)

        /** AppAuth's settings: on the local backend stand-in (plain http) its connections and issuer may be http. */
        @JvmStatic
        fun appAuthConfiguration(): AppAuthConfiguration = if (LocalEnvironment.baseUrl() == null) AppAuthConfiguration.DEFAULT
            else AppAuthConfiguration.Builder().setConnectionBuilder { URL(it.toString()).openConnection() as HttpURLConnection }
                .setSkipIssuerHttpsCheck(true).build()
    }

    /**
     * Runs after the property initialisers. The config and URI fields therefore start null and are
     * filled in by readConfiguration.
     */
    init {
        this.mContext = mContext
        mResources = mContext.resources
        // mContext and mResources are assigned first because readConfiguration reads both. A bad
        // configuration makes construction throw IllegalStateException, which keeps the original
        // message and cause.
        try {
            readConfiguration()
        } catch (ex: InvalidConfigurationException) {
            throw IllegalStateException(ex.message, ex)
        }
    }
}
