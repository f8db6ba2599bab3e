/*
 * Contract for storing, reading and removing access tokens, with or without their type prefix.
 */
package ie.bravaza.dschapi.utils;

public interface AccessTokenManager {
    void addAccessToken(AccessTokenWithType accessTokenWithType);

    void addAccessToken(AccessTokenWithType accessTokenWithType, String userName);

    void addRefreshToken(AccessTokenWithType accessTokenWithType, String userName);

    String getAccessTokenWithType();

    String getAccessTokenWithoutType();

    void removeAccessToken();
}
