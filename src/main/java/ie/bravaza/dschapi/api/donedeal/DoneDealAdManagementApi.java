/*
 * Declares the Retrofit endpoints for placing, drafting and editing listings, for looking up,
 * verifying and valuing vehicles by registration, and for loading publish and edit filters and
 * their values. It also covers reporting ads, recommendations, county areas, suggested sections
 * and optional extras. Three call styles are mixed: RxJava Single, Retrofit Call, and Kotlin
 * suspend functions taking a Continuation, so each caller must use the style its method declares.
 * Each URL template is built from the PATH_* names, and every {placeholder} in it is filled by the
 * @Path parameter of the same name.
 */
package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvert;
import ie.bravaza.dschapi.models.ad.donedeal.ads.PublishAdvertDto;
import ie.bravaza.dschapi.models.donedeal.GetPublishFiltersResponse;
import ie.bravaza.dschapi.models.donedeal.NearestTown;
import ie.bravaza.dschapi.models.donedeal.PublishFilter;
import ie.bravaza.dschapi.models.donedeal.ReportAdCategory;
import ie.bravaza.dschapi.models.donedeal.SuggestedSectionResponse;
import ie.bravaza.dschapi.models.donedeal.VehicleLookupResponse;
import ie.bravaza.dschapi.models.donedeal.bundles.OPPAOptionalExtra;
import ie.bravaza.dschapi.models.search.donedeal.VehicleLookUpBody;
import ie.bravaza.dschapi.models.vehicles.GreenlightVehicleData;
import ie.bravaza.dschapi.models.vehicles.InstantOfferResponse;
import ie.bravaza.dschapi.models.vehicles.MatchedVehicle;
import ie.bravaza.dschapi.models.vehicles.VRCVerificationResponse;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public interface DoneDealAdManagementApi {

    String PATH_SECTION = "section";

    String PATH_COUNTY = "county";

    String PATH_REGISTRATION_NUMBER = "registrationNumber";

    String PATH_ID = "id";

    String PATH_FILTER_NAME = "filterName";

    String PATH_FILTER_VALUE = "filterValue";

    /**
     * Used as query names, not placeholders: in fetchInstantOffer they become
     * ?mileageInKilometers=…&source=….
     */
    String PATH_MILEAGE_IN_KILOMETERS = "mileageInKilometers";

    String PATH_RECOMMENDATION_USER_ID = "recommendationId";

    String PATH_SOURCE = "source";

    String PATH_SOURCE_PLACEAD = "place-ad";

    String URL_CREATE_AD = "/ddapi/v1/listings";

    String URL_DRAFT_AD = "/ddapi/legacy/adwrite/api/v3/create/ad/draft";

    /**
     * Shared by getEditAd (GET) and updateAd (POST); only the HTTP method tells them apart.
     * updateAd("42", …) posts to /ddapi/v1/listings/update/42.
     */
    String URL_EDIT_AD = "/ddapi/v1/listings/update/{" + PATH_ID + "}";

    String URL_SUGGESTED_SECTIONS = "/ddapi/legacy/search/api/v3/find/suggested/sections";

    String URL_VEHICLE_PRICE_ASSIST = "/ddapi/legacy/adwrite/api/v3/vehicle/priceassist/{" + PATH_REGISTRATION_NUMBER + "}";

    String URL_VERIFY_VEHICLE = "/ddapi/legacy/adwrite/api/v3/vehicle/verify";

    String URL_GET_INSTANT_OFFER = "/ddapi/v1/vehicle/valuate/{" + PATH_REGISTRATION_NUMBER + "}";

    String URL_RESET_PUBLISH_AD = "/ddapi/legacy/adwrite/api/v4/reset/uploads/publish";

    /**
     * The template keeps its trailing slash, so section "cars" gives …/filters/publish/cars/.
     */
    String URL_SECTION_FILTERS = "/ddapi/legacy/adwrite/api/v4/sections/filters/publish/{" + PATH_SECTION + "}/";

    String URL_SECTION_EDIT_FILTERS = "/ddapi/legacy/adwrite/api/v4/sections/filters/edit/{" + PATH_SECTION + "}";

    /**
     * With section "cars", filterName "make" and filterValue "Ford", this gives
     * …/publish/cars/make/Ford/values/. Each value is URL-encoded, so a space becomes %20 and a
     * slash becomes %2F.
     */
    String URL_GET_VALUES_FOR_FILTER = "/ddapi/legacy/adwrite/api/v3/sections/filters/publish/{" + PATH_SECTION + "}/{" + PATH_FILTER_NAME + "}/{" + PATH_FILTER_VALUE + "}/values/";

    String URL_GET_VALUES_FOR_EDIT_FILTER = "/ddapi/legacy/adwrite/api/v3/sections/filters/edit/{" + PATH_SECTION + "}/{" + PATH_FILTER_NAME + "}/{" + PATH_FILTER_VALUE + "}/values/";

    String URL_PLACE_AD_VEHICLE_HELP = "/ddapi/legacy/adwrite/api/v3/vehicle/enquiry/send";

    String URL_REPORT_AD = "/ddapi/legacy/adwrite/api/v3/report/listing";

    String URL_COUNTY_AREAS ="/ddapi/legacy/adwrite/api/v3/areas/{" + PATH_COUNTY + "}";

    String URL_UNEDITABLE_VEHICLE_LOOKUP = "/ddapi/v1/vehicle/lookup";

    String URL_VEHICLE_LOOKUP = "/ddapi/legacy/adwrite/api/v3/vehicle/lookup/{" + PATH_REGISTRATION_NUMBER + "}";

    String URL_GET_OPTIONAL_EXTRAS = "/ddapi/legacy/adwrite/api/v6/product/bundles/{" + PATH_SECTION + "}";

    String URL_GET_REPORT_AD_CATEGORIES = "/ddapi/legacy/adwrite/api/v3/report/listing/categories";

    String URL_ALTERNATE_GET_PUBLISH_FILTERS = "/ddapi/legacy/adwrite/api/v3/sections/filters/publish/{" + PATH_SECTION + "}/alternates";

    String URL_GET_RECOMMENDATIONS = "/ddapi/v1/recommendations/{" + PATH_RECOMMENDATION_USER_ID + "}";

    Companion COMPANION = Companion.INSTANCE;

    /**
     * Wrapping in Response means a non-2xx status arrives as a normal emission with isSuccessful()
     * false. Only network or conversion failures reach onError.
     */
    @GET (URL_GET_RECOMMENDATIONS)
    Single<Response<List<DoneDealAdvert>>> fetchRecommendations(
            @Path (PATH_RECOMMENDATION_USER_ID) final String userId);

    /**
     * The registration fills the path, and mileage and source go into the query string; Retrofit
     * leaves out a query parameter whose value is null. For example, registration "ABC123" with
     * mileage "85000" requests
     * /ddapi/v1/vehicle/valuate/ABC123?mileageInKilometers=85000&source=….
     */
    @GET (URL_GET_INSTANT_OFFER)
    Single<InstantOfferResponse> fetchInstantOffer(
            @Path (PATH_REGISTRATION_NUMBER) final String registrationNumber,
            @Query (PATH_MILEAGE_IN_KILOMETERS) final String mileageInKilometers,
            @Query (PATH_SOURCE) final String source
    );

    /**
     * Nothing is sent until execute() or enqueue(). A Call runs at most once, so a retry needs
     * clone().
     */
    @GET (value = URL_GET_VALUES_FOR_EDIT_FILTER)
    Call<PublishFilter> getEditValuesForFilter(
            @Path (PATH_SECTION) String section,
            @Path (PATH_FILTER_NAME) String filterName,
            @Path (PATH_FILTER_VALUE) String filterValue);

    /**
     * Overloaded with the vehicleLookup taking a VehicleLookUpBody: Java picks the method by
     * argument type. A String makes a GET on the registration path, while the body form makes a
     * POST to /ddapi/v1/vehicle/lookup.
     */
    @GET (URL_VEHICLE_LOOKUP)
    Single<VehicleLookupResponse> vehicleLookup(
            @Path (PATH_REGISTRATION_NUMBER) String registrationNumber);

    @GET (URL_ALTERNATE_GET_PUBLISH_FILTERS)
    Single<GetPublishFiltersResponse> getAlternatePublishFilters(
            @Path (PATH_SECTION) String section);

    @GET (URL_GET_REPORT_AD_CATEGORIES)
    Single<List<ReportAdCategory>> getReportAdCategoriesRx();

    /**
     * Shares URL_DRAFT_AD with getDraftAd. The PUT sends the DTO as the body, and the GET converts
     * the response into a PublishAdvertDto.
     */
    @PUT (URL_DRAFT_AD)
    Object draftAd(
            @Body PublishAdvertDto body,
            Continuation<? super ResponseBody> $completion);

    @GET (URL_DRAFT_AD)
    Object getDraftAd(
            Continuation<? super PublishAdvertDto> $completion);

    /**
     * Suspends until the DTO is converted; a non-2xx status throws HttpException instead of
     * returning.
     */
    @GET (URL_EDIT_AD)
    Object getEditAd(
            @Path (PATH_ID) String adId,
            Continuation<? super PublishAdvertDto> $completion);

    /**
     * Returns the raw Response so the caller can read the status without catching. Retrofit omits
     * the X-Identity-UserId header when userGuid is null. The ResponseBody must be closed by
     * whoever reads it.
     */
    @POST (URL_CREATE_AD)
    Object createAd(
            @Body PublishAdvertDto body,
            @Header ("X-Identity-UserId") String userGuid,
            Continuation<? super Response<ResponseBody>> $completion);

    @POST (URL_UNEDITABLE_VEHICLE_LOOKUP)
    Single<GreenlightVehicleData> vehicleLookup(@Body final VehicleLookUpBody regNum);

    /**
     * Parameter order differs from createAd, but Retrofit binds each argument by its annotation,
     * so order carries no meaning.
     */
    @POST (URL_EDIT_AD)
    Object updateAd(
            @Path (PATH_ID) String adId,
            @Header ("X-Identity-UserId") String userId,
            @Body PublishAdvertDto body,
            Continuation<? super Response<ResponseBody>> $completion);

    @POST (URL_GET_OPTIONAL_EXTRAS)
    Single<OPPAOptionalExtra> getOptionalExtras(
            @Path (PATH_SECTION) String section,
            @Body JSONObject body);

    /**
     * The body comes back unparsed; a non-2xx status reaches the Single as an HttpException.
     */
    @POST (URL_REPORT_AD)
    Single<ResponseBody> reportAdRx(
            @Body JSONObject data);

    @POST (URL_VERIFY_VEHICLE)
    Single<VRCVerificationResponse> verifyVehicle(
            @Body JSONObject body);

    @GET (URL_VEHICLE_PRICE_ASSIST)
    Single<MatchedVehicle> vehicleLookupWithPriceAssist(
            @Path (PATH_REGISTRATION_NUMBER) String regNum
    );

    @POST (URL_SUGGESTED_SECTIONS)
    Single<SuggestedSectionResponse> getSuggestedSections(
            @Body JSONObject body);

    /**
     * Uses the same URL as getPublishFilters; the two differ only in being Rx-based versus
     * Call-based.
     */
    @GET (URL_SECTION_FILTERS)
    Single<GetPublishFiltersResponse> getPublishFiltersRx(
            @Path (PATH_SECTION) String section);

    @GET (URL_SECTION_FILTERS)
    Call<GetPublishFiltersResponse> getPublishFilters(
            @Path (PATH_SECTION) String section);

    /**
     * The id is a query parameter: section "cars" with id "42" gives …/filters/edit/cars?id=42.
     */
    @GET (URL_SECTION_EDIT_FILTERS)
    Single<GetPublishFiltersResponse> getEditPublishFilters(
            @Path (PATH_SECTION) String section,
            @Query (PATH_ID) String id);

    @GET (URL_GET_VALUES_FOR_FILTER)
    Single<PublishFilter> getValuesForFilter(
            @Path (PATH_SECTION) String section,
            @Path (PATH_FILTER_NAME) String filterName,
            @Path (PATH_FILTER_VALUE) String filterValue);

    @POST (URL_RESET_PUBLISH_AD)
    Single<ResponseBody> resetAd();

    @POST (URL_PLACE_AD_VEHICLE_HELP)
    Single<ResponseBody> sendVehicleHelp(@Body JSONObject body);

    @GET (URL_COUNTY_AREAS)
    Single<List<NearestTown>> getNearestTowns(@Path (PATH_COUNTY) String county);

    /**
     * Holds the same values as the interface constants. The annotations above read the interface
     * copies, so keep both sets equal when editing.
     */
    final static class Companion {
        static final Companion INSTANCE = new Companion();

        public static final String PATH_SECTION = "section";

        public static final String PATH_COUNTY = "county";

        public static final String PATH_REGISTRATION_NUMBER = "registrationNumber";

        public static final String PATH_ID = "id";

        public static final String PATH_FILTER_NAME = "filterName";

        public static final String PATH_FILTER_VALUE = "filterValue";

        public static final String PATH_MILEAGE_IN_KILOMETERS = "mileageInKilometers";

        public static final String PATH_RECOMMENDATION_USER_ID = "recommendationId";

        public static final String PATH_SOURCE = "source";

        public static final String PATH_SOURCE_PLACEAD = "place-ad";

        public static final String URL_CREATE_AD = "/ddapi/v1/listings";

        public static final String URL_DRAFT_AD = "/ddapi/legacy/adwrite/api/v3/create/ad/draft";

        public static final String URL_EDIT_AD = "/ddapi/v1/listings/update/{" + PATH_ID + "}";

        public static final String URL_SUGGESTED_SECTIONS = "/ddapi/legacy/search/api/v3/find/suggested/sections";

        public static final String URL_VEHICLE_PRICE_ASSIST = "/ddapi/legacy/adwrite/api/v3/vehicle/priceassist/{" + PATH_REGISTRATION_NUMBER + "}";

        public static final String URL_VERIFY_VEHICLE = "/ddapi/legacy/adwrite/api/v3/vehicle/verify";

        public static final String URL_GET_INSTANT_OFFER = "/ddapi/v1/vehicle/valuate/{" + PATH_REGISTRATION_NUMBER + "}";

        public static final String URL_RESET_PUBLISH_AD = "/ddapi/legacy/adwrite/api/v4/reset/uploads/publish";

        public static final String URL_SECTION_FILTERS = "/ddapi/legacy/adwrite/api/v4/sections/filters/publish/{" + PATH_SECTION + "}/";

        public static final String URL_SECTION_EDIT_FILTERS = "/ddapi/legacy/adwrite/api/v4/sections/filters/edit/{" + PATH_SECTION + "}";

        public static final String URL_GET_VALUES_FOR_FILTER = "/ddapi/legacy/adwrite/api/v3/sections/filters/publish/{" + PATH_SECTION + "}/{" + PATH_FILTER_NAME + "}/{" + PATH_FILTER_VALUE + "}/values/";

        public static final String URL_GET_VALUES_FOR_EDIT_FILTER = "/ddapi/legacy/adwrite/api/v3/sections/filters/edit/{" + PATH_SECTION + "}/{" + PATH_FILTER_NAME + "}/{" + PATH_FILTER_VALUE + "}/values/";

        public static final String URL_PLACE_AD_VEHICLE_HELP = "/ddapi/legacy/adwrite/api/v3/vehicle/enquiry/send";

        public static final String URL_REPORT_AD = "/ddapi/legacy/adwrite/api/v3/report/listing";

        public static final String URL_COUNTY_AREAS ="/ddapi/legacy/adwrite/api/v3/areas/{" + PATH_COUNTY + "}";

        public static final String URL_UNEDITABLE_VEHICLE_LOOKUP = "/ddapi/v1/vehicle/lookup";

        public static final String URL_VEHICLE_LOOKUP = "/ddapi/legacy/adwrite/api/v3/vehicle/lookup/{" + PATH_REGISTRATION_NUMBER + "}";

        public static final String URL_GET_OPTIONAL_EXTRAS = "/ddapi/legacy/adwrite/api/v6/product/bundles/{" + PATH_SECTION + "}";

        public static final String URL_GET_REPORT_AD_CATEGORIES = "/ddapi/legacy/adwrite/api/v3/report/listing/categories";

        public static final String URL_ALTERNATE_GET_PUBLISH_FILTERS = "/ddapi/legacy/adwrite/api/v3/sections/filters/publish/{" + PATH_SECTION + "}/alternates";

        public static final String URL_GET_RECOMMENDATIONS = "/ddapi/v1/recommendations/{" + PATH_RECOMMENDATION_USER_ID + "}";

        private Companion() {
        }
    }
}
