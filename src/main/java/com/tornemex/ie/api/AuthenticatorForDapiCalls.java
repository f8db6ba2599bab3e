package com.tornemex.ie.api;

import com.tornemex.ie.core.preferences.PreferencesManager;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Base64;

import com.tornemex.ie.core.preferences.PreferencesManager;
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils;
import com.tornemex.ie.network.models.auth.userinfo.UserInfo;

/**
 * Holds the basic auth token, user agent and user information used for DAPI calls.
 */
public class AuthenticatorForDapiCalls {

    // auth header value that is treated as a missing token
    private static final String EMPTY_TOKEN = "Basic ZGFmdDo=";

    // singleton instance
    private static AuthenticatorForDapiCalls singletonInstance;

    // basic auth header built from the stored token, cached until removed
    private String basicAuthToken;

    // user agent the instance was initialised with
    private String userAgent;

    // cached current user ID, -1 until known
    private int userId = -1;

    // user information kept in memory only
    private UserInfo userInfo;

    // Sync object guarding the creation of the singleton instance.
    private static final Object sLock = new Object();

    /**
     * Public, so instances can also exist apart from the one held for getInstance.
     */
    public AuthenticatorForDapiCalls(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Only the first call creates the instance; a userAgent passed to later calls is ignored.
     */
    private static AuthenticatorForDapiCalls createInstance(String userAgent) {
        synchronized (sLock) {
            if (singletonInstance == null) {
                singletonInstance = new AuthenticatorForDapiCalls(userAgent);
            }
            return singletonInstance;
        }
    }

    /**
     * Returns the singleton instance of the AuthenticatorForDapiCalls class.
     *
     * @return AuthenticatorForDapiCalls instance
     */
    public static AuthenticatorForDapiCalls getInstance() {

        // Read without the lock; init must have run first or this throws IllegalStateException.
        AuthenticatorForDapiCalls daftSingleton = singletonInstance;
        if (daftSingleton == null) {
            throw new IllegalStateException(
                    "API Manager has not been initialised. Use DaftApiSingleton.init() in your application class");
        }
        return daftSingleton;
    }

    public static void init(String userAgent) {
        createInstance(userAgent);
    }

    /**
     * A null header and EMPTY_TOKEN both count as missing and are rebuilt on the next read.
     */
    private boolean isAuthTokenInvalid() {
        return basicAuthToken == null || basicAuthToken.equals(EMPTY_TOKEN);
    }

    /**
     * Does not reset the cached userId, so getUserId keeps an ID cached before this call.
     */
    public void setUserInfo(Context context, UserInfo userInfo) {
        this.userInfo = userInfo;

        // checking if user is logged in or not. So, passing -1 if user is logged out,
        // else passing the user's ID
        int userIdForSplunk = userInfo == null ? -1 : userInfo.getUserId();

        // The bundle carries -1 under "user_id" when userInfo is null.
        BaseBundle userIdBundle = new Bundle();
        userIdBundle.putInt("user_id", userIdForSplunk);
        // hand the user ID over on a background thread
        new Thread(() -> PreferencesManager.saveBundle(context, (Bundle) userIdBundle)).start();
    }

    /**
     * Also forgets the cached userId, so the next user's id is looked up again; leaves the auth
     * header unchanged.
     */
    public void clearUserInfo() {
        userInfo = null;
        userId = -1;
    }

    /**
     * The preference is read every call but used only while the cached header is missing, e.g.
     * token "abc" gives "Basic " plus Base64 of "app_user:abc".
     */
    public String getBasicAuthToken(Context context) {
        String mydaftToken = PreferencesManager.getStringPreference(context,
                "mydaft_token", "");

        if (isAuthTokenInvalid()) {
            // Generate new token when missing
            basicAuthToken = "Basic " + Base64.encodeToString(("app_user:" + mydaftToken).getBytes(), Base64.NO_WRAP);
        }

        return basicAuthToken;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public int getUserId(Context context) {

        // -1 means unknown; once a different value is found it is kept, while a looked-up -1
        // repeats the lookup next call.
        if (userId == -1) {
            if (userInfo == null) {
                userId = SharedDaftPreferencesUtils.getUserId(context);
            } else {
                userId = userInfo.getUserId();
            }
        }

        return userId;
    }

    /**
     * The next getBasicAuthToken call rebuilds the header from the stored preference.
     */
    public void removeBasicAuthToken() {
        basicAuthToken = null;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

}
