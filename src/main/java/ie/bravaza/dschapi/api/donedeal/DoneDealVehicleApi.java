/*
 * Declares Retrofit endpoints for vehicle history reports. They list the reports available for an
 * ad or a registration, buy a report of a given type for an ad, list reports already bought, and
 * load general info-page content. Each method returns an unexecuted Call, which can run only once
 * unless cloned, and the configured converter maps its body to the listed model type. The
 * Companion mirrors the constants and is reachable through COMPANION.
 */
package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.vehicles.HistoryCheck;
import ie.bravaza.dschapi.models.vehicles.HistoryCheckInfoPage;
import ie.bravaza.dschapi.models.vehicles.HistoryCheckRegLookUp;
import ie.bravaza.dschapi.models.vehicles.PurchasedHistoryReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

/**
 * Set of api calls related to HistoryCheck
 */
public interface DoneDealVehicleApi {
    /**
     * Relative paths start with a slash, so Retrofit resolves them against the host of the base
     * URL and drops any path segment the base URL carries.
     */
    String URL_VEHICLE_REG_LOOKUP_HC_REPORT = "/ddapi/legacy/adview/api/v3/reg/{reg}/vehicle-reports";
    String PATH_REG = "reg";
    String URL_VIEW_AVAILABLE_REPORTS = "/ddapi/legacy/adview/api/v3/ad/{adId}/vehicle-reports";
    String PATH_AD_ID = "adId";
    String PATH_TYPE = "type";
    String URL_BUY_REPORT = "/ddapi/legacy/adwrite/api/v4/vehicle/report/{type}/{adId}";
    String CLICK_SOURCE = "clickSource";
    String URL_PURCHASED_HISTORY_REPORTS = "/ddapi/legacy/accounts/api/v4/myvehiclereports/list";
    String URL_HC_STAND_ALONE_BASE_INFO = "/ddapi/legacy/adview/api/v3/vehicle-reports/infopage";
    String URL_INFO_PAGE = "/ddapi/legacy/adview/api/v3/ad/{adId}/vehicle-reports/infopage";

    @GET(URL_VIEW_AVAILABLE_REPORTS)
    Call<HistoryCheck> fetchHistoryCheck(@Path(PATH_AD_ID) String adId);

    @GET(URL_VEHICLE_REG_LOOKUP_HC_REPORT)
    Call<HistoryCheckRegLookUp> getHistoryCheckVehicleLookUp(@Path(PATH_REG) String reg);

    /**
     * Sent as a GET, so the purchase has no body. Type and adId fill the path, and clickSource
     * goes in the query string, omitted when null.
     */
    @GET(URL_BUY_REPORT)
    Call<Response<ResponseBody>> buyReport(@Path(PATH_TYPE) String type, @Path(PATH_AD_ID) String adId, @Query(CLICK_SOURCE) String clickSource);

    /**
     * The converter must yield a List from the body, so the response is read as a collection of
     * purchased reports.
     */
    @GET(URL_PURCHASED_HISTORY_REPORTS)
    Call<List<PurchasedHistoryReport>> fetchPurchasedHistoryReports();

    /**
     * Takes no ad or registration, unlike the per-ad info page path held in URL_INFO_PAGE.
     */
    @GET(URL_HC_STAND_ALONE_BASE_INFO)
    Call<HistoryCheckInfoPage> getHistoryCheckBaseInfo();

    DoneDealVehicleApi.Companion COMPANION = DoneDealVehicleApi.Companion.INSTANCE;

    /**
     * Mirrors every interface constant, so keep both sets equal when editing a path.
     */
    final class Companion {
        public static final String CLICK_SOURCE = "clickSource";
        public static final String PATH_AD_ID = "adId";
        public static final String PATH_REG = "reg";
        public static final String PATH_TYPE = "type";
        public static final String URL_BUY_REPORT = "/ddapi/legacy/adwrite/api/v4/vehicle/report/{type}/{adId}";
        public static final String URL_HC_STAND_ALONE_BASE_INFO = "/ddapi/legacy/adview/api/v3/vehicle-reports/infopage";
        public static final String URL_INFO_PAGE = "/ddapi/legacy/adview/api/v3/ad/{adId}/vehicle-reports/infopage";
        public static final String URL_PURCHASED_HISTORY_REPORTS = "/ddapi/legacy/accounts/api/v4/myvehiclereports/list";
        public static final String URL_VEHICLE_REG_LOOKUP_HC_REPORT = "/ddapi/legacy/adview/api/v3/reg/{reg}/vehicle-reports";
        public static final String URL_VIEW_AVAILABLE_REPORTS = "/ddapi/legacy/adview/api/v3/ad/{adId}/vehicle-reports";
        static final DoneDealVehicleApi.Companion INSTANCE = new DoneDealVehicleApi.Companion();

        private Companion() {
        }
    }
}
