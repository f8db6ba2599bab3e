/*
 * Keeps the signed-in user's access and refresh tokens in a key-value TokenDataSource, together
 * with their expiry times in epoch milliseconds and the user name each token was issued for. The
 * save methods write these keys and the getters read them back, while the validity checks compare
 * stored expiry times with the clock. updateTokenNatively reads the stored user name and refresh
 * token and passes them to NativeAuthApi.refreshSession.
 */
package ie.bravaza.dschapi.utils

import android.util.Log
import ie.bravaza.dschapi.api.daft.NativeAuthApi
import ie.bravaza.dschapi.models.auth.RefreshResponse

open class TokenManagerImpl(
    private val authInternalApi: NativeAuthApi,
    private val dataSource: TokenDataSource
) : TokenManager {

    /**
     * Writes null to all seven keys, so the getters afterwards see no tokens.
     */
    override fun clearTokens() {
        dataSource.saveString("ACCESS_TOKEN", null)
        dataSource.saveString("ACCESS_TOKEN_TYPE", null)
        dataSource.saveLong("ACCESS_TOKEN_EXPIRE", null)
        dataSource.saveString("ACCESS_TOKEN_USER", null)
        dataSource.saveString("REFRESH_TOKEN", null)
        dataSource.saveLong("REFRESH_TOKEN_EXPIRE", null)
        dataSource.saveString("REFRESH_TOKEN_USER", null)
    }

    /**
     * Joins the type and the token with one space, for example "Bearer" and "abc" give "Bearer
     * abc".
     */
    override fun extractAccessTokenWithType(accessTokenType: String?, accessToken: String?): String? {
        return if (accessTokenType != null && accessToken != null) "$accessTokenType $accessToken" else null
    }

    /**
     * Returns the raw token without its type, and only when the stored user matches exactly.
     */
    override fun getAccessTokenForUserName(userName: String): String? {
        val savedUserName = dataSource.loadString("ACCESS_TOKEN_USER")
        return if (savedUserName == userName) dataSource.loadString("ACCESS_TOKEN") else null
    }

    override fun getAccessTokenWithType(): String? {
        return extractAccessTokenWithType(
            dataSource.loadString("ACCESS_TOKEN_TYPE"),
            dataSource.loadString("ACCESS_TOKEN"))
    }

    override fun getAccessTokenWithoutType(): String? {
        return dataSource.loadString("ACCESS_TOKEN")
    }

    override fun getRefreshToken(): String? {
        return dataSource.loadString("REFRESH_TOKEN")
    }

    override fun getRefreshTokenForUserName(userName: String): String? {
        val savedUserName = dataSource.loadString("REFRESH_TOKEN_USER")
        return if (savedUserName == userName) dataSource.loadString("REFRESH_TOKEN") else null
    }

    /**
     * The check is strict, so a token whose expiry equals the current millisecond is already
     * invalid.
     */
    override fun isAccessTokenStillValid(): Boolean {
        val accessTokenExpireTime = dataSource.loadLong("ACCESS_TOKEN_EXPIRE")
        return accessTokenExpireTime != -1L && accessTokenExpireTime > System.currentTimeMillis()
    }

    override fun isRefreshTokenStillValid(): Boolean {
        val refreshTokenExpireTime = dataSource.loadLong("REFRESH_TOKEN_EXPIRE")
        // An expire time of 0 marks a refresh token that never expires
        return refreshTokenExpireTime != -1L && (refreshTokenExpireTime == 0L || refreshTokenExpireTime > System.currentTimeMillis())
    }

    override fun loadAccessTokenUserName(): String? {
        return dataSource.loadString("ACCESS_TOKEN_USER")
    }

    override fun openAuthInternalApi() = authInternalApi

    override fun removeAccessToken() {
        dataSource.saveString("ACCESS_TOKEN_TYPE", null)
        dataSource.saveString("ACCESS_TOKEN", null)
    }

    /**
     * expiresIn is in seconds, so 3600 is stored as the current time plus 3,600,000 ms.
     */
    override fun saveAccessToken(accessToken: String, accessTokenType: String, expiresIn: Long, userName: String) {
        dataSource.saveString("ACCESS_TOKEN", accessToken)
        dataSource.saveString("ACCESS_TOKEN_TYPE", accessTokenType)
        dataSource.saveLong("ACCESS_TOKEN_EXPIRE", System.currentTimeMillis() + expiresIn * 1000)
        dataSource.saveString("ACCESS_TOKEN_USER", userName)
    }

    /**
     * Leaves the stored expiry and user untouched, so the validity check still uses the earlier
     * expiry time.
     */
    override fun saveAccessToken(accessTokenType: String, accessToken: String) {
        dataSource.saveString("ACCESS_TOKEN_TYPE", accessTokenType)
        dataSource.saveString("ACCESS_TOKEN", accessToken)
    }

    override fun saveAccessToken(
        accessTokenType: String,
        accessToken: String,
        userName: String
    ) {
        dataSource.saveString("ACCESS_TOKEN_TYPE", accessTokenType)
        dataSource.saveString("ACCESS_TOKEN", accessToken)
        dataSource.saveString("ACCESS_TOKEN_USER", userName)
    }

    /**
     * An expiresIn of 0 stores the sentinel 0 that isRefreshTokenStillValid treats as never
     * expiring.
     */
    override fun saveRefreshToken(refreshToken: String, expiresIn: Long, userName: String) {
        val isNeverExpire = expiresIn == 0L
        dataSource.saveString("REFRESH_TOKEN", refreshToken)
        dataSource.saveLong("REFRESH_TOKEN_EXPIRE",  if (isNeverExpire) {
            0
        } else {
            System.currentTimeMillis() + expiresIn * 1000
        })
        dataSource.saveString("REFRESH_TOKEN_USER", userName)
    }

    /**
     * A null expiresIn replaces only the token and keeps the stored expiry and user unchanged.
     */
    override fun updateRefreshToken(refreshToken: String, expiresIn: Long?){
        val isNeverExpire = expiresIn != null && expiresIn == 0L
        dataSource.saveString("REFRESH_TOKEN", refreshToken)
        expiresIn?.let { dataSource.saveLong("REFRESH_TOKEN_EXPIRE",  if (isNeverExpire) {
            0
        } else {
            System.currentTimeMillis() + expiresIn * 1000
        }) }
    }

    /**
     * Throws NullPointerException if either the access-token user name or the refresh token is
     * missing, so callers should check getRefreshToken first.
     */
    override suspend fun updateTokenNatively(): RefreshResponse {
        Log.d("REFRESH_TOKEN","Loading")
        Log.d("REFRESH_TOKEN","ACCESS_TOKEN_USER_NAME_KEY -> ${dataSource.loadString("ACCESS_TOKEN_USER")}")
        Log.d("REFRESH_TOKEN","REFRESH_TOKEN -> ${if (getRefreshToken() != null) "present" else "null"}")
        return authInternalApi.refreshSession(
            dataSource.loadString("ACCESS_TOKEN_USER")!!,
            getRefreshToken()!!
        ).also { Log.d("REFRESH_TOKEN","Exiting") }
    }

}
