/*
 * Declares the Retrofit calls a dealer uses to list, sort and manage their own ads. They cover
 * bumping and spotlighting, each with a separate confirm call, plus relisting, withdrawing,
 * removing, and editing special offers and key selling points. Path templates are kept as
 * constants in Companion, and each {id} placeholder is filled from the method's id argument. Every
 * call except the two ad-list calls returns a raw ResponseBody for the caller to read.
 */
package ie.bravaza.dschapi.api.dealerhub;

import ie.bravaza.dschapi.models.ad.dealerhub.ListDealerAdResponse;

import io.reactivex.rxjava3.core.Single;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import okhttp3.RequestBody;

public interface DealerHubMyAdsApi {
    /**
     * DEALER_ID and ID are both "id", so either name binds the single {id} placeholder in any path
     * here.
     */
    String DEALER_ID = "id";
    String ID = "id";
    String SORT_OPTION = "sortOption";

    /**
     * dealerId and sortOption are URL-encoded into the path, so a sortOption that contains a slash
     * stays one segment. The filter criteria travel in the request body.
     */
    @POST("/dmsapi/api/v1/dealer/{" + DEALER_ID + "}/ads/{" + SORT_OPTION + "}")
    Single<ListDealerAdResponse> fetchDealerAds(@Path(DEALER_ID) int dealerId,
                                             @Path(SORT_OPTION) String sortOption,
                                             @Body RequestBody requestBody);

    /**
     * Same URL, method and types as fetchDealerAds; the two differ only in name.
     */
    @POST("/dmsapi/api/v1/dealer/{" + DEALER_ID + "}/ads/{" + SORT_OPTION + "}")
    Single<ListDealerAdResponse> sortDealerAds(@Path(DEALER_ID) int dealerId,
                                            @Path(SORT_OPTION) String sortOption,
                                            @Body RequestBody requestBody);

    @POST(Companion.BUMP_AD)
    Single<ResponseBody> bumpAd(@Path(ID) long id);

    @POST(Companion.CONFIRM_BUMP_AD)
    Single<ResponseBody> confirmBumpAd(@Path(ID) long id);

    @POST(Companion.SPOTLIGHT_AD)
    Single<ResponseBody> spotlightAd(@Path(ID) long id);

    @POST(Companion.CONFIRM_SPOTLIGHT_AD)
    Single<ResponseBody> confirmSpotlightAd(@Path(ID) long id);

    @PUT(Companion.RELIST_AD)
    Single<ResponseBody> relistAd(@Path(ID) long id);

    @DELETE(Companion.WITHDRAW_AD)
    Single<ResponseBody> withdrawAd(@Path(ID) long id);

    @DELETE(Companion.REMOVE_AD)
    Single<ResponseBody> removeAd(@Path(ID) long id);

    /**
     * The boxed ids in this call and the ones below must not be null, because Retrofit rejects a
     * null path value with an IllegalArgumentException before any request is sent.
     */
    @POST(Companion.SAVE_SPECIAL_OFFER)
    Single<ResponseBody> saveSpecialOfferToAd(@Path(ID) Integer id, @Body RequestBody requestBody);

    /**
     * Uses the same path as SAVE_SPECIAL_OFFER; only the DELETE method marks this call as a
     * removal.
     */
    @DELETE(Companion.DELETE_SPECIAL_OFFER)
    Single<ResponseBody> deleteSpecialOfferFromAd(@Path(ID) Long id);

    /**
     * KEY_SELLING_POINTS serves both this POST, which saves, and the GET below, which reads.
     */
    @POST(Companion.KEY_SELLING_POINTS)
    Single<ResponseBody> saveKeySellingPoint(@Path(ID) Long id, @Body RequestBody requestBody);

    @GET(Companion.KEY_SELLING_POINTS)
    Single<ResponseBody> getKeySellingPoints(@Path(ID) long id);

    @GET(Companion.SPECIAL_OFFER_CATEGORIES)
    Single<ResponseBody> getSpecialOfferCategories();

    final class Companion {
        /**
         * Hard-codes the "{id}" and "{sortOption}" placeholders. Keep them equal to the names
         * passed to Path in the methods above.
         */
        private static final String FETCH_DEALER_ADS = "/dmsapi/api/v1/dealer/{id}/ads/{sortOption}";
        private static final String SORT_DEALER_ADS = FETCH_DEALER_ADS;
        private static final String BUMP_AD = "/dmsapi/api/v1/ad/bump/{id}";
        /**
         * Resolves to "/dmsapi/api/v1/ad/bump/{id}/confirm", so the confirm call keeps the same id
         * placeholder as the bump itself. CONFIRM_SPOTLIGHT_AD is built the same way from
         * SPOTLIGHT_AD.
         */
        private static final String CONFIRM_BUMP_AD = BUMP_AD + "/confirm";
        private static final String SPOTLIGHT_AD = "/dmsapi/api/v1/ad/spotlight/{id}";
        private static final String CONFIRM_SPOTLIGHT_AD = SPOTLIGHT_AD + "/confirm";
        private static final String RELIST_AD = "/dmsapi/api/v1/ad/relist/{id}";
        private static final String WITHDRAW_AD = "/dmsapi/api/v1/ad/withdraw/{id}";
        private static final String REMOVE_AD = "/dmsapi/api/v1/ad/{id}";
        public static final String DEALER_ID = "id";
        public static final String ID = "id";
        public static final String SORT_OPTION = "sortOption";
        private static final String SAVE_SPECIAL_OFFER = "/dmsapi/api/v1/ad/specialoffer/{id}";
        private static final String DELETE_SPECIAL_OFFER = "/dmsapi/api/v1/ad/specialoffer/{id}";
        private static final String KEY_SELLING_POINTS = "/dmsapi/api/v1/ad/merits/{id}";
        private static final String SPECIAL_OFFER_CATEGORIES = "/dmsapi/api/v1/ad/specialoffer/categories";

        /**
         * The private constructor makes INSTANCE the only Companion, and the interface exposes it
         * as COMPANION.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

    Companion COMPANION = Companion.INSTANCE;
}
