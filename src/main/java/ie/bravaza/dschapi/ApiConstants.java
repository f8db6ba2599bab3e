/*
 * Holds the REST layer's fixed values: an HTTP status code, a default page size, request header
 * names and a header value, and the bearer token type. AdDetailsApi takes its reCAPTCHA header
 * names from here.
 */
package ie.bravaza.dschapi;

/**
 * Constants used for REST API communication.
 */
public final class ApiConstants {

    public static final int API_RESPONSE_UNPROCESSABLE_ENTITY = 422;

    public static final int DEFAULT_RESULTS_PER_PAGE = 25;

    public static final String HEADER_AD_ID = "X-Media-AdId";
    public static final String HEADER_MEDIA_MODE = "X-Media-Mode";
    public static final String HEADER_MEDIA_MODE_VALUE_EDIT_AD = "Edit";
    public static final String HEADER_RECAPTCHA_ACTION = "Recaptcha-Action";
    public static final String HEADER_RECAPTCHA_TOKEN = "Recaptcha-Token";
    public static final String HEADER_USER_ID = "X-Identity-UserId";

    public static final String SHARED_PREFS_DONEDEAL = "fqzkpaldsxyuyzavb";

    public static final String TOKEN_TYPE_BEARER = "Bearer";


    /**
     * Only instance: the private constructor below stops anyone else from creating another.
     */
    public static final ApiConstants INSTANCE = new ApiConstants();

    private ApiConstants () {
    }
}
