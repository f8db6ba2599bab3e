/*
 * Declares the Retrofit calls for the signed-in DealerHub user. fetchUserId reads the login status
 * endpoint into a DHUser, and forgotPassword posts a reset request.
 */
package ie.bravaza.dschapi.api.dealerhub;

import ie.bravaza.dschapi.models.ad.dealerhub.DHUser;
import ie.bravaza.dschapi.models.auth.dealerhub.DHForgotPasswordRequest;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface DealerHubUserApi {

    @GET(FETCH_USER)
    Single<DHUser> fetchUserId();

    /**
     * The request object is serialized into the body by the converter the Retrofit instance is
     * built with, and the reply stays a raw ResponseBody.
     */
    @POST(FORGOT_PASSWORD)
    Single<ResponseBody> forgotPassword(@Body DHForgotPasswordRequest forgotPasswordRequest);

    String FETCH_USER = "/dmsapi/api/v1/login/status";
    String FORGOT_PASSWORD = "/dmsapi/api/v1/forgotpassword";

    final class Companion {
        public static final String FETCH_USER = "/dmsapi/api/v1/login/status";
        public static final String FORGOT_PASSWORD = "/dmsapi/api/v1/forgotpassword";

        final static Companion INSTANCE = new Companion();

        private Companion() {}
    }

    Companion COMPANION = Companion.INSTANCE;
}
