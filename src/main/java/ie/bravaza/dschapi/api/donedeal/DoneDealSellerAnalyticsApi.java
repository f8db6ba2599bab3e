package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.donedeal.selleranalytics.PrivateAnalyticsDataResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import org.json.JSONObject;

/**
 * Constants are duplicated in Companion and must match the ones here.
 */
public interface DoneDealSellerAnalyticsApi {
    String URL_FETCH_SELLER_ANALYTICS = "/ddapi/v1/listings/{adId}/analytics";

    String PATH_AD_ID = "adId";

    Companion COMPANION = Companion.INSTANCE;

    /**
     * adId fills {adId} (PATH_AD_ID) and the JSON goes as the body. The result arrives through
     * $completion as a PrivateAnalyticsDataResponse.
     */
    @POST(URL_FETCH_SELLER_ANALYTICS)
    Object fetchSellerAnalytics(@Path("adId") String adId,
                                 @Body JSONObject json,
                                 Continuation<? super PrivateAnalyticsDataResponse> $completion);

    /**
     * A collection of the request paths and query and path parameter keys used with retrofit.
     * These are generally accessible to use from the API interface or anywhere else needed
     */
    final class Companion {
        static final Companion INSTANCE;

        public static final String URL_FETCH_SELLER_ANALYTICS = "/ddapi/v1/listings/{adId}/analytics";

        public static final String PATH_AD_ID = "adId";

        private Companion() {}

        static {
            INSTANCE = new Companion();
        }
    }
}
