package ie.bravaza.dschapi.api.donedeal;

import com.google.gson.JsonObject;

import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvert;
import ie.bravaza.dschapi.models.ad.donedeal.SectionDeprecated;
import ie.bravaza.dschapi.models.ad.donedeal.ads.DDSectionResponseDto;
import ie.bravaza.dschapi.models.donedeal.FeaturedPromo;
import ie.bravaza.dschapi.models.donedeal.GetRemoteConfig;
import ie.bravaza.dschapi.models.donedeal.TrackPhoneResponse;
import ie.bravaza.dschapi.models.search.donedeal.FinanceLinkResponse;
import ie.bravaza.dschapi.models.search.donedeal.InstantAlertResponse;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Endpoint paths and parameter keys. Every {name} placeholder in a template must equal the key
 * passed to Path by the method using it, so renaming only one side breaks that call.
 */
public interface DoneDealGeneralApi {

    /**
     * Extends the URL_VIEW_AD path. getEncryptedPhone fills {adId} from an int, while viewAd fills
     * it from a String.
     */
    String URL_PHONE_REVEAL = "/ddapi/v1/listings/{adId}/phonereveal";

    String URL_SAVE_AD = "/ddapi/legacy/adview/api/v3/save/{adId}";

    String URL_REMOVE_SAVED_AD = "/ddapi/legacy/adview/api/v3/unsave/{adId}";

    String URL_SAVE_SEARCH = "/ddapi/legacy/accounts/api/v4/alert";

    String URL_LEGACY_SAVED_SEARCHES = "/ddapi/legacy/accounts/api/v4/alert/all";

    String URL_SAVED_SEARCHES = "/ddapi/v1/users/savedsearches";

    /**
     * URL_SAVED_SEARCH and URL_MODIFY_SAVED_SEARCHES hold the same path but name the placeholder
     * differently ({searchId} and {id}). Each must stay paired with PATH_SEARCH_ID or PATH_ID.
     */
    String URL_SAVED_SEARCH = "/ddapi/v1/users/savedsearches/{searchId}";

    String URL_MODIFY_SAVED_SEARCHES = "/ddapi/v1/users/savedsearches/{id}";

    /**
     * This path, URL_FORGOT_PASSWORD and LEGACY_URL_FIND_ADS start with /legacy, not /ddapi/legacy
     * as the others do.
     */
    String URL_UPDATE_SAVE_NEW_CAR_AD = "/legacy/accounts/api/v3/savedAds/savedNewCarAd/{isAdSaved}";

    String URL_SEND_MESSAGE_TO_ADVERTISER = "/ddapi/legacy/adwrite/api/v3/contact/ad/{adId}";

    String URL_SEND_VERIFY_SMS = "/ddapi/legacy/accounts/api/v3/verification/phone/send";

    String URL_SMS_AUTH_CODE = "/ddapi/legacy/accounts/api/v4/verification/phone/confirm";

    String URL_VERIFICATION_EMAIL_RESEND = "/ddapi/legacy/accounts/api/v3/verification/email/resend";

    String URL_VIEW_AD = "/ddapi/v1/listings/{adId}";

    String URL_TRACK_SELLER_PHONE = "/ddapi/legacy/adview/api/v3/log/{adId}/{trackType}";

    String URL_TRACK_DEALER = "/ddapi/legacy/adview/api/v3/log/{dealerId}/{contactMethod}/dealer";

    String URL_SECTIONS_LEGACY = "/ddapi/legacy/adview/api/v5/homepage/sections";

    String URL_REGISTER_DEVICE = "/ddapi/legacy/accounts/api/v2/register/device/android";

    /**
     * This template names its placeholder {ad}, not {adId}, so saveSimilarSearch binds it through
     * PATH_SIMILAR_AD. The precheck path below uses {adId} and PATH_AD_ID.
     */
    String URL_SIMILAR_SEARCH = "/ddapi/v1/users/savedsearches/ad/{ad}";

    String URL_SIMILAR_SEARCH_PRECHECK = "/ddapi/v1/users/savedsearches/ad/{adId}/precheck";

    String URL_SECTIONS = "/ddapi/v1/homepage/mobile";

    String URL_UNREGISTER_DEVICE = "/ddapi/legacy/accounts/api/v2/unregister/device/android";

    String URL_FORGOT_PASSWORD = "/legacy/accounts/api/v3/forgotpassword";

    String URL_PHONE_VERIFICATION = "/ddapi/legacy/adwrite/publish/section/{sectionName}/requires-phone-verification";

    String URL_VERIFY_EMAIL = "/ddapi/legacy/accounts/api/v3/verification/email/{verifyEmailCode}";

    String URL_NEW_FIND_ADS = "/ddapi/v1/search";

    String LEGACY_URL_FIND_ADS = "/legacy/search/api/v4/find/";

    String URL_REMOTE_CONFIG = "/ddapi/legacy/adview/api/v2/config/Android";

    String URL_GET_MODELS_FOR_MAKE = "/ddapi/v1/search/filters/{section}/{make}";

    String URL_GET_TRIMS_FOR_MODEL = "/ddapi/v1/search/filters/{section}/{make}/{model}";

    String LEGACY_URL_GET_VALUES_FOR_FILTER = "/ddapi/legacy/search/api/v4/sections/filters/search/{section}/{filterName}/{filterValue}/values/";

    String URL_DEALER_STOCK = "/ddapi/legacy/search/api/v4/dealer/showroom/";

    String URL_FEATURED_DEALER = "/ddapi/legacy/search/api/v3/promo/dealer/featured";

    /**
     * The three review-click paths have no placeholders. The ad and review ids reach them only as
     * Query values keyed adId and reviewId.
     */
    String URL_TRACK_CAR_REVIEW_ANCHOR_CLICK = "/ddapi/legacy/adview/api/v1/log/clickedCarReviewAnchor";

    String URL_TRACK_VIDEO_CAR_REVIEW_CLICK = "/ddapi/legacy/adview/api/v1/log/clickedReviewVideo";

    String URL_TRACK_WRITTEN_CAR_REVIEW_CLICK = "/ddapi/legacy/adview/api/v1/log/clickedReview";

    String URL_SUBMIT_USER_CONSENT = "/ddapi/legacy/accounts/api/v3/consent";

    String URL_SAVE_SEARCH_PRECHECK = "/ddapi/v1/users/savedsearches/precheck";

    String URL_SAVED_SEARCH_PARAMS = "/ddapi/legacy/accounts/api/v4/alert/params";

    /**
     * The PATH_ prefix does not fix how a key is used. PATH_AD_ID also serves as a Query key in the
     * review-click calls, and PATH_QUERY_CAMPAIGN is used only with Query.
     */
    String PATH_AD_ID = "adId";
    String PATH_TRACK_TYPE = "trackType";
    String PATH_SECTIONNAME = "sectionName";
    String PATH_IS_AD_SAVED = "isAdSaved";
    String PATH_DEALER_ID = "dealerId";
    String PATH_CONTACT_METHOD = "contactMethod";
    String PATH_QUERY_CAMPAIGN = "campaign";
    String REVIEW_ID = "reviewId";
    String PATH_VERIFY_EMAIL_CODE = "verifyEmailCode";
    String PATH_SECTION = "section";
    String PATH_MAKE = "make";
    String PATH_MODEL = "model";
    String PATH_FILTER_NAME = "filterName";
    String PATH_FILTER_VALUE = "filterValue";
    String PATH_ID = "id";
    String PATH_SEARCH_ID = "searchId";
    String SOURCE = "enquirySource";
    String NOTIFICATION_TRACKING_ID = "pushNotificationTrackingId";
    String NUM_ADS = "numAds";
    String PATH_SIMILAR_AD = "ad";
    String OFFSET = "offset";
    String LIMIT = "limit";

    String SIZE = "size";

    String PAGE ="page";

    /**
     * Used with Header as a header name in viewAd, not as a path or Query key.
     */
    String HEADER_RECOMMENDATION_ID = "dd_recommendation_user";

    /**
     * Repeats every constant of the interface with an identical value. An edit to one copy must be
     * made in the other, or code reading Companion and code reading the interface get different
     * paths or keys.
     */
    final class Companion {
        public static final String HEADER_RECOMMENDATION_ID = "dd_recommendation_user";
        public static final String LEGACY_URL_FIND_ADS = "/legacy/search/api/v4/find/";
        public static final String LEGACY_URL_GET_VALUES_FOR_FILTER = "/ddapi/legacy/search/api/v4/sections/filters/search/{section}/{filterName}/{filterValue}/values/";
        public static final String LIMIT = "limit";
        public static final String NOTIFICATION_TRACKING_ID = "pushNotificationTrackingId";
        public static final String NUM_ADS = "numAds";
        public static final String OFFSET = "offset";
        public static final String PAGE = "page";
        public static final String PATH_AD_ID = "adId";
        public static final String PATH_CONTACT_METHOD = "contactMethod";
        public static final String PATH_DEALER_ID = "dealerId";
        public static final String PATH_FILTER_NAME = "filterName";
        public static final String PATH_FILTER_VALUE = "filterValue";
        public static final String PATH_ID = "id";
        public static final String PATH_IS_AD_SAVED = "isAdSaved";
        public static final String PATH_MAKE = "make";
        public static final String PATH_MODEL = "model";
        public static final String PATH_QUERY_CAMPAIGN = "campaign";
        public static final String PATH_SEARCH_ID = "searchId";
        public static final String PATH_SECTION = "section";
        public static final String PATH_SECTIONNAME = "sectionName";
        public static final String PATH_SIMILAR_AD = "ad";
        public static final String PATH_TRACK_TYPE = "trackType";
        public static final String PATH_VERIFY_EMAIL_CODE = "verifyEmailCode";
        public static final String REVIEW_ID = "reviewId";
        public static final String SIZE = "size";
        public static final String SOURCE = "enquirySource";
        public static final String URL_DEALER_STOCK = "/ddapi/legacy/search/api/v4/dealer/showroom/";
        public static final String URL_FEATURED_DEALER = "/ddapi/legacy/search/api/v3/promo/dealer/featured";
        public static final String URL_FORGOT_PASSWORD = "/legacy/accounts/api/v3/forgotpassword";
        public static final String URL_GET_MODELS_FOR_MAKE = "/ddapi/v1/search/filters/{section}/{make}";
        public static final String URL_GET_TRIMS_FOR_MODEL = "/ddapi/v1/search/filters/{section}/{make}/{model}";
        public static final String URL_LEGACY_SAVED_SEARCHES = "/ddapi/legacy/accounts/api/v4/alert/all";
        public static final String URL_MODIFY_SAVED_SEARCHES = "/ddapi/v1/users/savedsearches/{id}";
        public static final String URL_NEW_FIND_ADS = "/ddapi/v1/search";
        public static final String URL_PHONE_REVEAL = "/ddapi/v1/listings/{adId}/phonereveal";
        public static final String URL_PHONE_VERIFICATION = "/ddapi/legacy/adwrite/publish/section/{sectionName}/requires-phone-verification";
        public static final String URL_REGISTER_DEVICE = "/ddapi/legacy/accounts/api/v2/register/device/android";
        public static final String URL_REMOTE_CONFIG = "/ddapi/legacy/adview/api/v2/config/Android";
        public static final String URL_REMOVE_SAVED_AD = "/ddapi/legacy/adview/api/v3/unsave/{adId}";
        public static final String URL_SAVED_SEARCH = "/ddapi/v1/users/savedsearches/{searchId}";
        public static final String URL_SAVED_SEARCHES = "/ddapi/v1/users/savedsearches";
        public static final String URL_SAVED_SEARCH_PARAMS = "/ddapi/legacy/accounts/api/v4/alert/params";
        public static final String URL_SAVE_AD = "/ddapi/legacy/adview/api/v3/save/{adId}";
        public static final String URL_SAVE_SEARCH = "/ddapi/legacy/accounts/api/v4/alert";
        public static final String URL_SAVE_SEARCH_PRECHECK = "/ddapi/v1/users/savedsearches/precheck";
        public static final String URL_SECTIONS = "/ddapi/v1/homepage/mobile";
        public static final String URL_SECTIONS_LEGACY = "/ddapi/legacy/adview/api/v5/homepage/sections";
        public static final String URL_SEND_MESSAGE_TO_ADVERTISER = "/ddapi/legacy/adwrite/api/v3/contact/ad/{adId}";
        public static final String URL_SEND_VERIFY_SMS = "/ddapi/legacy/accounts/api/v3/verification/phone/send";
        public static final String URL_SIMILAR_SEARCH = "/ddapi/v1/users/savedsearches/ad/{ad}";
        public static final String URL_SIMILAR_SEARCH_PRECHECK = "/ddapi/v1/users/savedsearches/ad/{adId}/precheck";
        public static final String URL_SMS_AUTH_CODE = "/ddapi/legacy/accounts/api/v4/verification/phone/confirm";
        public static final String URL_SUBMIT_USER_CONSENT = "/ddapi/legacy/accounts/api/v3/consent";
        public static final String URL_TRACK_CAR_REVIEW_ANCHOR_CLICK = "/ddapi/legacy/adview/api/v1/log/clickedCarReviewAnchor";
        public static final String URL_TRACK_DEALER = "/ddapi/legacy/adview/api/v3/log/{dealerId}/{contactMethod}/dealer";
        public static final String URL_TRACK_SELLER_PHONE = "/ddapi/legacy/adview/api/v3/log/{adId}/{trackType}";
        public static final String URL_TRACK_VIDEO_CAR_REVIEW_CLICK = "/ddapi/legacy/adview/api/v1/log/clickedReviewVideo";
        public static final String URL_TRACK_WRITTEN_CAR_REVIEW_CLICK = "/ddapi/legacy/adview/api/v1/log/clickedReview";
        public static final String URL_UNREGISTER_DEVICE = "/ddapi/legacy/accounts/api/v2/unregister/device/android";
        public static final String URL_UPDATE_SAVE_NEW_CAR_AD = "/legacy/accounts/api/v3/savedAds/savedNewCarAd/{isAdSaved}";
        public static final String URL_VERIFICATION_EMAIL_RESEND = "/ddapi/legacy/accounts/api/v3/verification/email/resend";
        public static final String URL_VERIFY_EMAIL = "/ddapi/legacy/accounts/api/v3/verification/email/{verifyEmailCode}";
        public static final String URL_VIEW_AD = "/ddapi/v1/listings/{adId}";

        /**
         * The constructor is private, so INSTANCE is the only Companion and is reached through
         * COMPANION.
         */
        private Companion() {}

        static final Companion INSTANCE = new Companion();
    }

    /**
     * Interface fields are implicitly public static final, so this always refers to
     * Companion.INSTANCE.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Returns the list of all sections.
     *
     */
    @GET(URL_SECTIONS_LEGACY)
    Single<List<SectionDeprecated>> getAllSectionsDeprecated();

    /**
     * The path has no {adId} placeholder, so the ad id is passed through Query under the key adId.
     */
    @GET(URL_TRACK_CAR_REVIEW_ANCHOR_CLICK)
    Single<ResponseBody> trackCarReviewAnchorClick(@Query(PATH_AD_ID) String adId);

    @GET(URL_TRACK_VIDEO_CAR_REVIEW_CLICK)
    Single<ResponseBody> trackVideoCarReviewClick(@Query(PATH_AD_ID) String adId, @Query(REVIEW_ID) String reviewId);

    @GET(URL_TRACK_WRITTEN_CAR_REVIEW_CLICK)
    Single<ResponseBody> trackWrittenCarReviewClick(@Query(PATH_AD_ID) String adId, @Query(REVIEW_ID) String reviewId);

    /**
     * Register a device's push notification token for push notifications
     */
    @POST(URL_REGISTER_DEVICE)
    Call<ResponseBody> registerDeviceForNotifications(@Body JSONObject jsonBody);

    /**
     * Same endpoint and body type as registerDeviceForNotifications; only the return wrapper
     * differs. A change to one belongs in both.
     */
    @POST(URL_REGISTER_DEVICE)
    Single<ResponseBody> rxRegisterDeviceForNotifications(@Body JSONObject jsonBody);

    /**
     * Unregister a device's push notification token for push notifications
     */
    @POST(URL_UNREGISTER_DEVICE)
    Single<ResponseBody> rxUnregisterDeviceForNotifications(@Body JSONObject jsonBody);

    /**
     *  modify saved search by id
     */
    @PUT(URL_MODIFY_SAVED_SEARCHES)
    Single<ResponseBody> updateSavedSearch(  @Path(PATH_ID) int id,
                                             @Body JSONObject jsonBody);

    /**
     * Same path as updateSavedSearch, but it binds {searchId} from a String, while
     * updateSavedSearch binds {id} from an int.
     */
    @PUT(URL_SAVED_SEARCH)
    Single<ResponseBody> legacyUpdateSavedSearch(
            @Path(PATH_SEARCH_ID) String id,
            @Body JSONObject jsonBody
    );

    /**
     * Save a newCar ad to a users saved ads list
     *
     * @param isAdSaved saved state of the ad
     * @param json Saved Ad JsonBody for new car
     */
    @POST(URL_UPDATE_SAVE_NEW_CAR_AD)
    Single<ResponseBody> updateSaveNewCarAd(
            @Path(PATH_IS_AD_SAVED) String isAdSaved,
            @Body JsonObject json);

    /**
     * Same endpoint as updateSaveNewCarAd. isAdSaved is a String placed into the {isAdSaved} path
     * segment.
     */
    @POST(URL_UPDATE_SAVE_NEW_CAR_AD)
    Single<ResponseBody> updateSaveNewCarAdRx(
            @Path(PATH_IS_AD_SAVED) String isAdSaved,
            @Body JsonObject json);

    /**
     * Logs when a lead (message, sms or phone number) is sent to an advertiser.
     *
     * @param adId to the reference of the Advert that the lead was sent for
     */
    @GET(URL_TRACK_SELLER_PHONE)
    Single<ResponseBody> trackSellerPhone(@Path(PATH_AD_ID) String adId,
                                          @Path(PATH_TRACK_TYPE) String trackType,
                                          @Query(SOURCE) String source,
                                          @Query(NOTIFICATION_TRACKING_ID) String pushNotificationTrackingId);

    /**
     * Get the mobile number for the user to ring
     *
     * @param adId id of the ad that the phone number is required for
     * @param token token to confirm the user has passed the recaptcha evaluation
     * @return TrackPhoneResponse object
     */
    @GET(URL_PHONE_REVEAL)
    Single<TrackPhoneResponse> getEncryptedPhone(@Path(PATH_AD_ID) int adId,
                                                 @Header("Recaptcha-Token") String token);

    /**
     * campaignId is a primitive int, so every call must supply a value; unlike the other arguments
     * it cannot be null. recommendationId goes under the dd_recommendation_user header.
     */
    @GET(URL_VIEW_AD)
    Single<DoneDealAdvert> viewAd(@Path(PATH_AD_ID) String adId,
                                  @Header(HEADER_RECOMMENDATION_ID) String recommendationId,
                                  @Query(PATH_QUERY_CAMPAIGN) int campaignId,
                                  @Query(NOTIFICATION_TRACKING_ID) String notificationTrackingId);

    /**
     * Get Sections that can be searched
     */
    @GET(URL_SECTIONS)
    Object getAllSections(Continuation<? super DDSectionResponseDto> callback);

    /**
     * unregister device for push notifications.
     *
     * @param jsonBody body of the request
     * @param callback for when the request has been made
     */
    @POST(URL_UNREGISTER_DEVICE)
    Object unregisterDeviceForNotifications(@Body JSONObject jsonBody, Continuation<? super ResponseBody> callback);

    /**
     * The path starts with /legacy rather than /ddapi/legacy, as URL_UPDATE_SAVE_NEW_CAR_AD does.
     */
    @POST(URL_FORGOT_PASSWORD)
    Single<ResponseBody> sendForgottenPasswordEmail(@Body JSONObject jsonObject);

    /**
     * save Ad To User Account
     *
     * @param adId uuid of the ad, only int value in string
     */
    @GET(URL_SAVE_AD)
    Single<ResponseBody> saveAd(@Path(PATH_AD_ID) String adId);

    /**
     * unSave Ad
     *
     * @param adId uuid of the ad, only int value in string
     */
    @GET(URL_REMOVE_SAVED_AD)
    Single<ResponseBody> usaveAd(@Path(PATH_AD_ID) String adId);

    /**
     * Only the ad id fills the path. The tracking id uses the key pushNotificationTrackingId, the
     * same key trackSellerPhone and viewAd use.
     */
    @POST(URL_SEND_MESSAGE_TO_ADVERTISER)
    Single<ResponseBody> sendMessageToAdvertiser(
            @Path(PATH_AD_ID) String adId,
            @Body JSONObject body,
            @Query(NOTIFICATION_TRACKING_ID) String notificationTrackingId);

    @POST(URL_SEND_VERIFY_SMS)
    Single<ResponseBody> sendVerifySMS(@Body JSONObject body);

    @GET(URL_VERIFICATION_EMAIL_RESEND)
    Single<ResponseBody> resendVerificationEmail();

    /**
     * Send the SMS authentication code.
     *
     * @param body
     * body of the request
     */
    @POST(URL_SMS_AUTH_CODE)
    Single<ResponseBody> sendSmsAuthCode(@Body JSONObject body);

    /**
     * Binds the {ad} placeholder, so the key is PATH_SIMILAR_AD even though the value is an ad id.
     */
    @POST(URL_SIMILAR_SEARCH)
    Single<ResponseBody> saveSimilarSearch(
            @Path(PATH_SIMILAR_AD) String adId,
            @Body JSONObject body);

    @GET(URL_VERIFY_EMAIL)
    Single<ResponseBody> verifyEmail(@Path(PATH_VERIFY_EMAIL_CODE) String code);

    /**
     * Ask the API to track when the user selects a dealer
     *
     * @param dealerId      id of the dealer selected by the user
     * @param contactMethod method used to contact the dealer
     */
    @GET(URL_TRACK_DEALER)
    Single<ResponseBody> trackDealer(@Path(PATH_DEALER_ID) String dealerId,
                                     @Path(PATH_CONTACT_METHOD) String contactMethod,
                                     @Query(SOURCE) String source);

    @POST(URL_SAVE_SEARCH_PRECHECK)
    Single<InstantAlertResponse> fetchSaveSearchPrecheck(
            @Body JSONObject body);

    /**
     * The precheck path uses {adId}, so this binds PATH_AD_ID rather than PATH_SIMILAR_AD as
     * saveSimilarSearch does. No body is passed.
     */
    @POST(URL_SIMILAR_SEARCH_PRECHECK)
    Single<InstantAlertResponse> fetchSaveSimilarSearchPrecheck(@Path(PATH_AD_ID) String adId);

    /**
     * sectionName fills the {sectionName} segment, and the response is read as a single Boolean.
     */
    @GET(URL_PHONE_VERIFICATION)
    Single<Boolean> fetchPhoneVerificationState(@Path(PATH_SECTIONNAME) String sectionName);

    /**
     * Returns a list of featured dealers, along with their ads
     *
     * @param numberOfAds number of featured ads to return
     */
    @GET(URL_FEATURED_DEALER)
    Single<FeaturedPromo> getFeaturedDealer(@Query(NUM_ADS) int numberOfAds);

    /**
     * The annotation carries no path. The whole address comes from url at call time and is not
     * tied to any template here.
     */
    @GET
    Single<FinanceLinkResponse> getFinanceLink(@Url String url);

    @POST(URL_SUBMIT_USER_CONSENT)
    Single<ResponseBody> postUserConsent(@Body JSONObject body);

    /**
     * Same path as getRxRemoteConfig. This returns Call of GetRemoteConfig, while the other
     * returns Single of Response of GetRemoteConfig.
     */
    @GET(URL_REMOTE_CONFIG)
    Call<GetRemoteConfig> getRemoteConfig();

    @GET(URL_REMOTE_CONFIG)
    Single<Response<GetRemoteConfig>> getRxRemoteConfig();
}
