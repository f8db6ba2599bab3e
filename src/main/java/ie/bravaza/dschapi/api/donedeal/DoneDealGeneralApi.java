package ie.bravaza.dschapi.api.donedeal;

import com.google.gson.q_2;

import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvert;
import ie.bravaza.dschapi.models.ad.donedeal.SectionDeprecated;
import ie.bravaza.dschapi.models.ad.donedeal.ads.DDSectionResponseDto;
import ie.bravaza.dschapi.models.donedeal.FeaturedPromo;
import ie.bravaza.dschapi.models.donedeal.GetRemoteConfig;
import ie.bravaza.dschapi.models.donedeal.TrackPhoneResponse;
import ie.bravaza.dschapi.models.search.donedeal.FinanceLinkResponse;
import ie.bravaza.dschapi.models.search.donedeal.InstantAlertResponse;

import java.util.List;

import jr.p0_2;

import nr.a_2;
import nr.f_2;
import nr.i_2;
import nr.o_2;
import nr.p_2;
import nr.s_2;
import nr.t_2;
import nr.y_2;

import okhttp3.ResponseBody;

import oo.n_2;

import org.json.JSONObject;

import qp.d_2;

/**
 * Endpoint paths and parameter keys. Every {name} placeholder in a template must equal the key
 * passed to s_2 by the method using it, so renaming only one side breaks that call.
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
     * t_2 values keyed adId and reviewId.
     */
    String URL_TRACK_CAR_REVIEW_ANCHOR_CLICK = "/ddapi/legacy/adview/api/v1/log/clickedCarReviewAnchor";

    String URL_TRACK_VIDEO_CAR_REVIEW_CLICK = "/ddapi/legacy/adview/api/v1/log/clickedReviewVideo";

    String URL_TRACK_WRITTEN_CAR_REVIEW_CLICK = "/ddapi/legacy/adview/api/v1/log/clickedReview";

    String URL_SUBMIT_USER_CONSENT = "/ddapi/legacy/accounts/api/v3/consent";

    String URL_SAVE_SEARCH_PRECHECK = "/ddapi/v1/users/savedsearches/precheck";

    String URL_SAVED_SEARCH_PARAMS = "/ddapi/legacy/accounts/api/v4/alert/params";

    /**
     * The PATH_ prefix does not fix how a key is used. PATH_AD_ID also serves as a t_2 key in the
     * review-click calls, and PATH_QUERY_CAMPAIGN is used only with t_2.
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
     * Used with i_2 as a header name in viewAd, not as a path or t_2 key.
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
    @f_2(URL_SECTIONS_LEGACY)
    n_2<List<SectionDeprecated>> getAllSectionsDeprecated();

    /**
     * The path has no {adId} placeholder, so the ad id is passed through t_2 under the key adId.
     */
    @f_2(URL_TRACK_CAR_REVIEW_ANCHOR_CLICK)
    n_2<ResponseBody> trackCarReviewAnchorClick(@t_2(PATH_AD_ID) String adId);

    @f_2(URL_TRACK_VIDEO_CAR_REVIEW_CLICK)
    n_2<ResponseBody> trackVideoCarReviewClick(@t_2(PATH_AD_ID) String adId, @t_2(REVIEW_ID) String reviewId);

    @f_2(URL_TRACK_WRITTEN_CAR_REVIEW_CLICK)
    n_2<ResponseBody> trackWrittenCarReviewClick(@t_2(PATH_AD_ID) String adId, @t_2(REVIEW_ID) String reviewId);

    /**
     * Register a device's push notification token for push notifications
     */
    @o_2(URL_REGISTER_DEVICE)
    jr.d_2<ResponseBody> registerDeviceForNotifications(@a_2 JSONObject jsonBody);

    /**
     * Same endpoint and body type as registerDeviceForNotifications; only the return wrapper
     * differs. A change to one belongs in both.
     */
    @o_2(URL_REGISTER_DEVICE)
    n_2<ResponseBody> rxRegisterDeviceForNotifications(@a_2 JSONObject jsonBody);

    /**
     * Unregister a device's push notification token for push notifications
     */
    @o_2(URL_UNREGISTER_DEVICE)
    n_2<ResponseBody> rxUnregisterDeviceForNotifications(@a_2 JSONObject jsonBody);

    /**
     *  modify saved search by id
     */
    @p_2(URL_MODIFY_SAVED_SEARCHES)
    n_2<ResponseBody> updateSavedSearch(  @s_2(PATH_ID) int id,
                                             @a_2 JSONObject jsonBody);

    /**
     * Same path as updateSavedSearch, but it binds {searchId} from a String, while
     * updateSavedSearch binds {id} from an int.
     */
    @p_2(URL_SAVED_SEARCH)
    n_2<ResponseBody> legacyUpdateSavedSearch(
            @s_2(PATH_SEARCH_ID) String id,
            @a_2 JSONObject jsonBody
    );

    /**
     * Save a newCar ad to a users saved ads list
     *
     * @param isAdSaved saved state of the ad
     * @param json Saved Ad JsonBody for new car
     */
    @o_2(URL_UPDATE_SAVE_NEW_CAR_AD)
    n_2<ResponseBody> updateSaveNewCarAd(
            @s_2(PATH_IS_AD_SAVED) String isAdSaved,
            @a_2 q_2 json);

    /**
     * Same endpoint as updateSaveNewCarAd. isAdSaved is a String placed into the {isAdSaved} path
     * segment.
     */
    @o_2(URL_UPDATE_SAVE_NEW_CAR_AD)
    n_2<ResponseBody> updateSaveNewCarAdRx(
            @s_2(PATH_IS_AD_SAVED) String isAdSaved,
            @a_2 q_2 json);


    /**
     * Logs when a lead (message, sms or phone number) is sent to an advertiser.
     *
     * @param adId to the reference of the Advert that the lead was sent for
     */
    @f_2(URL_TRACK_SELLER_PHONE)
    n_2<ResponseBody> trackSellerPhone(@s_2(PATH_AD_ID) String adId,
                                          @s_2(PATH_TRACK_TYPE) String trackType,
                                          @t_2(SOURCE) String source,
                                          @t_2(NOTIFICATION_TRACKING_ID) String pushNotificationTrackingId);


    /**
     * Get the mobile number for the user to ring
     *
     * @param adId id of the ad that the phone number is required for
     * @param token token to confirm the user has passed the recaptcha evaluation
     * @return TrackPhoneResponse object
     */
    @f_2(URL_PHONE_REVEAL)
    n_2<TrackPhoneResponse> getEncryptedPhone(@s_2(PATH_AD_ID) int adId,
                                                 @i_2("Recaptcha-Token") String token);


    /**
     * campaignId is a primitive int, so every call must supply a value; unlike the other arguments
     * it cannot be null. recommendationId goes under the dd_recommendation_user header.
     */
    @f_2(URL_VIEW_AD)
    n_2<DoneDealAdvert> viewAd(@s_2(PATH_AD_ID) String adId,
                                  @i_2(HEADER_RECOMMENDATION_ID) String recommendationId,
                                  @t_2(PATH_QUERY_CAMPAIGN) int campaignId,
                                  @t_2(NOTIFICATION_TRACKING_ID) String notificationTrackingId);

    /**
     * Get Sections that can be searched
     */
    @f_2(URL_SECTIONS)
    Object getAllSections(d_2<? super DDSectionResponseDto> callback);

    /**
     * unregister device for push notifications.
     *
     * @param jsonBody body of the request
     * @param callback for when the request has been made
     */
    @o_2(URL_UNREGISTER_DEVICE)
    Object unregisterDeviceForNotifications(@a_2 JSONObject jsonBody, d_2<? super ResponseBody> callback);

    /**
     * The path starts with /legacy rather than /ddapi/legacy, as URL_UPDATE_SAVE_NEW_CAR_AD does.
     */
    @o_2(URL_FORGOT_PASSWORD)
    n_2<ResponseBody> sendForgottenPasswordEmail(@a_2 JSONObject jsonObject);


    /**
     * save Ad To User Account
     *
     * @param adId uuid of the ad, only int value in string
     */
    @f_2(URL_SAVE_AD)
    n_2<ResponseBody> saveAd(@s_2(PATH_AD_ID) String adId);

    /**
     * unSave Ad
     *
     * @param adId uuid of the ad, only int value in string
     */
    @f_2(URL_REMOVE_SAVED_AD)
    n_2<ResponseBody> usaveAd(@s_2(PATH_AD_ID) String adId);

    /**
     * Only the ad id fills the path. The tracking id uses the key pushNotificationTrackingId, the
     * same key trackSellerPhone and viewAd use.
     */
    @o_2(URL_SEND_MESSAGE_TO_ADVERTISER)
    n_2<ResponseBody> sendMessageToAdvertiser(
            @s_2(PATH_AD_ID) String adId,
            @a_2 JSONObject body,
            @t_2(NOTIFICATION_TRACKING_ID) String notificationTrackingId);

    @o_2(URL_SEND_VERIFY_SMS)
    n_2<ResponseBody> sendVerifySMS(@a_2 JSONObject body);

    @f_2(URL_VERIFICATION_EMAIL_RESEND)
    n_2<ResponseBody> resendVerificationEmail();

    /**
     * Send the SMS authentication code.
     *
     * @param body
     * body of the request
     */
    @o_2(URL_SMS_AUTH_CODE)
    n_2<ResponseBody> sendSmsAuthCode(@a_2 JSONObject body);

    /**
     * Binds the {ad} placeholder, so the key is PATH_SIMILAR_AD even though the value is an ad id.
     */
    @o_2(URL_SIMILAR_SEARCH)
    n_2<ResponseBody> saveSimilarSearch(
            @s_2(PATH_SIMILAR_AD) String adId,
            @a_2 JSONObject body);

    @f_2(URL_VERIFY_EMAIL)
    n_2<ResponseBody> verifyEmail(@s_2(PATH_VERIFY_EMAIL_CODE) String code);

    /**
     * Ask the API to track when the user selects a dealer
     *
     * @param dealerId      id of the dealer selected by the user
     * @param contactMethod method used to contact the dealer
     */
    @f_2(URL_TRACK_DEALER)
    n_2<ResponseBody> trackDealer(@s_2(PATH_DEALER_ID) String dealerId,
                                     @s_2(PATH_CONTACT_METHOD) String contactMethod,
                                     @t_2(SOURCE) String source);

    @o_2(URL_SAVE_SEARCH_PRECHECK)
    n_2<InstantAlertResponse> fetchSaveSearchPrecheck(
            @a_2 JSONObject body);

    /**
     * The precheck path uses {adId}, so this binds PATH_AD_ID rather than PATH_SIMILAR_AD as
     * saveSimilarSearch does. No body is passed.
     */
    @o_2(URL_SIMILAR_SEARCH_PRECHECK)
    n_2<InstantAlertResponse> fetchSaveSimilarSearchPrecheck(@s_2(PATH_AD_ID) String adId);

    /**
     * sectionName fills the {sectionName} segment, and the response is read as a single Boolean.
     */
    @f_2(URL_PHONE_VERIFICATION)
    n_2<Boolean> fetchPhoneVerificationState(@s_2(PATH_SECTIONNAME) String sectionName);

    /**
     * Returns a list of featured dealers, along with their ads
     *
     * @param numberOfAds number of featured ads to return
     */
    @f_2(URL_FEATURED_DEALER)
    n_2<FeaturedPromo> getFeaturedDealer(@t_2(NUM_ADS) int numberOfAds);

    /**
     * The annotation carries no path. The whole address comes from url at call time and is not
     * tied to any template here.
     */
    @f_2
    n_2<FinanceLinkResponse> getFinanceLink(@y_2 String url);

    @o_2(URL_SUBMIT_USER_CONSENT)
    n_2<ResponseBody> postUserConsent(@a_2 JSONObject body);

    /**
     * Same path as getRxRemoteConfig. This returns jr.d_2 of GetRemoteConfig, while the other
     * returns n_2 of p0_2 of GetRemoteConfig.
     */
    @f_2(URL_REMOTE_CONFIG)
    jr.d_2<GetRemoteConfig> getRemoteConfig();

    @f_2(URL_REMOTE_CONFIG)
    n_2<p0_2<GetRemoteConfig>> getRxRemoteConfig();
}
