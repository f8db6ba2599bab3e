/*
 * Retrofit interface for a listing's detail screen: it fetches property details, a checkout
 * summary and report reasons, and posts reports, tracking events and replies. It mixes three call
 * styles. Call objects send nothing until executed or enqueued. Completables fire on subscription
 * and need an RxJava 3 call adapter registered on Retrofit. Suspend calls are marked by the
 * trailing Continuation. The Companion holds copies of the path strings, while the annotations use
 * the interface-level ones.
 */
package ie.bravaza.dschapi.api.daft;

import ie.bravaza.dschapi.ApiConstants;
import ie.bravaza.dschapi.models.ad.AdCheckoutSummary;
import ie.bravaza.dschapi.models.ad.AdReplyMessageBody;
import ie.bravaza.dschapi.models.ad.ReportAdReasonDto;
import ie.bravaza.dschapi.models.ad.ReportAdRequest;
import ie.bravaza.dschapi.models.ad.daft.PropertyDetailsResponse;
import ie.bravaza.dschapi.models.tracking.AnalyticsEventBody;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdDetailsApi {
    String GET_CHECKOUT_SUMMARY = "v1/checkout/summary/{orderId}";
    String GET_PROPERTY_DETAILS = "v1/listing/{id}";
    String GET_PROPERTY_DETAILS_LEGACY = "v1/legacy/listing/{siteAdId}";
    String GET_REPORT_AD_REASONS = "v1/report/reasons";
    String POST_AD_MESSAGE = "v4/reply";
    String POST_REPORT_AD = "v1/report";
    String POST_TRACK_EVENT = "v1/tracking";

    @NotNull
    static final Companion INSTANCE = Companion.INSTANCE;

    public static final class Companion {

        static final Companion INSTANCE = new Companion();

        public static final String GET_PROPERTY_DETAILS = "v1/listing/{id}";

        public static final String GET_PROPERTY_DETAILS_LEGACY = "v1/legacy/listing/{siteAdId}";

        public static final String POST_AD_MESSAGE = "v4/reply";

        public static final String POST_TRACK_EVENT = "v1/tracking";

        public static final String POST_REPORT_AD = "v1/report";

        public static final String GET_REPORT_AD_REASONS = "v1/report/reasons";

        public static final String GET_CHECKOUT_SUMMARY = "v1/checkout/summary/{orderId}";

        private Companion() {
        }
    }

    /**
     * orderId fills {orderId}, so 9 gives GET v1/checkout/summary/9. A non-2xx reply is thrown,
     * since there is no Response wrapper.
     */
    @GET(GET_CHECKOUT_SUMMARY)
    @Nullable
    Object getCheckoutSummary(
            @Path("orderId") final int orderId,
            @NotNull Continuation<? super AdCheckoutSummary> $completion
    );

    /**
     * Both detail lookups decode into PropertyDetailsResponse. This one keys on the id placed in
     * {id}, while getPropertyDetailsLegacy keys on a site ad id, so 42 gives v1/legacy/listing/42.
     */
    @GET(GET_PROPERTY_DETAILS)
    @NotNull
    Call<PropertyDetailsResponse> getPropertyDetails(@Path("id") final int id);

    @GET(GET_PROPERTY_DETAILS_LEGACY)
    @NotNull
    Call<PropertyDetailsResponse> getPropertyDetailsLegacy(@Path("siteAdId") final int id);

    @GET(GET_REPORT_AD_REASONS)
    @Nullable
    Object getReportAdReasons(
            @NotNull Continuation<? super List<? extends ReportAdReasonDto>> $completion
    );

    /**
     * A Completable reports only success or failure, so any body the report endpoint returns is
     * not read.
     */
    @POST(POST_REPORT_AD)
    @NotNull
    Completable postReportAd(@Body @NotNull final ReportAdRequest body);

    @POST(POST_TRACK_EVENT)
    @NotNull
    Completable postTrackEvent(@Body @NotNull final AnalyticsEventBody body);

    /**
     * Both sendMessage overloads post to v4/reply; this one sends no reCAPTCHA headers.
     */
    @POST(POST_AD_MESSAGE)
    @NotNull
    Completable sendMessage(@Body @NotNull final AdReplyMessageBody body);

    /**
     * Sends the token and action as the Recaptcha-Token and Recaptcha-Action headers, with the
     * header names taken from ApiConstants.
     */
    @POST(POST_AD_MESSAGE)
    @NotNull
    Completable sendMessage(
            @Body @NotNull final AdReplyMessageBody body,
            @Header(ApiConstants.HEADER_RECAPTCHA_TOKEN) @NotNull final String reCaptchaToken,
            @Header(ApiConstants.HEADER_RECAPTCHA_ACTION) @NotNull final String reCaptchaAction
    );
}
