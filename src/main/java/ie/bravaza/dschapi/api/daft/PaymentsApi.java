/*
 * Retrofit interface with a single coroutine suspend call. It posts an EphemeralKeyParamsBody and
 * decodes the reply into an EphemeralKeyResponse.
 */
package ie.bravaza.dschapi.api.daft;

import ie.bravaza.dschapi.models.payments.EphemeralKeyParamsBody;
import ie.bravaza.dschapi.models.payments.EphemeralKeyResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaymentsApi {
    String FETCH_EPHEMERAL_KEY = "v1/stripe/ephemeral-keys";

    @NotNull
    static final Companion INSTANCE = Companion.INSTANCE;

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        public static final String FETCH_EPHEMERAL_KEY = "v1/stripe/ephemeral-keys";

        private Companion() {
        }
    }

    /**
     * With no Response wrapper, a failing status is thrown from the suspend call as an
     * HttpException, so the caller must catch it to see the failure.
     */
    @POST(FETCH_EPHEMERAL_KEY)
    @Nullable
    Object fetchEphemeralKey(
            @Body @NotNull final EphemeralKeyParamsBody body,
            @NotNull Continuation<? super EphemeralKeyResponse> $completion
    );
}
