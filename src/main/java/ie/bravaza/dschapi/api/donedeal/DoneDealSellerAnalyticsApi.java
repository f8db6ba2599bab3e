package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.donedeal.selleranalytics.PrivateAnalyticsDataResponse;

import nr.a_2;
import nr.o_2;
import nr.s_2;

import org.json.JSONObject;

import qp.d_2;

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
    @o_2(URL_FETCH_SELLER_ANALYTICS)
    Object fetchSellerAnalytics(@s_2("adId") String adId,
                                 @a_2 JSONObject json,
                                 d_2<? super PrivateAnalyticsDataResponse> $completion);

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
