/*
 * Declares Retrofit endpoints for a payment checkout. They create a payment intent, either for an
 * ad with a quantity or from a request body alone, and create an ephemeral key tied to an ad or to
 * a checkout id. Retrofit builds each Call from these annotations, and nothing is sent until the
 * caller executes or enqueues it. The Companion class repeats the constants and is exposed as one
 * instance through COMPANION.
 */
package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.donedeal.payments.StripePurchaseResponse;
import ie.bravaza.dschapi.models.payments.DDEphemeralKeyResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import org.json.JSONObject;

public interface DoneDealStripeApi {
    String URL_BUY_NOW = "/ddapi/legacy/adview/api/v3/stripe/checkout/paymentintent/{adId}";
    String PATH_AD_ID = "adId";
    String PATH_ID = "id";
    String QUERY_QUANTITY = "quantity";
    String URL_CREATE_EPHEMERAL_KEY = "/ddapi/legacy/adview/api/v3/stripe/checkout/ephemeral/{adId}";
    String URL_PAYMENT_INTENT = "/ddapi/legacy/adwrite/api/v3/stripe/payment/payment-intent";
    String URL_CREATE_CHECKOUT_EPHEMERAL_KEY = "/ddapi/legacy/adwrite/api/v3/stripe/payment/ephemeral-key/{id}";
    /**
     * Retrofit substitutes adId into the path, URL-encoded, and appends quantity as a query
     * parameter, leaving it out when quantity is null.
     */
    @POST(URL_BUY_NOW)
    Call<StripePurchaseResponse> getPaymentIntent(@Path(PATH_AD_ID) String adId,
                                                  @Query(QUERY_QUANTITY) String quantity,
                                                  @Body JSONObject postBody);

    /**
     * This overload has no path or query values, and Retrofit tells the two methods apart by
     * signature.
     */
    @POST(URL_PAYMENT_INTENT)
    Call<StripePurchaseResponse> getPaymentIntent(@Body JSONObject postBody);

    @POST(URL_CREATE_EPHEMERAL_KEY)
    Call<DDEphemeralKeyResponse> createEphemeralKey(@Path(PATH_AD_ID) String adId,
                                                  @Body JSONObject postBody);

    /**
     * The key is built from a generic id rather than an ad id, matching the {id} placeholder.
     */
    @POST(URL_CREATE_CHECKOUT_EPHEMERAL_KEY)
    Call<DDEphemeralKeyResponse> createCheckoutEphemeralKey(@Path(PATH_ID) String id,
                                                          @Body JSONObject postBody);

    DoneDealStripeApi.Companion COMPANION = DoneDealStripeApi.Companion.INSTANCE;

    /**
     * Holds the same values as the interface constants, so when one path changes, edit both sets
     * to keep them equal.
     */
    final class Companion {
        public static final String PATH_AD_ID = "adId";
        public static final String PATH_ID = "id";
        public static final String QUERY_QUANTITY = "quantity";
        public static final String URL_BUY_NOW = "/ddapi/legacy/adview/api/v3/stripe/checkout/paymentintent/{adId}";
        public static final String URL_CREATE_CHECKOUT_EPHEMERAL_KEY = "/ddapi/legacy/adwrite/api/v3/stripe/payment/ephemeral-key/{id}";
        public static final String URL_CREATE_EPHEMERAL_KEY = "/ddapi/legacy/adview/api/v3/stripe/checkout/ephemeral/{adId}";
        public static final String URL_PAYMENT_INTENT = "/ddapi/legacy/adwrite/api/v3/stripe/payment/payment-intent";
        static final ie.bravaza.dschapi.api.donedeal.DoneDealStripeApi.Companion INSTANCE = new ie.bravaza.dschapi.api.donedeal.DoneDealStripeApi.Companion();

        private Companion() {
        }
    }
}
