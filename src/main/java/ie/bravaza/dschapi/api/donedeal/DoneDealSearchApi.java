/*
 * Declares a Retrofit service for ad search and saved searches. It runs searches through a legacy
 * and a newer endpoint, fetches filters and make, model and trim values, and searches dealer
 * stock. It also creates, lists, fetches and deletes saved searches through both legacy alert
 * paths and the users/savedsearches paths. Every call returns an RxJava Single, which fails with
 * an HttpException on a non-2xx status. Paths are written inline in the annotations, except that
 * three annotations reuse the saved-searches base path held in the Companion.
 */
package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.myaccount.SavedSearchResponse;
import ie.bravaza.dschapi.models.search.donedeal.DoneDealLegacySearchFilter;
import ie.bravaza.dschapi.models.search.donedeal.FindAdsResponse;
import ie.bravaza.dschapi.models.search.donedeal.FindDealerStockResponse;
import ie.bravaza.dschapi.models.search.donedeal.LegacyFindAdsResponse;
import ie.bravaza.dschapi.models.search.donedeal.LegacySaveSearchResponse;
import ie.bravaza.dschapi.models.search.donedeal.SaveSearchParamsResponse;
import ie.bravaza.dschapi.models.search.donedeal.SaveSearchResponse;
import ie.bravaza.dschapi.models.search.donedeal.SavedSearchItem;
import ie.bravaza.dschapi.models.search.donedeal.SearchAlert;
import ie.bravaza.dschapi.models.search.filters.FilterResponse;
import ie.bravaza.dschapi.models.search.filters.values.ValueOption;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public interface DoneDealSearchApi {
    Companion COMPANION = Companion.INSTANCE;

    @POST("/ddapi/legacy/accounts/api/v4/alert")
    Single<LegacySaveSearchResponse> saveSearch(@Body JSONObject json);

    @POST("/ddapi/legacy/search/api/v4/dealer/showroom/")
    Single<FindDealerStockResponse> searchForDealerStock(@Body JSONObject json);

    @GET("/ddapi/v1/search/filters/{sectionName}")
    Single<FilterResponse> getSearchFilters(@Path("sectionName") String sectionName);

    @POST("/ddapi/legacy/accounts/api/v4/alert/params")
    Single<SaveSearchParamsResponse> getSaveSearchParams(@Body JSONObject json);

    /**
     * Legacy paging uses offset and limit, while the call below pages with page and size. For
     * example, page 2 and size 20 add ?page=2&size=20.
     */
    @GET("/ddapi/legacy/accounts/api/v4/alert/all")
    Single<SavedSearchResponse> legacyGetSavedSearches(@Query("offset") int offset, @Query("limit") int limit);

    @GET("/ddapi/v1/users/savedsearches")
    Single<List<SavedSearchItem>> getSavedSavedSearches(@Query("page") int page, @Query("size") int size);

    @POST("/ddapi/v1/users/savedsearches")
    Single<SaveSearchResponse> createSavedSearch(@Body JSONObject json);

    @GET("/ddapi/v1/users/savedsearches/{searchId}")
    Single<SavedSearchItem> fetchSavedSearch(@Path("searchId") String searchId);

    /**
     * This takes an int id, while legacyDeleteSavedSearch sends a String to the same
     * /savedsearches/{...} shape.
     */
    @DELETE("/ddapi/v1/users/savedsearches/{id}")
    Single<ResponseBody> deleteSavedSearch(@Path("id") int id);

    /**
     * Annotation values must be compile-time constants. SAVED_SEARCHES is a static final String
     * literal, so it qualifies, and as a member of a nested class it is readable from the
     * enclosing interface even though it is private.
     */
    @GET(Companion.SAVED_SEARCHES)
    Single<List<SaveSearchResponse>> retrieveSavedSearches();

    /**
     * campaign is a boxed Integer, so it can be null, and Retrofit leaves a null query parameter
     * out of the URL entirely.
     */
    @POST("/legacy/search/api/v4/find/")
    Single<FindAdsResponse> findAds(@Body JSONObject json,
                                  @Query("campaign") Integer campaign,
                                  @Query("pushNotificationTrackingId") String pushNotificationTrackingId);

    @GET("/ddapi/legacy/search/api/v4/sections/filters/search/{section}/{filterName}/{filterValue}/values/")
    Single<DoneDealLegacySearchFilter> getLegacyValuesForFilter(@Path("section") String section,
                                                              @Path("filterName") String filterName,
                                                              @Path("filterValue") String filterValue);

    @GET("/ddapi/v1/search/filters/{section}/{make}")
    Single<ValueOption> getModelsForMake(@Path("section") String section,
                                       @Path("make") String make);

    @GET("/ddapi/v1/search/filters/{section}/{make}/{model}")
    Single<List<ValueOption>> getTrimsForModel(@Path("section") String section,
                                             @Path("make") String make,
                                             @Path("model") String model);

    /**
     * The newer search takes no campaign parameter, only the JSON body and the optional tracking
     * id.
     */
    @POST("/ddapi/v1/search")
    Single<FindAdsResponse> newFindAds(@Body JSONObject json,
                                     @Query("pushNotificationTrackingId") String pushNotificationTrackingId);

    /**
     * This uses the same verb, path and parameters as findAds; only the type the response is
     * parsed into differs.
     */
    @POST("/legacy/search/api/v4/find/")
    Single<LegacyFindAdsResponse> legacyFindAds(@Body JSONObject json,
                                              @Query("campaign") Integer campaign,
                                              @Query("pushNotificationTrackingId") String pushNotificationTrackingId);

    /**
     * The concatenation is folded at compile time into the same path fetchSavedSearch uses, but
     * the reply is parsed as a SearchAlert.
     */
    @GET(Companion.SAVED_SEARCHES + "/{searchId}")
    Single<SearchAlert> legacyFetchSavedSearch(@Path("searchId") String searchId);

    @DELETE(Companion.SAVED_SEARCHES + "/{searchId}")
    Single<ResponseBody> legacyDeleteSavedSearch(@Path("searchId") String searchId);

    /**
     * A collection of the request paths and query and path parameter keys used with retrofit.
     * These are generally accessible to use from the API interface or anywhere else needed
     */
    final class Companion {
        static final Companion INSTANCE;

        private static final String SECTION_NAME = "sectionName";
        private static final String SAVED_SEARCHES = "/ddapi/v1/users/savedsearches";
        private static final String SEARCH_FILTERS = "/ddapi/v1/search/filters/{sectionName}";

        private Companion() {}

        static {
            INSTANCE = new Companion();
        }
    }
}
