/*
 * Declares the Retrofit endpoints for a signed-in user's dashboard: ad counts, paged lists of
 * placed and saved ads, per-ad actions (relist, remove, set pending, withdraw), account details,
 * password change, and Stripe connect and disconnect. Every method returns an unexecuted Call,
 * which the caller must enqueue or execute. Retrofit builds each request from the annotation's URL
 * constant, fills {listType} or {adId} from @Path arguments and appends @Query values. The same
 * constants feed the annotations and are mirrored on the nested Companion, so callers can also
 * read them through a single instance.
 */
package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.ad.donedeal.AdCount;
import ie.bravaza.dschapi.models.ad.donedeal.MyAd;
import ie.bravaza.dschapi.models.ad.donedeal.SavedAd;
import ie.bravaza.dschapi.models.auth.donedeal.DDUser;
import ie.bravaza.dschapi.models.donedeal.profile.DashboardMyAdList;
import ie.bravaza.dschapi.models.donedeal.profile.SaveUserResponse;
import ie.bravaza.dschapi.models.donedeal.profile.UserDetailsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public interface DoneDealDashboardApi {

    /**
     * Query and path parameter names. Retrofit matches PATH_LIST_TYPE and PATH_AD_ID against the
     * {listType} and {adId} placeholders, so renaming one without changing the URLs makes request
     * building fail.
     */
    public static final String STATE = "state";
    public static final String CODE = "code";
    public static final String LIMIT = "limit";
    public static final String OFFSET = "offset";

    public static final String PATH_LIST_TYPE = "listType";
    public static final String PATH_AD_ID = "adId";
    
    /**
     * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL carries.
     */
    String URL_GET_COUNTS = "/ddapi/legacy/accounts/api/v5/dashboard/counts";
    String URL_GET_PLACED_ADS = "/ddapi/legacy/accounts/api/v5/dashboard/listings/{listType}";
    String URL_GET_SAVED_ADS = "/ddapi/legacy/accounts/api/v4/dashboard/listings/saved/{listType}";
    String URL_RELIST_AD = "/ddapi/legacy/accounts/api/v3/dashboard/listings/relist/{adId}";
    String URL_REMOVE_AD = "/ddapi/legacy/accounts/api/v3/dashboard/listings/remove/{adId}";
    String URL_REMOVE_ALL_INACTIVE_SAVED_ADS = "/ddapi/v1/users/savedads/inactive";
    String URL_SET_PENDING = "/ddapi/legacy/accounts/api/v3/dashboard/listings/setpending/{adId}";
    String URL_WITHDRAW_AD = "/ddapi/legacy/accounts/api/v3/dashboard/listings/withdraw/{adId}";
    String URL_REMOVE_STRIPE_CONNECT = "/ddapi/legacy/accounts/api/v3/stripe/disconnect";
    String URL_USER_DETAILS = "/ddapi/legacy/accounts/api/v3/dashboard/user";
    String URL_UPDATE_PASSWORD = "/ddapi/legacy/accounts/api/v3/dashboard/user/pass";
    String URL_STRIPE_CONNECT = "/ddapi/legacy/accounts/api/v3/stripe/connect/oauth";

    Companion COMPANION = Companion.INSTANCE;

    /**
     * Holds a copy of every interface constant plus INSTANCE, and the private constructor keeps
     * INSTANCE, exposed as COMPANION, the only object.
     */
    final class Companion {
        public static final String CODE = DoneDealDashboardApi.CODE;
        public static final String LIMIT = DoneDealDashboardApi.LIMIT;
        public static final String OFFSET = DoneDealDashboardApi.OFFSET;
        public static final String PATH_AD_ID = DoneDealDashboardApi.PATH_AD_ID;
        public static final String PATH_LIST_TYPE = DoneDealDashboardApi.PATH_LIST_TYPE;
        public static final String STATE = DoneDealDashboardApi.STATE;
        public static final String URL_GET_COUNTS = DoneDealDashboardApi.URL_GET_COUNTS;
        public static final String URL_GET_PLACED_ADS = DoneDealDashboardApi.URL_GET_PLACED_ADS;
        public static final String URL_GET_SAVED_ADS = DoneDealDashboardApi.URL_GET_SAVED_ADS;
        public static final String URL_RELIST_AD = DoneDealDashboardApi.URL_RELIST_AD;
        public static final String URL_REMOVE_AD = DoneDealDashboardApi.URL_REMOVE_AD;
        public static final String URL_REMOVE_ALL_INACTIVE_SAVED_ADS = DoneDealDashboardApi.URL_REMOVE_ALL_INACTIVE_SAVED_ADS;
        public static final String URL_REMOVE_STRIPE_CONNECT = DoneDealDashboardApi.URL_REMOVE_STRIPE_CONNECT;
        public static final String URL_SET_PENDING = DoneDealDashboardApi.URL_SET_PENDING;
        public static final String URL_STRIPE_CONNECT = DoneDealDashboardApi.URL_STRIPE_CONNECT;
        public static final String URL_UPDATE_PASSWORD = DoneDealDashboardApi.URL_UPDATE_PASSWORD;
        public static final String URL_USER_DETAILS = DoneDealDashboardApi.URL_USER_DETAILS;
        public static final String URL_WITHDRAW_AD = DoneDealDashboardApi.URL_WITHDRAW_AD;

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    @GET(DoneDealDashboardApi.URL_GET_COUNTS)
    Call<AdCount> getCount();

    /**
     * Uses the same endpoint and response type as getCount, and each call to either method yields
     * a fresh Call.
     */
    @GET(URL_GET_COUNTS)
    Call<AdCount> getHomeScreenCount();

    /**
     * offset and limit are primitive ints, so both query parameters are always sent; for example,
     * offset 20 and limit 10 give ?offset=20&limit=10 after the substituted list type.
     */
    @GET(DoneDealDashboardApi.URL_GET_PLACED_ADS)
    Call<List<MyAd>> getMyAds(@Path(PATH_LIST_TYPE) String listType,
                                 @Query(OFFSET) int offset,
                                 @Query(LIMIT) int limit);

    
    /**
     * Uses the same URL as getMyAds but sends no paging parameters, and parses the body as a
     * DashboardMyAdList rather than a plain list.
     */
    @GET(DoneDealDashboardApi.URL_GET_PLACED_ADS)
    Call<DashboardMyAdList> getTotalMyAds(@Path(PATH_LIST_TYPE) String listType);

    /**
     * Boxed Integers let a caller pass null, and Retrofit then leaves that query parameter out of
     * the URL.
     */
    @GET(DoneDealDashboardApi.URL_GET_SAVED_ADS)
    Call<List<SavedAd>> getSavedAds(
            @Path(PATH_LIST_TYPE) String listType,
            @Query(OFFSET) Integer offset,
            @Query(LIMIT) Integer limit
    );

    /**
     * Unpaged variant of getSavedAds, parsed into the same list type.
     */
    @GET(DoneDealDashboardApi.URL_GET_SAVED_ADS)
    Call<List<SavedAd>> getTotalSavedAds(@Path(PATH_LIST_TYPE) String listType);

    @POST(DoneDealDashboardApi.URL_RELIST_AD)
    Call<ResponseBody> relistAd(@Path(PATH_AD_ID) String adId);

    /**
     * adId is URL-encoded into the path, and this overload sends a DELETE with no body.
     */
    @DELETE(DoneDealDashboardApi.URL_REMOVE_AD)
    Call<Response<ResponseBody>> removeAd(@Path(PATH_AD_ID) String adId);

    @DELETE(DoneDealDashboardApi.URL_REMOVE_STRIPE_CONNECT)
    Call<ResponseBody> removeStripeConnect();

    /**
     * Posts to the setpending path for the given ad without a request body.
     */
    @POST(DoneDealDashboardApi.URL_SET_PENDING)
    Call<ResponseBody> restorePendingAd(@Path(PATH_AD_ID) String adId);

    @DELETE(DoneDealDashboardApi.URL_WITHDRAW_AD)
    Call<ResponseBody> withdrawAd(@Path(PATH_AD_ID) String adId);

    /**
     * This removeAd overload POSTs to the same path with a JSON body instead of sending a DELETE;
     * how the body is encoded depends on the converter registered with Retrofit.
     */
    @POST(DoneDealDashboardApi.URL_REMOVE_AD)
    Call<Response<ResponseBody>> removeAd(@Path(PATH_AD_ID) String adId, @Body JSONObject paramsAsJson);

    @GET(DoneDealDashboardApi.URL_USER_DETAILS)
    Call<DDUser> getUserDetails();

    /**
     * Sends the same GET as getUserDetails but parses the response into UserDetailsResponse.
     */
    @GET(DoneDealDashboardApi.URL_USER_DETAILS)
    Call<UserDetailsResponse> getUserDetailsResponse();

    /**
     * POSTs edited details as JSON to the same path that getUserDetails reads.
     */
    @POST(DoneDealDashboardApi.URL_USER_DETAILS)
    Call<SaveUserResponse> saveUserDetails(@Body JSONObject paramsAsJson);

    @POST(DoneDealDashboardApi.URL_UPDATE_PASSWORD)
    Call<ResponseBody> updatePassword(@Body JSONObject paramsAsJson);

    /**
     * Passes code and state as query parameters to the oauth connect path, and any null value is
     * left out of the URL.
     */
    @GET(DoneDealDashboardApi.URL_STRIPE_CONNECT)
    Call<ResponseBody> connectStripe(@Query(CODE) String code, @Query(STATE) String state);

    /**
     * Clears inactive saved ads with a single DELETE on a non-legacy path that takes no ad id.
     */
    @DELETE(DoneDealDashboardApi.URL_REMOVE_ALL_INACTIVE_SAVED_ADS)
    Call<ResponseBody> removeAllInactiveSavedAds();

}
