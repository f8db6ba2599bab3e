package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.ad.donedeal.BoostInfoItem;
import ie.bravaza.dschapi.models.donedeal.bundles.OPPAOptionalExtra;
import ie.bravaza.dschapi.models.donedeal.payments.PayPalCheckoutResponse;
import ie.bravaza.dschapi.models.donedeal.payments.PaymentCompleteResponse;
import ie.bravaza.dschapi.models.donedeal.payments.SendSmsCodeResponse;

import java.util.List;

import jr.p0_2;

import nr.a_2;
import nr.b_2;
import nr.f_2;
import nr.o_2;
import nr.s_2;
import nr.t_2;
import nr.y_2;

import okhttp3.ResponseBody;

import oo.i_2;
import oo.n_2;

import org.json.JSONObject;

/**
 * Every path and key here is repeated in Companion. The annotations read the interface copies, so
 * the two must stay identical.
 */
public interface DoneDealPaymentApi {
    String URL_GET_ORDER_ID = "/ddapi/legacy/adwrite/payment/{adId}";
    String URL_UPSELL_ORDER_ID = "/ddapi/legacy/adwrite/api/v3/payments/{upsellType}/{adId}/order";
    /**
     * URL_GET_PAYMENT_OPTIONS, URL_GET_ORDER_STATUS, URL_PAY_BY_VOUCHER and URL_PAY_BY_PHONE are
     * the same v3 "pay/{orderId}" path. Calls on them differ only by annotation, header and body.
     * URL_NEW_GET_PAYMENT_OPTIONS is the v4 form of the same path.
     */
    String URL_GET_PAYMENT_OPTIONS = "/ddapi/legacy/adwrite/api/v3/payments/pay/{orderId}";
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

    String AD_ID = "adId";
    /**
     * These keys match the placeholders and header names in the annotations above. FORM_TOKEN
     * names a header, not a path placeholder.
     */
    String ORDER_ID = "orderId";
    String FORM_TOKEN = "formToken";
    String SMS_URL_CODE = "smsUrlCode";
    String UPSELL_TYPE = "upsellType";
    String REPUBLISH = "republish";
    String PATH_SECTION = "section";

    Companion COMPANION = Companion.INSTANCE;

    @f_2(URL_GET_ORDER_ID)
    n_2<ResponseBody> getOrderId(@s_2("adId") String adId);

    @f_2(URL_UPSELL_ORDER_ID)
    n_2<p0_2<ResponseBody>> getUpsellOrderId(@s_2("upsellType") String upsellType,
                                              @s_2("adId") String adId);

    /**
     * Uses the v3 path, while requestPaymentOptions below uses the v4 one.
     */
    @f_2(URL_GET_PAYMENT_OPTIONS)
    n_2<p0_2<ResponseBody>> requestBackupEndpointPaymentOptions(@s_2("orderId") String orderId);

    @f_2(URL_NEW_GET_PAYMENT_OPTIONS)
    n_2<p0_2<ResponseBody>> requestPaymentOptions(@s_2("orderId") String orderId);

    /**
     * Same annotation and path as fetchDataForFreeAd. Only the declared return wrapper differs:
     * i_2 here, n_2 there.
     */
    @f_2(URL_GET_ORDER_STATUS)
    i_2<PaymentCompleteResponse> getOrderStatus(@s_2("orderId") String orderId);

    @f_2(URL_GET_ORDER_STATUS)
    n_2<PaymentCompleteResponse> fetchDataForFreeAd(@s_2("orderId") String orderId);

    @f_2(URL_GET_SMS_PAYMENT_INFO)
    n_2<ResponseBody> getSmsPaymentInfo(@s_2("orderId") String orderId,
                                         @s_2("smsUrlCode") String smsUrlCode);

    /**
     * formToken is written as nr.i_2 because this file imports oo.i_2, so the bare name i_2 means
     * that type here. The same holds for payByVoucher and payByPhone.
     */
    @o_2(URL_POST_SMS_PAYMENT_CODE)
    n_2<SendSmsCodeResponse> sendSmsCode(@s_2("orderId") String orderId,
                                          @nr.i_2("formToken") String formToken,
                                          @a_2 JSONObject json);

    @o_2(URL_PAY_BY_VOUCHER)
    n_2<PaymentCompleteResponse> payByVoucher(@s_2("orderId") String orderId,
                                               @nr.i_2("formToken") String formToken,
                                               @a_2 JSONObject json);

    @o_2(URL_PAY_BY_PHONE)
    n_2<PaymentCompleteResponse> payByPhone(@s_2("orderId") String orderId,
                                             @nr.i_2("formToken") String formToken,
                                             @a_2 JSONObject json);

    @o_2(URL_PAY_PAL_CHECKOUT)
    n_2<PayPalCheckoutResponse> payPalCheckout(@s_2("orderId") String orderId,
                                                @a_2 JSONObject json);

    @b_2(URL_REMOVE_CARD)
    n_2<ResponseBody> removeCard();

    /**
     * This is the only method whose annotation carries no path. Each call relies on its url
     * argument for the target instead.
     */
    @f_2
    n_2<p0_2<ResponseBody>> fetchHistoryCheckRedirect(@y_2 String url);

    @o_2(URL_GET_PRODUCT_UPSELLS)
    n_2<List<BoostInfoItem>> fetchProductUpsells(@a_2 JSONObject json);

    /**
     * section fills {section} (PATH_SECTION). republish is sent as a query flag (REPUBLISH)
     * alongside the JSON body.
     */
    @o_2(URL_REPUBLISH_ORDER)
    n_2<OPPAOptionalExtra> fetchProductRepublish(@s_2("section") String section,
                                                  @t_2("republish") boolean republish,
                                                  @a_2 JSONObject json);

    /**
     * A collection of the request paths and query and path parameter keys used with retrofit.
     * These are generally accessible to use from the API interface or anywhere else needed
     */
    final class Companion {
        /**
         * Single instance, created in the static block. The private constructor keeps it the only
         * one, and COMPANION points to it.
         */
        static final Companion INSTANCE;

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
