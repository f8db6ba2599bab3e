/*
 * Declares the Retrofit endpoints for signing in to and out of the DealerHub service. Each call
 * returns an RxJava Single that emits the parsed reply once or fails with the HTTP or network
 * error. The paths begin with a slash, so Retrofit resolves them from the host of the base URL.
 */
package ie.bravaza.dschapi.api.dealerhub;

import ie.bravaza.dschapi.models.auth.LoginResponse;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface DealerHubAuthApi {
    String LOGOUT_URL = "/accounts/mobile/api/logout/";

    /**
     * Shares its endpoint with refreshAuthToken, and the server tells the two apart by the
     * grant_type the caller passes. A null field such as instanceName is left out of the form.
     */
    @POST("/dmsapi/oauth/token")
    @FormUrlEncoded
    Single<LoginResponse> requestAuthToken(@Field("username") String username,
                            @Field("password") String password,
                            @Field("grant_type") String grantType,
                            @Field("instance_name") String instanceName);

    @POST("/dmsapi/oauth/token")
    @FormUrlEncoded
    Single<LoginResponse> refreshAuthToken(@Field("refresh_token") String refreshToken,
                            @Field("grant_type") String grantType);

    @POST(LOGOUT_URL)
    Single<ResponseBody> logout();

    final class Companion {
        public static final String LOGOUT_URL = "/accounts/mobile/api/logout/";
        private final static String GRANT_TYPE_KEY = "grant_type";
        private final static String OAUTH_TOKEN_URL = "/dmsapi/oauth/token";
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

    Companion COMPANION = Companion.INSTANCE;
}
