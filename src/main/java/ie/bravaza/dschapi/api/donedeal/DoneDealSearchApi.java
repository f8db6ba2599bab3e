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

import nr.a_2;
import nr.b_2;
import nr.f_2;
import nr.o_2;
import nr.s_2;
import nr.t_2;

import okhttp3.ResponseBody;

import oo.n_2;

import org.json.JSONObject;

/**
 * Unlike the other APIs, most paths here are inline literals. Only SAVED_SEARCHES is shared
 * through Companion.
 */
public interface DoneDealSearchApi {
    Companion COMPANION = Companion.INSTANCE;

    @o_2("/ddapi/legacy/accounts/api/v4/alert")
    n_2<LegacySaveSearchResponse> saveSearch(@a_2 JSONObject json);

    @o_2("/ddapi/legacy/search/api/v4/dealer/showroom/")
    n_2<FindDealerStockResponse> searchForDealerStock(@a_2 JSONObject json);

    @f_2("/ddapi/v1/search/filters/{sectionName}")
    n_2<FilterResponse> getSearchFilters(@s_2("sectionName") String sectionName);

    @o_2("/ddapi/legacy/accounts/api/v4/alert/params")
    n_2<SaveSearchParamsResponse> getSaveSearchParams(@a_2 JSONObject json);

    @f_2("/ddapi/legacy/accounts/api/v4/alert/all")
    n_2<SavedSearchResponse> legacyGetSavedSearches(@t_2("offset") int offset, @t_2("limit") int limit);

    /**
     * Paged by page and size, whereas legacyGetSavedSearches takes offset and limit.
     */
    @f_2("/ddapi/v1/users/savedsearches")
    n_2<List<SavedSearchItem>> getSavedSavedSearches(@t_2("page") int page, @t_2("size") int size);

    @o_2("/ddapi/v1/users/savedsearches")
    n_2<SaveSearchResponse> createSavedSearch(@a_2 JSONObject json);

    @f_2("/ddapi/v1/users/savedsearches/{searchId}")
    n_2<SavedSearchItem> fetchSavedSearch(@s_2("searchId") String searchId);

    /**
     * Same savedsearches path as fetchSavedSearch, but the id is an int here.
     */
    @b_2("/ddapi/v1/users/savedsearches/{id}")
    n_2<ResponseBody> deleteSavedSearch(@s_2("id") int id);

    /**
     * Reads a private field of the nested Companion, which Java allows from the enclosing type. It
     * is a compile-time constant, so it may appear in an annotation.
     */
    @f_2(Companion.SAVED_SEARCHES)
    n_2<List<SaveSearchResponse>> retrieveSavedSearches();

    /**
     * legacyFindAds uses the same path and arguments; only the response type differs.
     */
    @o_2("/legacy/search/api/v4/find/")
    n_2<FindAdsResponse> findAds(@a_2 JSONObject json,
                                  @t_2("campaign") Integer campaign,
                                  @t_2("pushNotificationTrackingId") String pushNotificationTrackingId);

    @f_2("/ddapi/legacy/search/api/v4/sections/filters/search/{section}/{filterName}/{filterValue}/values/")
    n_2<DoneDealLegacySearchFilter> getLegacyValuesForFilter(@s_2("section") String section,
                                                              @s_2("filterName") String filterName,
                                                              @s_2("filterValue") String filterValue);

    /**
     * Returns one ValueOption, while getTrimsForModel returns a list.
     */
    @f_2("/ddapi/v1/search/filters/{section}/{make}")
    n_2<ValueOption> getModelsForMake(@s_2("section") String section,
                                       @s_2("make") String make);

    @f_2("/ddapi/v1/search/filters/{section}/{make}/{model}")
    n_2<List<ValueOption>> getTrimsForModel(@s_2("section") String section,
                                             @s_2("make") String make,
                                             @s_2("model") String model);

    @o_2("/ddapi/v1/search")
    n_2<FindAdsResponse> newFindAds(@a_2 JSONObject json,
                                     @t_2("pushNotificationTrackingId") String pushNotificationTrackingId);

    @o_2("/legacy/search/api/v4/find/")
    n_2<LegacyFindAdsResponse> legacyFindAds(@a_2 JSONObject json,
                                              @t_2("campaign") Integer campaign,
                                              @t_2("pushNotificationTrackingId") String pushNotificationTrackingId);

    /**
     * Resolves to "/ddapi/v1/users/savedsearches/{searchId}", the same path as fetchSavedSearch.
     * The two differ only in return type.
     */
    @f_2(Companion.SAVED_SEARCHES + "/{searchId}")
    n_2<SearchAlert> legacyFetchSavedSearch(@s_2("searchId") String searchId);

    /**
     * Same path as deleteSavedSearch, but with placeholder {searchId} and a String id instead of
     * an int.
     */
    @b_2(Companion.SAVED_SEARCHES + "/{searchId}")
    n_2<ResponseBody> legacyDeleteSavedSearch(@s_2("searchId") String searchId);

    /**
     * A collection of the request paths and query and path parameter keys used with retrofit.
     * These are generally accessible to use from the API interface or anywhere else needed
     */
    final class Companion {
        /**
         * Single instance, created in the static block and exposed as COMPANION.
         */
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
