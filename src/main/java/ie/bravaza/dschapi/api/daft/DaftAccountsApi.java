/*
 * Retrofit interface for creating a user account and for registering and removing a push token,
 * all as coroutine suspend calls. createAccount and deletePushToken return Response<Unit>, which
 * gives the caller the status code when a request fails. createPushToken returns bare Unit, so a
 * non-2xx reply there is thrown as an HttpException.
 */
package ie.bravaza.dschapi.api.daft;

import ie.bravaza.dschapi.models.userstore.CreateNewUserParams;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DaftAccountsApi {
    String CREATE_ACCOUNT = "v1/users";
    String CREATE_PUSH_TOKEN = "v1/users/{userId}/tokens/push";
    String DELETE_PUSH_TOKEN = "v1/users/{userId}/tokens/push/{pushToken}";

    @NotNull
    static final Companion INSTANCE = Companion.INSTANCE;

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        public static final String CREATE_ACCOUNT = "v1/users";

        public static final String CREATE_PUSH_TOKEN = "v1/users/{userId}/tokens/push";

        public static final String DELETE_PUSH_TOKEN = "v1/users/{userId}/tokens/push/{pushToken}";

        private Companion() {
        }
    }

    @POST(CREATE_ACCOUNT)
    @Nullable
    Object createAccount(
            @Body @NotNull final CreateNewUserParams userParams,
            @NotNull final Continuation<? super Response<Unit>> $completion
    );

    /**
     * The token goes in the request body, serialized by whatever converter the Retrofit instance
     * uses, whereas deletePushToken carries it in the path.
     */
    @POST(CREATE_PUSH_TOKEN)
    @Nullable
    Object createPushToken(
            @Path("userId") final int userId,
            @Body @NotNull final String pushToken,
            @NotNull final Continuation<? super Unit> $completion
    );

    @DELETE(DELETE_PUSH_TOKEN)
    @Nullable
    Object deletePushToken(
            @Path("userId") final int userId,
            @Path("pushToken") @NotNull final String pushToken,
            @NotNull final Continuation<? super Response<Unit>> $completion
    );
}
