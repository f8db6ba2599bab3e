package ie.bravaza.dschapi.api.dealerhub;

import ie.bravaza.dschapi.models.ad.dealerhub.DHUser;
import ie.bravaza.dschapi.models.auth.dealerhub.DHForgotPasswordRequest;

import nr.a_2;
import nr.f_2;
import nr.o_2;

import okhttp3.ResponseBody;

import oo.n_2;

/**
 * Both paths are declared twice, here and in Companion. Only the interface copies reach the
 * annotations.
 */
public interface DealerHubUserApi {

    /**
     * Reads "/dmsapi/api/v1/login/status" and maps the reply to DHUser.
     */
    @f_2(FETCH_USER)
    n_2<DHUser> fetchUserId();

    @o_2(FORGOT_PASSWORD)
    n_2<ResponseBody> forgotPassword(@a_2 DHForgotPasswordRequest forgotPasswordRequest);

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
