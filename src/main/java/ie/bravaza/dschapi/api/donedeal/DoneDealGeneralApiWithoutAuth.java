package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.donedeal.FeaturedPromo;
import ie.bravaza.dschapi.models.donedeal.GetRemoteConfig;
import ie.bravaza.dschapi.models.search.donedeal.FindAdsResponse;

import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import org.json.JSONObject;

/**
 * Paths and keys come from DoneDealGeneralApi's constants, so changing one there changes the
 * matching call here too.
 */
public interface DoneDealGeneralApiWithoutAuth {

    /**
     * Send search params to API to receive back a list of ads
     *
     * @param find JSONObject with search parameters
     */
    @POST(DoneDealGeneralApi.URL_NEW_FIND_ADS)
    Single<FindAdsResponse> newFindAds(@Body JSONObject find, @Query(DoneDealGeneralApi.NOTIFICATION_TRACKING_ID) String notificationTrackingId);

    /**
     * Returns a list of featured dealers, along with their ads
     *
     * @param numberOfAds number of featured ads to return
     */
    @GET(DoneDealGeneralApi.URL_FEATURED_DEALER)
    Single<FeaturedPromo> getFeaturedDealer(@Query(DoneDealGeneralApi.NUM_ADS) int numberOfAds);

    /**
     * Same path and return type as DoneDealGeneralApi.getRxRemoteConfig.
     */
    @GET(DoneDealGeneralApi.URL_REMOTE_CONFIG)
    Single<Response<GetRemoteConfig>> getRxRemoteConfig();
}
