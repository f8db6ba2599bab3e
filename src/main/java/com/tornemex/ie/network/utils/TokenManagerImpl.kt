/*
 * Keeps one access token and one refresh token, with their type, expiry and user name, under fixed
 * keys in a TokenDataSource. Save methods turn a lifetime in seconds into an absolute
 * epoch-millisecond expiry, and the validity checks compare that value with the current clock.
 * updateTokenNatively reads the stored user name and refresh token and passes them to
 * NativeAuthApi, so it needs a prior saveRefreshToken and a save that stores the access token user
 * name. clearTokens resets every key used here.
 */
package com.tornemex.ie.network.utils

import android.util.Log
import com.tornemex.ie.network.api.NativeAuthApi
import com.tornemex.ie.network.models.auth.RefreshResponse

const val ACCESS_TOKEN_KEY = "ACCESS_TOKEN"
const val ACCESS_TOKEN_TYPE_KEY = "ACCESS_TOKEN_TYPE"
const val ACCESS_TOKEN_EXPIRE_TIME_KEY = "ACCESS_TOKEN_EXPIRE"
const val REFRESH_TOKEN_KEY = "REFRESH_TOKEN"
const val REFRESH_TOKEN_EXPIRE_TIME_KEY = "REFRESH_TOKEN_EXPIRE"
const val ACCESS_TOKEN_USER_NAME_KEY = "ACCESS_TOKEN_USER"
const val REFRESH_TOKEN_USER_NAME_KEY = "REFRESH_TOKEN_USER"
/**
 * A refresh expiry of 0 marks an offline token, which isRefreshTokenStillValid treats as never
 * expiring.
 */
const val EXPIRE_TIME_OF_OFFLINE_TOKEN = 0L

open class TokenManagerImpl(
    private val authInternalApi: NativeAuthApi,
    private val dataSource: TokenDataSource
) : TokenManager {

    // region Access Token
    override fun getAccessTokenForUserName(userName: String): String? {
        // The stored user name must equal the requested one; if nothing is stored, the comparison
        // with a non-null name fails and null is returned.
        return if (dataSource.loadString(ACCESS_TOKEN_USER_NAME_KEY) == userName) {
            dataSource.loadString(ACCESS_TOKEN_KEY)
        } else {
            null
        }
    }

    override fun getAccessTokenWithoutType(): String? {
        return dataSource.loadString(ACCESS_TOKEN_KEY)
    }

    override fun getAccessTokenWithType(): String? {
        return extractAccessTokenWithType(
            dataSource.loadString(ACCESS_TOKEN_TYPE_KEY),
            dataSource.loadString(ACCESS_TOKEN_KEY)
        )
    }

    /**
     * Strings are removed and both expiry times drop to INVALID_TOKEN_TIME, so both validity
     * checks return false afterwards.
     */
    override fun clearTokens() {
        dataSource.saveString(ACCESS_TOKEN_KEY, null)
        dataSource.saveString(ACCESS_TOKEN_TYPE_KEY, null)
        dataSource.saveLong(ACCESS_TOKEN_EXPIRE_TIME_KEY, null)
        dataSource.saveString(ACCESS_TOKEN_USER_NAME_KEY, null)
        dataSource.saveString(REFRESH_TOKEN_KEY, null)
        dataSource.saveLong(REFRESH_TOKEN_EXPIRE_TIME_KEY, null)
        dataSource.saveString(REFRESH_TOKEN_USER_NAME_KEY, null)
    }
    // endregion

    override fun loadAccessTokenUserName(): String? {
        return dataSource.loadString(ACCESS_TOKEN_USER_NAME_KEY)
    }

    // region Refresh Token
    override fun getRefreshTokenForUserName(userName: String): String? {
        return if (dataSource.loadString(REFRESH_TOKEN_USER_NAME_KEY) == userName) {
            dataSource.loadString(REFRESH_TOKEN_KEY)
        } else {
            null
        }
    }

    override fun getRefreshToken(): String? {
        return dataSource.loadString(REFRESH_TOKEN_KEY)
    }

    override fun isRefreshTokenStillValid(): Boolean {
        // Check if refresh token is valid
        val refreshTokenExpiry = dataSource.loadLong(REFRESH_TOKEN_EXPIRE_TIME_KEY)
        // -1 means no token, 0 means offline and always valid, and any other value must lie in the
        // future, e.g. a stored value of now + 3,600,000 passes for the next hour.
        return (refreshTokenExpiry != INVALID_TOKEN_TIME
                && (refreshTokenExpiry == EXPIRE_TIME_OF_OFFLINE_TOKEN
                || refreshTokenExpiry > System.currentTimeMillis()))
    }

    override fun saveRefreshToken(
        refreshToken: String,
        timeInSecondsBeforeExpire: Long,
        userName: String
    ) {
        // A lifetime of 0 is stored as-is, not as now + 0; otherwise an offline token would read
        // as expired at once.
        val isOfflineToken = timeInSecondsBeforeExpire == EXPIRE_TIME_OF_OFFLINE_TOKEN
        // Save refresh token data.
        dataSource.saveString(REFRESH_TOKEN_KEY, refreshToken)
        // Save refresh token expiry time.
        dataSource.saveLong(
            REFRESH_TOKEN_EXPIRE_TIME_KEY,
            if (isOfflineToken) EXPIRE_TIME_OF_OFFLINE_TOKEN
            else System.currentTimeMillis() + timeInSecondsBeforeExpire * 1000
        )
        dataSource.saveString(REFRESH_TOKEN_USER_NAME_KEY, userName)
    }

    override fun updateRefreshToken(
        refreshToken: String,
        timeInSecondsBeforeExpire: Long?
    ) {
        // A null lifetime compares unequal to 0L, so this flag is false when no expiry is given.
        val isOfflineToken = timeInSecondsBeforeExpire == EXPIRE_TIME_OF_OFFLINE_TOKEN
        // Save refresh token data.
        dataSource.saveString(REFRESH_TOKEN_KEY, refreshToken)
        // Save refresh token expiry time if necessary.
        timeInSecondsBeforeExpire?.let {
            // Runs only for a non-null lifetime, e.g. 300 seconds stores now + 300,000 ms.
            dataSource.saveLong(
                REFRESH_TOKEN_EXPIRE_TIME_KEY,
                if (isOfflineToken) EXPIRE_TIME_OF_OFFLINE_TOKEN
                else System.currentTimeMillis() + it * 1000
            )
        }
    }
    // endregion

    // region Access Token
    override fun isAccessTokenStillValid(): Boolean {
        // Unlike refresh tokens, access tokens have no offline case: a stored 0 is in the past and
        // counts as expired.
        return dataSource.loadLong(ACCESS_TOKEN_EXPIRE_TIME_KEY)
            .let { it != INVALID_TOKEN_TIME && it > System.currentTimeMillis() }
    }

    /**
     * Leaves the user name and expiry time in place, so isAccessTokenStillValid can still return
     * true after this call.
     */
    override fun removeAccessToken() {
        dataSource.saveString(ACCESS_TOKEN_TYPE_KEY, null)
        dataSource.saveString(ACCESS_TOKEN_KEY, null)
    }

    /**
     * Does not touch the user name or expiry, which keep whatever earlier values they had.
     */
    override fun saveAccessToken(accessTokenType: String, accessToken: String) {
        dataSource.saveString(ACCESS_TOKEN_TYPE_KEY, accessTokenType)
        dataSource.saveString(ACCESS_TOKEN_KEY, accessToken)
    }

    override fun saveAccessToken(
        accessTokenType: String,
        accessToken: String,
        userName: String
    ) {
        dataSource.saveString(ACCESS_TOKEN_TYPE_KEY, accessTokenType)
        dataSource.saveString(ACCESS_TOKEN_KEY, accessToken)
        dataSource.saveString(ACCESS_TOKEN_USER_NAME_KEY, userName)
    }

    /**
     * Argument order here is token, then type, the reverse of the other two overloads.
     */
    override fun saveAccessToken(
        accessToken: String,
        accessTokenType: String,
        timeInSecondsBeforeExpire: Long,
        userName: String
    ) {
        dataSource.saveString(ACCESS_TOKEN_KEY, accessToken)
        dataSource.saveString(ACCESS_TOKEN_TYPE_KEY, accessTokenType)
        // Converts seconds to milliseconds before adding the clock, e.g. 3600 gives now +
        // 3,600,000.
        dataSource.saveLong(
            ACCESS_TOKEN_EXPIRE_TIME_KEY,
            timeInSecondsBeforeExpire * 1000 + System.currentTimeMillis()
        )
        dataSource.saveString(ACCESS_TOKEN_USER_NAME_KEY, userName)
    }
    // endregion

    // region Utils
    override suspend fun updateTokenNatively(): RefreshResponse {
        Log.d("REFRESH_TOKEN", "Loading")
        Log.d(
            "REFRESH_TOKEN",
            "$ACCESS_TOKEN_USER_NAME_KEY -> ${dataSource.loadString(ACCESS_TOKEN_USER_NAME_KEY)}"
        )
        // Only log whether a refresh token is present, never its value.
        Log.d("REFRESH_TOKEN", "$REFRESH_TOKEN_KEY -> ${if (getRefreshToken() != null) "present" else "null"}")
        // Both values are force-unwrapped, so a missing user name or refresh token throws
        // NullPointerException before any request is made.
        return authInternalApi.refreshSession(
            dataSource.loadString(ACCESS_TOKEN_USER_NAME_KEY)!!,
            getRefreshToken()!!
        ).also {
            Log.d("REFRESH_TOKEN", "Exiting")
        }
    }
    // endregion

    override fun extractAccessTokenWithType(type: String?, token: String?): String? {
        // For type "Bearer" and token "abc" this yields "Bearer abc", a value ready for an
        // Authorization header.
        return if (type != null && token != null) {
            "$type $token"
        } else {
            null
        }
    }

    override fun openAuthInternalApi(): NativeAuthApi {
        return authInternalApi
    }
}
