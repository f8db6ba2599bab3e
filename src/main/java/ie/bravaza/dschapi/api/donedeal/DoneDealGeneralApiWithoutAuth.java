package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.donedeal.FeaturedPromo;
import ie.bravaza.dschapi.models.donedeal.GetRemoteConfig;
import ie.bravaza.dschapi.models.search.donedeal.FindAdsResponse;

import jr.p0_2;

import nr.a_2;
import nr.f_2;
import nr.o_2;
import nr.t_2;

import oo.n_2;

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
    @o_2(DoneDealGeneralApi.URL_NEW_FIND_ADS)
    n_2<FindAdsResponse> newFindAds(@a_2 JSONObject find, @t_2(DoneDealGeneralApi.NOTIFICATION_TRACKING_ID) String notificationTrackingId);

    /**
     * Returns a list of featured dealers, along with their ads
     *
     * @param numberOfAds number of featured ads to return
     */
    @f_2(DoneDealGeneralApi.URL_FEATURED_DEALER)
    n_2<FeaturedPromo> getFeaturedDealer(@t_2(DoneDealGeneralApi.NUM_ADS) int numberOfAds);

    /**
     * Same path and return type as DoneDealGeneralApi.getRxRemoteConfig.
     */
    @f_2(DoneDealGeneralApi.URL_REMOTE_CONFIG)
    n_2<p0_2<GetRemoteConfig>> getRxRemoteConfig();
}
