/*
 * Declares the Retrofit endpoints for a user's listing history: reading browsing history and
 * recommended listings, saving and unsaving one listing by id, and clearing the history. Each
 * method is a Kotlin suspend function: the result goes to the Continuation, and a non-2xx status
 * surfaces as an HttpException. Each URL constant starts with "/", so Retrofit resolves it against
 * the host of the base URL.
 */
package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvert;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DoneDealAdHistoryApi {

    /**
     * Must match the {adId} placeholder in both save URLs, or Retrofit rejects the method when it
     * first parses it.
     */
    String PATH_AD_ID = "adId";

    String URL_GET_BROWSING_HISTORY = "/ddapi/legacy/accounts/api/v5/dashboard/listings/browsing-history ";

    String URL_GET_RECOMMENDED = "/ddapi/legacy/accounts/api/v5/dashboard/listings/recommended";

    /**
     * saveAd("123") requests /ddapi/legacy/adview/api/v3/save/123; the id is URL-encoded, so a "/"
     * in it becomes %2F instead of a new path segment.
     */
    String URL_SAVE_AD = "/ddapi/legacy/adview/api/v3/save/{" + PATH_AD_ID + "}";

    String URL_REMOVE_SAVED_AD = "/ddapi/legacy/adview/api/v3/unsave/{" + PATH_AD_ID + "}";

    String URL_DELETE_HISTORY = "/ddapi/legacy/accounts/api/v5/dashboard/listings/browsing-history/clear";

    Companion COMPANION = Companion.INSTANCE;

    @GET (URL_GET_BROWSING_HISTORY)
    Object getBrowsingHistory(Continuation<? super List<? extends DoneDealAdvert>> $completion);

    @GET (URL_GET_RECOMMENDED)
    Object getRecommendedAds(Continuation<? super List<? extends DoneDealAdvert>> $completion);

    @GET (URL_SAVE_AD)
    Object saveAd(@Path (PATH_AD_ID) String id, Continuation<? super Unit> $completion);

    @GET (URL_REMOVE_SAVED_AD)
    Object unSaveAd(@Path (PATH_AD_ID) String id, Continuation<? super Unit> $completion);

    /**
     * The Boolean is converted from the response body, not taken from the status code.
     */
    @DELETE (URL_DELETE_HISTORY)
    Object deleteAdHistory(Continuation<? super Boolean> $completion);

    /**
     * Repeats the interface's constants with the same values. The annotations read the interface
     * copies, so edit both sets together.
     */
    final static class Companion {
        static final Companion INSTANCE = new Companion();

        public static final String PATH_AD_ID = "adId";

        public static final String URL_GET_BROWSING_HISTORY = "/ddapi/legacy/accounts/api/v5/dashboard/listings/browsing-history ";

        public static final String URL_GET_RECOMMENDED = "/ddapi/legacy/accounts/api/v5/dashboard/listings/recommended";

        public static final String URL_SAVE_AD = "/ddapi/legacy/adview/api/v3/save/{" + PATH_AD_ID + "}";

        public static final String URL_REMOVE_SAVED_AD = "/ddapi/legacy/adview/api/v3/unsave/{" + PATH_AD_ID + "}";

        public static final String URL_DELETE_HISTORY = "/ddapi/legacy/accounts/api/v5/dashboard/listings/browsing-history/clear";

        private Companion() {
        }
    }
}
