package ie.bravaza.dschapi.api.dealerhub;

import ie.bravaza.dschapi.models.auth.LoginResponse;

import nr.c_2;
import nr.e_2;
import nr.o_2;

import okhttp3.ResponseBody;

import oo.n_2;

/**
 * Token, refresh and logout calls for the dealer hub. LOGOUT_URL is also declared in Companion, so
 * both copies must be changed together.
 */
public interface DealerHubAuthApi {
    String LOGOUT_URL = "/accounts/mobile/api/logout/";

    /**
     * Shares its path with refreshAuthToken; only the form fields differ. The caller supplies the
     * grant type value.
     */
    @o_2("/dmsapi/oauth/token")
    @e_2
    n_2<LoginResponse> requestAuthToken(@c_2("username") String username,
                            @c_2("password") String password,
                            @c_2("grant_type") String grantType,
                            @c_2("instance_name") String instanceName);

    @o_2("/dmsapi/oauth/token")
    @e_2
    n_2<LoginResponse> refreshAuthToken(@c_2("refresh_token") String refreshToken,
                            @c_2("grant_type") String grantType);

    @o_2(LOGOUT_URL)
    n_2<ResponseBody> logout();

    final class Companion {
        public static final String LOGOUT_URL = "/accounts/mobile/api/logout/";
        /**
         * The same key and path as the literals used on the two token methods; changing one side
         * alone makes them differ.
         */
        private final static String GRANT_TYPE_KEY = "grant_type";
        private final static String OAUTH_TOKEN_URL = "/dmsapi/oauth/token";
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

    Companion COMPANION = Companion.INSTANCE;
}
