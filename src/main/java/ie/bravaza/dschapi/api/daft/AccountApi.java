/*
 * Retrofit interface for a user's saved ads and saved searches, with create, fetch, update and
 * delete calls on paths resolved against the Retrofit base URL. Each method takes a trailing
 * Continuation, so Retrofit runs it as a coroutine suspend call. The Object return is then either
 * the result or the suspension marker. The path constants at the top feed the annotations, and the
 * Companion holds the same strings, reachable through INSTANCE.
 */
package ie.bravaza.dschapi.api.daft;

import ie.bravaza.dschapi.models.myaccount.SaveAdBody;
import ie.bravaza.dschapi.models.myaccount.SavedAdsResponse;
import ie.bravaza.dschapi.models.myaccount.SavedSearchParamsBody;
import ie.bravaza.dschapi.models.myaccount.SavedSearchResponse;
import ie.bravaza.dschapi.models.myaccount.UpdateSearchParamsBody;
import ie.bravaza.dschapi.models.search.SavedSearchCreateResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountApi {
    String SAVED_ADS_CREATE = "api/v1/saved-ads";
    String SAVED_ADS_DELETE = "api/v1/saved-ads/{userId}/{id}";
    String SAVED_ADS_FETCH = "api/v2/saved-ads/{userId}";
    String SAVED_ADS_PATCH = "api/v1/saved-ads";
    String SAVED_SEARCHES_CREATE = "api/v1/saved-searches";
    String SAVED_SEARCHES_DELETE = "api/v1/users/{userId}/saved/searches/{id}";
    String SAVED_SEARCHES_FETCH = "api/v1/users/{userId}/saved/searches";
    String SAVED_SEARCHES_PATCH = "api/v1/users/{userId}/saved/searches/{id}/alerts";

    /**
     * The annotations read the interface-level constants, not the Companion copies, so a path
     * edited only in the Companion would change no request.
     */
    @NotNull
    static final Companion INSTANCE = Companion.INSTANCE;

    public static final class Companion {

        static final Companion INSTANCE = new Companion();

        public static final String SAVED_ADS_CREATE = "api/v1/saved-ads";

        public static final String SAVED_ADS_FETCH = "api/v2/saved-ads/{userId}";

        public static final String SAVED_ADS_DELETE = "api/v1/saved-ads/{userId}/{id}";

        public static final String SAVED_ADS_PATCH = "api/v1/saved-ads";

        public static final String SAVED_SEARCHES_CREATE = "api/v1/saved-searches";

        public static final String SAVED_SEARCHES_DELETE = "api/v1/users/{userId}/saved/searches/{id}";

        public static final String SAVED_SEARCHES_FETCH = "api/v1/users/{userId}/saved/searches";

        public static final String SAVED_SEARCHES_PATCH = "api/v1/users/{userId}/saved/searches/{id}/alerts";

        private Companion() {
        }
    }

    /**
     * userId and adId fill {userId} and {id}, so 7 and 42 give DELETE api/v1/saved-ads/7/42. The
     * Response<Unit> wrapper hands back a non-2xx status instead of throwing it.
     */
    @DELETE(SAVED_ADS_DELETE)
    @Nullable
    Object deleteSavedAd(
            @Path("userId") final int userId,
            @Path("id") final int adId,
            @NotNull final Continuation<? super Response<Unit>> $completion
    );

    @DELETE(SAVED_SEARCHES_DELETE)
    @Nullable
    Object deleteSavedSearch(
            @Path("userId") final int userId,
            @Path("id") final int searchId,
            @NotNull Continuation<? super Response<Unit>> $completion
    );

    /**
     * Paging travels as query parameters: userId 7, pageSize 25 and offset 50 yield GET
     * api/v2/saved-ads/7?pageSize=25&from=50. This fetch is on v2, while saved-ad create, patch
     * and delete stay on v1.
     */
    @GET(SAVED_ADS_FETCH)
    @Nullable
    Object fetchAllSavedAds(
            @Path("userId") final int userId,
            @Query("pageSize") final int pageSize,
            @Query("from") final int offset,
            @NotNull final Continuation<? super SavedAdsResponse> $completion
    );

    @GET(SAVED_SEARCHES_FETCH)
    @Nullable
    Object fetchAllSavedSearches(
            @Path("userId") final int userId,
            @NotNull final Continuation<? super SavedSearchResponse> $completion
    );

    /**
     * Saving and updating an ad post the same SaveAdBody to the same path and differ only in the
     * verb: POST here, PATCH in updateSavedAd.
     */
    @POST(SAVED_ADS_CREATE)
    @Nullable
    Object saveAd(
            @Body @NotNull final SaveAdBody body,
            @NotNull final Continuation<? super Response<Unit>> $completion
    );

    /**
     * Unlike saveAd, the created search comes back as a parsed SavedSearchCreateResponse rather
     * than a bare Response.
     */
    @POST(SAVED_SEARCHES_CREATE)
    @Nullable
    Object saveSearch(
            @Body @NotNull final SavedSearchParamsBody body,
            @NotNull final Continuation<? super SavedSearchCreateResponse> $completion
    );

    @PATCH(SAVED_ADS_PATCH)
    @Nullable
    Object updateSavedAd(
            @Body @NotNull final SaveAdBody body,
            @NotNull final Continuation<? super Response<Unit>> $completion
    );

    /**
     * Returns plain Unit with no Response wrapper, so a non-2xx reply is thrown from the suspend
     * call as an HttpException rather than handed back as a status to inspect.
     */
    @PATCH(SAVED_SEARCHES_PATCH)
    @Nullable
    Object updateSearch(
            @Path("userId") final int userId,
            @Path("id") final int searchId,
            @Body @NotNull final UpdateSearchParamsBody body,
            @NotNull final Continuation<? super Unit> $completion
    );
}
