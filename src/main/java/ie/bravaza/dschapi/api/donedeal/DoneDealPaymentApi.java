/*
 * Declares a Retrofit service for paying for ads. It looks up order ids by ad or upsell type,
 * loads payment options from a v3 and a v4 endpoint, and pays by voucher, phone or PayPal. It also
 * sends SMS codes, reads order status, removes a card, follows a given URL, and fetches upsell and
 * republish bundles. Apart from the two order-id lookups, which take an ad id, the payment paths
 * are keyed by {orderId}. Several calls return a raw ResponseBody that the caller must parse.
 * Those wrapped in Response report a non-2xx status as a value rather than an error.
 */
package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.ad.donedeal.BoostInfoItem;
import ie.bravaza.dschapi.models.donedeal.bundles.OPPAOptionalExtra;
import ie.bravaza.dschapi.models.donedeal.payments.PayPalCheckoutResponse;
import ie.bravaza.dschapi.models.donedeal.payments.PaymentCompleteResponse;
import ie.bravaza.dschapi.models.donedeal.payments.SendSmsCodeResponse;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public interface DoneDealPaymentApi {
    String URL_GET_ORDER_ID = "/ddapi/legacy/adwrite/payment/{adId}";
    String URL_UPSELL_ORDER_ID = "/ddapi/legacy/adwrite/api/v3/payments/{upsellType}/{adId}/order";
    /**
     * Four constants here resolve to the identical v3 pay/{orderId} path: payment options, order
     * status, voucher payment and phone payment. Only the HTTP verb and the body separate those
     * calls.
     */
    String URL_GET_PAYMENT_OPTIONS = "/ddapi/legacy/adwrite/api/v3/payments/pay/{orderId}";
    /**
     * Same resource under v4: requestPaymentOptions uses this path, while
     * requestBackupEndpointPaymentOptions uses the v3 path above.
     */
    String URL_NEW_GET_PAYMENT_OPTIONS = "/ddapi/legacy/adwrite/api/v4/payments/pay/{orderId}";
    String URL_GET_ORDER_STATUS = "/ddapi/legacy/adwrite/api/v3/payments/pay/{orderId}";
    String URL_GET_SMS_PAYMENT_INFO = "/ddapi/legacy/adwrite/api/v3/payments/{orderId}/{smsUrlCode}";
    String URL_POST_SMS_PAYMENT_CODE = "/ddapi/legacy/adwrite/api/v3/payments/phone/{orderId}";
    String URL_PAY_BY_VOUCHER = "/ddapi/legacy/adwrite/api/v3/payments/pay/{orderId}";
    String URL_PAY_BY_PHONE = "/ddapi/legacy/adwrite/api/v3/payments/pay/{orderId}";
    String URL_PAY_PAL_CHECKOUT = "/ddapi/legacy/adwrite/api/v3/payments/paypal/checkout/order/{orderId}";
    String URL_REMOVE_CARD = "/ddapi/legacy/adwrite/api/v3/payments/removecard";
    String URL_GET_PRODUCT_UPSELLS = "/ddapi/legacy/ddapi/v1/listings/upsells";
    String URL_REPUBLISH_ORDER = "/ddapi/v2/orders/bundles/{section}";

    /**
     * The annotations below use literal key strings, not these constants, so changing one here
     * alters no request.
     */
    String AD_ID = "adId";
    String ORDER_ID = "orderId";
    String FORM_TOKEN = "formToken";
    String SMS_URL_CODE = "smsUrlCode";
    String UPSELL_TYPE = "upsellType";
    String REPUBLISH = "republish";
    String PATH_SECTION = "section";

    Companion COMPANION = Companion.INSTANCE;

    /**
     * The body comes back unparsed, and a non-2xx status fails the Single with an HttpException.
     */
    @GET(URL_GET_ORDER_ID)
    Single<ResponseBody> getOrderId(@Path("adId") String adId);

    /**
     * Both placeholders are filled from the arguments. For example, upsellType "T" and adId "42"
     * give .../payments/T/42/order.
     */
    @GET(URL_UPSELL_ORDER_ID)
    Single<Response<ResponseBody>> getUpsellOrderId(@Path("upsellType") String upsellType,
                                              @Path("adId") String adId);

    /**
     * Both payment-option calls are wrapped in Response, so a non-2xx status from either the v3 or
     * the v4 endpoint arrives as a value the caller must inspect.
     */
    @GET(URL_GET_PAYMENT_OPTIONS)
    Single<Response<ResponseBody>> requestBackupEndpointPaymentOptions(@Path("orderId") String orderId);

    @GET(URL_NEW_GET_PAYMENT_OPTIONS)
    Single<Response<ResponseBody>> requestPaymentOptions(@Path("orderId") String orderId);

    /**
     * Same annotation and path as fetchDataForFreeAd. Only the declared return wrapper differs:
     * Observable here, Single there.
     */
    @GET(URL_GET_ORDER_STATUS)
    Observable<PaymentCompleteResponse> getOrderStatus(@Path("orderId") String orderId);

    @GET(URL_GET_ORDER_STATUS)
    Single<PaymentCompleteResponse> fetchDataForFreeAd(@Path("orderId") String orderId);

    @GET(URL_GET_SMS_PAYMENT_INFO)
    Single<ResponseBody> getSmsPaymentInfo(@Path("orderId") String orderId,
                                         @Path("smsUrlCode") String smsUrlCode);

    /**
     * The formToken argument travels as an HTTP header named formToken, next to the JSON body.
     */
    @POST(URL_POST_SMS_PAYMENT_CODE)
    Single<SendSmsCodeResponse> sendSmsCode(@Path("orderId") String orderId,
                                          @Header("formToken") String formToken,
                                          @Body JSONObject json);

    /**
     * payByVoucher and payByPhone send the same verb, path, header and body type, so the JSON
     * content is the only thing that differs on the wire.
     */
    @POST(URL_PAY_BY_VOUCHER)
    Single<PaymentCompleteResponse> payByVoucher(@Path("orderId") String orderId,
                                               @Header("formToken") String formToken,
                                               @Body JSONObject json);

    @POST(URL_PAY_BY_PHONE)
    Single<PaymentCompleteResponse> payByPhone(@Path("orderId") String orderId,
                                             @Header("formToken") String formToken,
                                             @Body JSONObject json);

    /**
     * Unlike the other pay and SMS calls, this one sends no formToken header.
     */
    @POST(URL_PAY_PAL_CHECKOUT)
    Single<PayPalCheckoutResponse> payPalCheckout(@Path("orderId") String orderId,
                                                @Body JSONObject json);

    /**
     * The request carries no path, query or body values.
     */
    @DELETE(URL_REMOVE_CARD)
    Single<ResponseBody> removeCard();

    @GET
    Single<Response<ResponseBody>> fetchHistoryCheckRedirect(@Url String url);

    @POST(URL_GET_PRODUCT_UPSELLS)
    Single<List<BoostInfoItem>> fetchProductUpsells(@Body JSONObject json);

    /**
     * For example, section "cars" with republish true posts the JSON to
     * /ddapi/v2/orders/bundles/cars?republish=true.
     */
    @POST(URL_REPUBLISH_ORDER)
    Single<OPPAOptionalExtra> fetchProductRepublish(@Path("section") String section,
                                                  @Query("republish") boolean republish,
                                                  @Body JSONObject json);

    /**
     * A collection of the request paths and query and path parameter keys used with retrofit.
     * These are generally accessible to use from the API interface or anywhere else needed
     */
    final class Companion {
        static final Companion INSTANCE;

        /**
         * These mirror the interface constants, but the annotations read the interface copies, so
         * both must change together to stay equal.
         */
        public static final String URL_GET_ORDER_ID = "/ddapi/legacy/adwrite/payment/{adId}";
        public static final String URL_UPSELL_ORDER_ID = "/ddapi/legacy/adwrite/api/v3/payments/{upsellType}/{adId}/order";
        public static final String URL_GET_PAYMENT_OPTIONS = "/ddapi/legacy/adwrite/api/v3/payments/pay/{orderId}";
        public static final String URL_NEW_GET_PAYMENT_OPTIONS = "/ddapi/legacy/adwrite/api/v4/payments/pay/{orderId}";
        public static final String URL_GET_ORDER_STATUS = "/ddapi/legacy/adwrite/api/v3/payments/pay/{orderId}";
        public static final String URL_GET_SMS_PAYMENT_INFO = "/ddapi/legacy/adwrite/api/v3/payments/{orderId}/{smsUrlCode}";
        public static final String URL_POST_SMS_PAYMENT_CODE = "/ddapi/legacy/adwrite/api/v3/payments/phone/{orderId}";
        public static final String URL_PAY_BY_VOUCHER = "/ddapi/legacy/adwrite/api/v3/payments/pay/{orderId}";
        public static final String URL_PAY_BY_PHONE = "/ddapi/legacy/adwrite/api/v3/payments/pay/{orderId}";
        public static final String URL_PAY_PAL_CHECKOUT = "/ddapi/legacy/adwrite/api/v3/payments/paypal/checkout/order/{orderId}";
        public static final String URL_REMOVE_CARD = "/ddapi/legacy/adwrite/api/v3/payments/removecard";
        public static final String URL_GET_PRODUCT_UPSELLS = "/ddapi/legacy/ddapi/v1/listings/upsells";
        public static final String URL_REPUBLISH_ORDER = "/ddapi/v2/orders/bundles/{section}";

        public static final String AD_ID = "adId";
        public static final String ORDER_ID = "orderId";
        public static final String FORM_TOKEN = "formToken";
        public static final String SMS_URL_CODE = "smsUrlCode";
        public static final String UPSELL_TYPE = "upsellType";
        public static final String REPUBLISH = "republish";
        public static final String PATH_SECTION = "section";

        private Companion() {}

        static {
            INSTANCE = new Companion();
        }
    }
}
