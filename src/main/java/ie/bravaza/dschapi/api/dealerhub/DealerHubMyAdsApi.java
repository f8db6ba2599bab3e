package ie.bravaza.dschapi.api.dealerhub;

import ie.bravaza.dschapi.models.ad.dealerhub.ListDealerAdResponse;

import kr.d_2;

import nr.a_2;
import nr.b_2;
import nr.f_2;
import nr.o_2;
import nr.p_2;
import nr.s_2;

import okhttp3.RequestBody;

import oo.n_2;

/**
 * DEALER_ID and ID are both "id", so either name fills the same {id} segment.
 */
public interface DealerHubMyAdsApi {
    String DEALER_ID = "id";
    String ID = "id";
    String SORT_OPTION = "sortOption";

    /**
     * fetchDealerAds and sortDealerAds have the same path and parameters, so the server cannot
     * tell them apart. They differ only in the name the caller uses.
     */
    @o_2("/dmsapi/api/v1/dealer/{" + DEALER_ID + "}/ads/{" + SORT_OPTION + "}")
    n_2<ListDealerAdResponse> fetchDealerAds(@s_2(DEALER_ID) int dealerId,
                                             @s_2(SORT_OPTION) String sortOption,
                                             @a_2 RequestBody requestBody);

    @o_2("/dmsapi/api/v1/dealer/{" + DEALER_ID + "}/ads/{" + SORT_OPTION + "}")
    n_2<ListDealerAdResponse> sortDealerAds(@s_2(DEALER_ID) int dealerId,
                                            @s_2(SORT_OPTION) String sortOption,
                                            @a_2 RequestBody requestBody);

    /**
     * Each confirm path is its base path plus "/confirm", for example
     * "/dmsapi/api/v1/ad/bump/{id}/confirm".
     */
    @o_2(Companion.BUMP_AD)
    n_2<d_2> bumpAd(@s_2(ID) long id);

    @o_2(Companion.CONFIRM_BUMP_AD)
    n_2<d_2> confirmBumpAd(@s_2(ID) long id);

    @o_2(Companion.SPOTLIGHT_AD)
    n_2<d_2> spotlightAd(@s_2(ID) long id);

    @o_2(Companion.CONFIRM_SPOTLIGHT_AD)
    n_2<d_2> confirmSpotlightAd(@s_2(ID) long id);

    @p_2(Companion.RELIST_AD)
    n_2<d_2> relistAd(@s_2(ID) long id);

    @b_2(Companion.WITHDRAW_AD)
    n_2<d_2> withdrawAd(@s_2(ID) long id);

    /**
     * REMOVE_AD is "/dmsapi/api/v1/ad/{id}", the same path used for draft update and edit
     * fetch/publish in DealerHubPlaceAdApi. Only the method annotation separates these calls.
     */
    @b_2(Companion.REMOVE_AD)
    n_2<d_2> removeAd(@s_2(ID) long id);

    /**
     * Saving and deleting a special offer share one path and differ only by annotation. The same
     * holds for saving and reading key selling points.
     */
    @o_2(Companion.SAVE_SPECIAL_OFFER)
    n_2<d_2> saveSpecialOfferToAd(@s_2(ID) Integer id, @a_2 RequestBody requestBody);

    @b_2(Companion.DELETE_SPECIAL_OFFER)
    n_2<d_2> deleteSpecialOfferFromAd(@s_2(ID) Long id);

    @o_2(Companion.KEY_SELLING_POINTS)
    n_2<d_2> saveKeySellingPoint(@s_2(ID) Long id, @a_2 RequestBody requestBody);

    @f_2(Companion.KEY_SELLING_POINTS)
    n_2<d_2> getKeySellingPoints(@s_2(ID) long id);

    @f_2(Companion.SPECIAL_OFFER_CATEGORIES)
    n_2<d_2> getSpecialOfferCategories();

    final class Companion {
        /**
         * Hard-codes the "{id}" and "{sortOption}" placeholders. Keep them equal to the names
         * passed to s_2 in the methods above.
         */
        private static final String FETCH_DEALER_ADS = "/dmsapi/api/v1/dealer/{id}/ads/{sortOption}";
        private static final String SORT_DEALER_ADS = FETCH_DEALER_ADS;
        private static final String BUMP_AD = "/dmsapi/api/v1/ad/bump/{id}";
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

        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

    Companion COMPANION = Companion.INSTANCE;
}
