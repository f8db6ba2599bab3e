/*
 * Declares the Retrofit calls behind placing and editing an ad. These create an ad, save, update
 * and publish a draft, fetch and republish an existing ad, and load the sections and vehicle
 * filter values the form offers. Each response is a raw ResponseBody for the caller to parse, and
 * request bodies are passed through as the caller built them. Paths and placeholder names come
 * from the private constants in Companion.
 */
package ie.bravaza.dschapi.api.dealerhub;

import io.reactivex.rxjava3.core.Single;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import okhttp3.RequestBody;

public interface DealerHubPlaceAdApi {
    @POST(Companion.CREATE_AD)
    Single<ResponseBody> placeAd(@Path(Companion.AD_ID) long adId, @Body RequestBody requestBody);

    /**
     * The boxed Long ids in this call and those below must be non-null, because Retrofit throws
     * IllegalArgumentException for a null path value.
     */
    @POST(Companion.SAVE_DRAFT_AD)
    Single<ResponseBody> saveDraftAd(@Path(Companion.AD_ID) Long adId, @Body RequestBody requestBody);

    @POST(Companion.PUBLISH_DRAFT_AD)
    Single<ResponseBody> publishDraftAd(@Path(Companion.AD_ID) Long adId, @Body RequestBody requestBody);

    /**
     * updateDraftAd and publishEditAd both POST to the same URL, and fetchEditAd reads that URL
     * with GET. The server therefore gets identical requests from the two POST calls.
     */
    @POST(Companion.UPDATE_DRAFT_AD)
    Single<ResponseBody> updateDraftAd(@Path(Companion.AD_ID) Long adId, @Body RequestBody requestBody);

    @GET(Companion.GET_EDIT_AD)
    Single<ResponseBody> fetchEditAd(@Path(Companion.AD_ID) long adId);

    @POST(Companion.PUBLISH_EDIT_AD)
    Single<ResponseBody> publishEditAd(@Path(Companion.AD_ID) Long adId, @Body RequestBody requestBody);

    @GET(Companion.GET_SECTIONS)
    Single<ResponseBody> getSections(@Path(Companion.AD_ID) long adId);

    @GET(Companion.FETCH_VEHICLE_INFO_FILTERS)
    Single<ResponseBody> fetchVehicleFilters(@Path(Companion.SECTION) String section);

    /**
     * Each string fills one path segment in order. For section "cars", filterName "make" and
     * selectedValue "Audi", the request goes to
     * /dmsapi/api/v1/filters/publish/cars/make/Audi/values.
     */
    @GET(Companion.FETCH_SECONDARY_VEHICLE_INFO_FILTERS)
    Single<ResponseBody> fetchSecondaryVehicleFilters(@Path(Companion.SECTION) String section,
                                          @Path(Companion.PARENT_FILTER_NAME) String filterName,
                                          @Path(Companion.SELECTED_VALUE) String selectedValue);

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
         * Built by appending to FETCH_VEHICLE_INFO_FILTERS, so changing that base path moves both
         * filter lookups.
         */
        private static final String FETCH_SECONDARY_VEHICLE_INFO_FILTERS = FETCH_VEHICLE_INFO_FILTERS+"/{"+PARENT_FILTER_NAME+"}/{"+SELECTED_VALUE+"}/values";
        private static final String GET_SECTIONS = "/dmsapi/api/v1/sections/{id}";

        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

    Companion COMPANION = Companion.INSTANCE;
}
