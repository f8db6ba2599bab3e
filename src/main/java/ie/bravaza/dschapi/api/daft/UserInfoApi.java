/*
 * Declares two coroutine-style Retrofit calls on a user resource: one reads the user's details and
 * one patches their consents, both keyed by the same userId path segment.
 */
package ie.bravaza.dschapi.api.daft;

import ie.bravaza.dschapi.models.auth.userinfo.Consent;
import ie.bravaza.dschapi.models.auth.userinfo.UserInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface UserInfoApi {
    String GET_USER_INFO = "api/v1/users/{userId}";
    String UPDATE_CONSENTS = "api/v1/users/{userId}/consents";
    Companion Companion = new Companion();

    @GET(GET_USER_INFO)
    Object getUserInfo(
            @Path("userId") int userId,
            Continuation<? super UserInfo> continuation
    );

    /**
     * Because the continuation expects Response<Unit>, a non-2xx status comes back as a Response
     * to inspect instead of failing with HttpException, and the body is discarded.
     */
    @PATCH(UPDATE_CONSENTS)
    Object updateUserConsents(
            @Path("userId") int userId,
            @Body Consent consent,
            Continuation<? super Response<Unit>> continuation
    );

    final class Companion {
        public static final String GET_USER_INFO = "api/v1/users/{userId}";
        public static final String UPDATE_CONSENTS = "api/v1/users/{userId}/consents";

        private Companion() {}
    }
}
