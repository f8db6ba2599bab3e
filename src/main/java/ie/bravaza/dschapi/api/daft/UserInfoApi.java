package ie.bravaza.dschapi.api.daft;

import ie.bravaza.dschapi.models.auth.userinfo.Consent;
import ie.bravaza.dschapi.models.auth.userinfo.UserInfo;

import jr.p0_2;

import nr.a_2;
import nr.f_2;
import nr.n_2;
import nr.s_2;

import qp.d_2;

/**
 * Both paths carry a {userId} placeholder filled from an int userId argument. Keep the
 * placeholder, the argument name and the Companion copies in step.
 */
public interface UserInfoApi {
    String GET_USER_INFO = "api/v1/users/{userId}";
    String UPDATE_CONSENTS = "api/v1/users/{userId}/consents";
    Companion Companion = new Companion();

    @f_2(GET_USER_INFO)
    Object getUserInfo(
            @s_2("userId") int userId,
            d_2<? super UserInfo> continuation
    );

    @n_2(UPDATE_CONSENTS)
    Object updateUserConsents(
            @s_2("userId") int userId,
            @a_2 Consent consent,
            d_2<? super p0_2<mp.n_2>> continuation
    );

    final class Companion {
        public static final String GET_USER_INFO = "api/v1/users/{userId}";
        public static final String UPDATE_CONSENTS = "api/v1/users/{userId}/consents";

        private Companion() {}
    }
}
