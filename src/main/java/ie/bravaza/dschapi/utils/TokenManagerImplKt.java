/*
 * Public string keys for stored access-token and refresh-token values and their expiry, type and
 * user name, plus an expiry constant for offline tokens.
 */
package ie.bravaza.dschapi.utils;

public final class TokenManagerImplKt {
    public static final String ACCESS_TOKEN_EXPIRE_TIME_KEY = "ACCESS_TOKEN_EXPIRE";
    public static final String ACCESS_TOKEN_KEY = "ACCESS_TOKEN";
    public static final String ACCESS_TOKEN_TYPE_KEY = "ACCESS_TOKEN_TYPE";
    public static final String ACCESS_TOKEN_USER_NAME_KEY = "ACCESS_TOKEN_USER";
    /**
     * An offline token is given an expiry time of 0 rather than a real timestamp.
     */
    public static final long EXPIRE_TIME_OF_OFFLINE_TOKEN = 0;
    public static final String REFRESH_TOKEN_EXPIRE_TIME_KEY = "REFRESH_TOKEN_EXPIRE";
    public static final String REFRESH_TOKEN_KEY = "REFRESH_TOKEN";
    public static final String REFRESH_TOKEN_USER_NAME_KEY = "REFRESH_TOKEN_USER";
}
