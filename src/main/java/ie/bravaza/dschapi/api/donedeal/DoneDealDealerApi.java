/*
 * Declares the Retrofit endpoints for dealers: a directory search filtered by make and model, a
 * dealer's showroom, franchise filter values, enquiries to a dealer or about one of its ads, and
 * related ads for a listing. Most methods return an unexecuted Call. fetchDealerEnquiryDetails and
 * getRelatedAds instead take a trailing Continuation, which Retrofit handles as a Kotlin suspend
 * function whose parsed result resumes the continuation. The constants feed both the annotations
 * and the nested Companion, which also holds the one private path that getRelatedAds uses.
 */
package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.ad.donedeal.ads.DDRelatedAdDto;
import ie.bravaza.dschapi.models.donedeal.dealers.DealerDirectoryResponse;
import ie.bravaza.dschapi.models.donedeal.dealers.DealerShowroomResponse;
import ie.bravaza.dschapi.models.donedeal.dealers.FranchiseFilterValues;
import ie.bravaza.dschapi.models.search.donedeal.DealerEnquiryPageData;
import ie.bravaza.dschapi.models.search.donedeal.SendDealerEnquiryResponse;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import org.json.JSONObject;

public interface DoneDealDealerApi {

    public static final String MAKE = "make";
    public static final String MODEL = "model";
    public static final String LIMIT = "limit";
    public static final String OFFSET = "offset";
    public static final String SOURCE = "enquirySource";
    /**
     * It is declared without static final, but interface fields are implicitly public static
     * final, so it acts as a constant like the others.
     */
    public String NOTIFICATION_TRACKING_ID = "pushNotificationTrackingId";

    public static final String PATH_DEALER_ID = "dealerId";

    public static final String PATH_AD_ID = "adId";

    /**
     * The directory and showroom paths end in a slash and have no placeholders, so their request
     * data travels in the POST body.
     */
    String URL_GET_DEALER_DIRECTORY = "/ddapi/legacy/search/api/v4/dealers/";
    String URL_GET_DEALER_FRANCHISE = "/ddapi/legacy/search/api/v4/dealers/franchises";
    String URL_GET_DEALER_SHOWROOM = "/ddapi/legacy/search/api/v4/dealer/showroom/";
    String URL_SEND_DEALER_ENQUIRY = "/ddapi/legacy/adwrite/api/v3/contact/dealer/{dealerId}";
    String URL_SEND_DEALER_ENQUIRY_ADVERT = "/ddapi/legacy/adwrite/api/v3/contact/dealer/ad/{adId}";

    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final String LIMIT = DoneDealDealerApi.LIMIT;
        public static final String MAKE = DoneDealDealerApi.MAKE;
        public static final String MODEL = DoneDealDealerApi.MODEL;
        public static final String NOTIFICATION_TRACKING_ID = DoneDealDealerApi.NOTIFICATION_TRACKING_ID;
        public static final String OFFSET = DoneDealDealerApi.OFFSET;
        public static final String PATH_AD_ID = DoneDealDealerApi.PATH_AD_ID;
        public static final String PATH_DEALER_ID = DoneDealDealerApi.PATH_DEALER_ID;
        public static final String SOURCE = DoneDealDealerApi.SOURCE;
        public static final String URL_GET_DEALER_DIRECTORY = DoneDealDealerApi.URL_GET_DEALER_DIRECTORY;
        public static final String URL_GET_DEALER_FRANCHISE = DoneDealDealerApi.URL_GET_DEALER_FRANCHISE;
        public static final String URL_GET_DEALER_SHOWROOM = DoneDealDealerApi.URL_GET_DEALER_SHOWROOM;
        /**
         * It exists only on Companion, yet the interface's annotations can still reach it because
         * private members of a nested class are visible throughout the enclosing top-level type.
         */
        private static final String URL_POST_ENQUIRY = "/ddapi/v1/listings/{adId}/post-enquiry";
        public static final String URL_SEND_DEALER_ENQUIRY = DoneDealDealerApi.URL_SEND_DEALER_ENQUIRY;
        public static final String URL_SEND_DEALER_ENQUIRY_ADVERT = DoneDealDealerApi.URL_SEND_DEALER_ENQUIRY_ADVERT;

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    /**
     * Sends the JSON body together with the make and model query parameters, and a null make or
     * model is omitted from the URL.
     */
    @POST(URL_GET_DEALER_DIRECTORY) Call<DealerDirectoryResponse> getDealerDirectory(
            @Body JSONObject paramsAsJson,
            @Query(MAKE) String make,
            @Query(MODEL) String model
    );

    @POST(URL_GET_DEALER_SHOWROOM)
    Call<DealerShowroomResponse> getDealerShowroom(@Body JSONObject paramsAsJson);

    @GET(URL_GET_DEALER_FRANCHISE) Call<List<FranchiseFilterValues>> getFranchises();

    /**
     * dealerId fills {dealerId} in the path and is URL-encoded by Retrofit.
     */
    @POST(URL_SEND_DEALER_ENQUIRY)
    Call<SendDealerEnquiryResponse> sendDealerEnquiry(@Path(PATH_DEALER_ID) String dealerId, @Body JSONObject paramsAsJson);

    /**
     * Reads enquiry page data from the same path that sendDealerEnquiryAdvert posts to; the Object
     * return comes from the suspend convention, not from a Call.
     */
    @GET(URL_SEND_DEALER_ENQUIRY_ADVERT)
    Object fetchDealerEnquiryDetails(@Path(PATH_AD_ID) String adId, Continuation<? super DealerEnquiryPageData> continuation);

    /**
     * Posts the enquiry body for an ad; notificationTrackingId is appended as
     * pushNotificationTrackingId and dropped when null.
     */
    @POST(URL_SEND_DEALER_ENQUIRY_ADVERT)
    Call<SendDealerEnquiryResponse> sendDealerEnquiryAdvert(
            @Path(PATH_AD_ID) String adId,
            @Body JSONObject paramsAsJson,
            @Query(NOTIFICATION_TRACKING_ID) String notificationTrackingId
    );

    /**
     * Issues a GET on the listing's post-enquiry path, parses the body as a list of related ad
     * DTOs and delivers it through the continuation.
     */
    @GET(Companion.URL_POST_ENQUIRY)
    Object getRelatedAds(
            @Path(PATH_AD_ID) String adId,
            Continuation<? super List<DDRelatedAdDto>> continuation
    );
}
