/*
 * Contract for the token lifecycle: saving access and refresh tokens with user name, expiry and
 * type, and reading them back in general or per user. It also checks whether tokens are still
 * valid, clears or removes them, and refreshes natively through an auth API. The several
 * saveAccessToken overloads let callers omit the expiry, the type, or both.
 */
package ie.bravaza.dschapi.utils;

import ie.bravaza.dschapi.api.daft.NativeAuthApi;
import ie.bravaza.dschapi.models.auth.RefreshResponse;

import kotlin.coroutines.Continuation;

public interface TokenManager {
    void clearTokens();

    /**
     * Combines a raw access token with its token type into a single string, the counterpart of the
     * with-type and without-type getters.
     */
    String extractAccessTokenWithType(String accessToken, String accessTokenType);

    String getAccessTokenForUserName(String userName);

    String getAccessTokenWithType();

    String getAccessTokenWithoutType();

    String getRefreshToken();

    String getRefreshTokenForUserName(String userName);

    /**
     * Together with isRefreshTokenStillValid, this lets callers decide whether to reuse the access
     * token, refresh it, or require a new login.
     */
    boolean isAccessTokenStillValid();

    boolean isRefreshTokenStillValid();

    String loadAccessTokenUserName();

    NativeAuthApi openAuthInternalApi();

    void removeAccessToken();

    void saveAccessToken(String accessToken, String userName);

    void saveAccessToken(String accessToken, String userName, long expireTime, String accessTokenType);

    void saveAccessToken(String accessToken, String userName, String accessTokenType);

    void saveRefreshToken(String refreshToken, long expireTime, String tokenType);

    /**
     * Takes a boxed Long, so the expiry time may be null here, unlike in saveRefreshToken.
     */
    void updateRefreshToken(String tokenType, Long expireTime);

    /**
     * This is a Kotlin suspend function seen from Java: the caller passes a Continuation, and the
     * method returns either the RefreshResponse or the coroutine-suspended marker.
     */
    Object updateTokenNatively(Continuation<? super RefreshResponse> continuation);
}
