package ie.bravaza.dschapi.api.dealerhub;

import kr.d_2;

import nr.a_2;
import nr.f_2;
import nr.o_2;
import nr.s_2;

import okhttp3.RequestBody;

import oo.n_2;

/**
 * Every call here fills the "{id}" segment from AD_ID.
 */
public interface DealerHubPlaceAdApi {
    @o_2(Companion.CREATE_AD)
    n_2<d_2> placeAd(@s_2(Companion.AD_ID) long adId, @a_2 RequestBody requestBody);

    @o_2(Companion.SAVE_DRAFT_AD)
    n_2<d_2> saveDraftAd(@s_2(Companion.AD_ID) Long adId, @a_2 RequestBody requestBody);

    @o_2(Companion.PUBLISH_DRAFT_AD)
    n_2<d_2> publishDraftAd(@s_2(Companion.AD_ID) Long adId, @a_2 RequestBody requestBody);

    /**
     * UPDATE_DRAFT_AD, GET_EDIT_AD and PUBLISH_EDIT_AD are all "/dmsapi/api/v1/ad/{id}". Only the
     * annotation distinguishes update, fetch and publish.
     */
    @o_2(Companion.UPDATE_DRAFT_AD)
    n_2<d_2> updateDraftAd(@s_2(Companion.AD_ID) Long adId, @a_2 RequestBody requestBody);

    @f_2(Companion.GET_EDIT_AD)
    n_2<d_2> fetchEditAd(@s_2(Companion.AD_ID) long adId);

    @o_2(Companion.PUBLISH_EDIT_AD)
    n_2<d_2> publishEditAd(@s_2(Companion.AD_ID) Long adId, @a_2 RequestBody requestBody);

    @f_2(Companion.GET_SECTIONS)
    n_2<d_2> getSections(@s_2(Companion.AD_ID) long adId);

    @f_2(Companion.FETCH_VEHICLE_INFO_FILTERS)
    n_2<d_2> fetchVehicleFilters(@s_2(Companion.SECTION) String section);

    /**
     * The three arguments fill the path in order. For example, "cars", "make" and "Ford" give
     * "/dmsapi/api/v1/filters/publish/cars/make/Ford/values".
     */
    @f_2(Companion.FETCH_SECONDARY_VEHICLE_INFO_FILTERS)
    n_2<d_2> fetchSecondaryVehicleFilters(@s_2(Companion.SECTION) String section,
                                          @s_2(Companion.PARENT_FILTER_NAME) String filterName,
                                          @s_2(Companion.SELECTED_VALUE) String selectedValue);

    final class Companion {
        private static final String AD_ID = "id";
        private static final String CREATE_AD = "/dmsapi/api/v1/ad/create/{id}";
        private static final String SAVE_DRAFT_AD = "/dmsapi/api/v1/dealerad/save/{id}";
        private static final String PUBLISH_DRAFT_AD = "/dmsapi/api/v1/ad/{id}/publish";
        private static final String UPDATE_DRAFT_AD = "/dmsapi/api/v1/ad/{id}";
        private static final String GET_EDIT_AD = "/dmsapi/api/v1/ad/{id}";
        private static final String PUBLISH_EDIT_AD = "/dmsapi/api/v1/ad/{id}";
        private static final String DEALER_ID = "id";

        private static final String SECTION = "section";
        private static final String PARENT_FILTER_NAME = "parentFilterName";
        private static final String SELECTED_VALUE = "selectedValue";
        private static final String FETCH_VEHICLE_INFO_FILTERS = "/dmsapi/api/v1/filters/publish/{section}";
        /**
         * Built from the first-level filter path, so changing FETCH_VEHICLE_INFO_FILTERS also
         * moves this path.
         */
        private static final String FETCH_SECONDARY_VEHICLE_INFO_FILTERS = FETCH_VEHICLE_INFO_FILTERS+"/{"+PARENT_FILTER_NAME+"}/{"+SELECTED_VALUE+"}/values";
        private static final String GET_SECTIONS = "/dmsapi/api/v1/sections/{id}";

        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

    Companion COMPANION = Companion.INSTANCE;
}
