/*
 * Retrofit interface for offers on a property: reading the current offers, registering a bidder
 * and submitting an offer. All three calls are coroutine suspend calls keyed by the ad id placed
 * in {ad_id}. The Companion copies the path strings, while the annotations read the
 * interface-level ones.
 */
package ie.bravaza.dschapi.api.daft;

import ie.bravaza.dschapi.models.ad.daft.offers.AdOffers;
import ie.bravaza.dschapi.models.ad.daft.offers.CreateBidderBody;
import ie.bravaza.dschapi.models.ad.daft.offers.MakeOfferBody;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OffersApi {
    String CREATE_BIDDER = "api/v1/properties/{ad_id}/offers/bidders";
    String FETCH_OFFERS = "api/v1/properties/{ad_id}/offers";
    String MAKE_OFFER = "api/v1/properties/{ad_id}/offers/submissions";

    @NotNull
    static final Companion INSTANCE = Companion.INSTANCE;

    public static final class Companion {

        static final Companion INSTANCE = new Companion();

        public static final String FETCH_OFFERS = "api/v1/properties/{ad_id}/offers";

        public static final String MAKE_OFFER = "api/v1/properties/{ad_id}/offers/submissions";

        public static final String CREATE_BIDDER = "api/v1/properties/{ad_id}/offers/bidders";

        private Companion() {
        }
    }

    /**
     * Creating a bidder and making an offer both return Response<Unit>, so a non-2xx status such
     * as 422 reaches the caller instead of being thrown.
     */
    @POST(CREATE_BIDDER)
    @Nullable
    Object createBidder(
            @Path("ad_id") final int adId,
            @Body @NotNull final CreateBidderBody body,
            @NotNull Continuation<? super Response<Unit>> $completion
    );

    /**
     * adId 42 gives GET api/v1/properties/42/offers. With no Response wrapper, a failing status is
     * thrown as an HttpException.
     */
    @GET(FETCH_OFFERS)
    @Nullable
    Object fetchOffers(
            @Path("ad_id") final int adId,
            @NotNull Continuation<? super AdOffers> $completion
    );

    @POST(MAKE_OFFER)
    @Nullable
    Object makeOffer(
            @Path("ad_id") final int adId,
            @Body @NotNull final MakeOfferBody body,
            @NotNull Continuation<? super Response<Unit>> $completion
    );
}
