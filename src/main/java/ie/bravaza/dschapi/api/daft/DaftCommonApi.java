/*
 * Retrofit interface for three coroutine suspend lookups: the reply details for an ad, a user's
 * saved reply, and a mortgage comparison computed from a posted body. The Companion copies the
 * path strings, while the annotations use the interface-level ones.
 */
package ie.bravaza.dschapi.api.daft;

import ie.bravaza.dschapi.models.ad.daft.AdReply;
import ie.bravaza.dschapi.models.ad.daft.SavedReply;
import ie.bravaza.dschapi.models.ad.daft.mortgage.MortgageComparisonBody;
import ie.bravaza.dschapi.models.ad.daft.mortgage.MortgageComparisonResult;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DaftCommonApi {
    String AD_REPLY = "api/v1/ads/{adId}/reply";
    /**
     * Unlike the api/ paths beside it, this path begins with old/, so it resolves under a
     * different segment of the same base URL.
     */
    String MORTGAGE_COMPARISON = "old/v1/daft-mortgages/comparison";
    String SAVED_REPLY = "api/v1/users/{id}/saved/replies";

    @NotNull
    static final Companion INSTANCE = Companion.INSTANCE;

    public static final class Companion {

        static final Companion INSTANCE = new Companion();

        public static final String AD_REPLY = "api/v1/ads/{adId}/reply";

        public static final String MORTGAGE_COMPARISON = "old/v1/daft-mortgages/comparison";

        public static final String SAVED_REPLY = "api/v1/users/{id}/saved/replies";

        private Companion() {
        }
    }

    /**
     * adId fills {adId}, so 42 gives GET api/v1/ads/42/reply. A non-2xx reply is thrown as an
     * HttpException.
     */
    @GET(AD_REPLY)
    @Nullable
    Object fetchAdReply(
            @Path("adId") final int adId,
            @NotNull Continuation<? super AdReply> $completion
    );

    /**
     * Wrapped in Response so the caller can read the status and error body; the decoded result is
     * present only on a 2xx reply.
     */
    @POST(MORTGAGE_COMPARISON)
    @Nullable
    Object fetchMortgageComparison(
            @Body @NotNull final MortgageComparisonBody body,
            @NotNull final Continuation<? super Response<MortgageComparisonResult>> $completion
    );

    /**
     * The user id fills a placeholder named {id}, so 7 gives GET api/v1/users/7/saved/replies.
     */
    @GET(SAVED_REPLY)
    @Nullable
    Object fetchSavedReply(
            @Path("id") final int userId,
            @NotNull final Continuation<? super SavedReply> $completion
    );
}
