/*
 * Declares the search API's HTTP endpoints for Retrofit, which builds the implementation at
 * runtime. Each method returns an unexecuted Call that the caller runs with execute or enqueue.
 * Every lookup and search method puts the API version in the first path segment, sends a request
 * model as the "parameters" query value plus a "source" query string, and gets back the response
 * model the converter builds from the body. The search methods all share SearchRequestModel and
 * differ only in path and in the ad type of their response. Report posting instead targets a
 * caller-supplied path with pre-encoded query values. Every method sends the No-Authentication
 * header.
 */
package com.tornemex.ie.api.searchapi;

import com.tornemex.ie.api.searchapi.request.model.AgentInfoRequestModel;
import com.tornemex.ie.api.searchapi.request.model.AreasRequestModel;
import com.tornemex.ie.api.searchapi.request.model.BaseRequestModel;
import com.tornemex.ie.api.searchapi.request.model.MediaRequestModel;
import com.tornemex.ie.api.searchapi.request.model.PropertyTypesRequestModel;
import com.tornemex.ie.api.searchapi.request.model.SearchRequestModel;
import com.tornemex.ie.api.searchapi.response.AgentInfoResponseModel;
import com.tornemex.ie.api.searchapi.response.AreasResponseModel;
import com.tornemex.ie.api.searchapi.response.MediaResponseModel;
import com.tornemex.ie.api.searchapi.response.PropertyCountsResponseModel;
import com.tornemex.ie.api.searchapi.response.PropertyTypesResponseModel;
import com.tornemex.ie.api.searchapi.response.SearchCommercialResponseModel;
import com.tornemex.ie.api.searchapi.response.SearchNewHomesResponseModel;
import com.tornemex.ie.api.searchapi.response.SearchParkingResponseModel;
import com.tornemex.ie.api.searchapi.response.SearchRentalResponseModel;
import com.tornemex.ie.api.searchapi.response.SearchSaleResponseModel;
import com.tornemex.ie.api.searchapi.response.SearchSharingResponseModel;
import com.tornemex.ie.api.searchapi.response.SearchShortTermResponseModel;
import com.tornemex.ie.model.ReportAdModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitDaftApiService {

    /**
     * Query parameter names shared by the lookup and search methods. As interface fields they are
     * implicitly public static final constants, which is what lets annotation arguments use them.
     */
    String SOURCE = "source";
    String PARAMETERS = "parameters";

    /**
     * Retrofit's string converter turns the request model into the query value, and by default
     * that is toString. So the model's string form is exactly what the server receives. The
     * No-Authentication header goes out as an ordinary request header and means something only to
     * code that handles this client's requests.
     */
    @GET("/{apiVersion}/json/areas")
    @Headers("No-Authentication: true")
    Call<AreasResponseModel> listAreas(@Path("apiVersion") String apiVersion, @Query(PARAMETERS) AreasRequestModel areasRequestModel,
                                       @Query(SOURCE) String source);

    /**
     * Unlike the other paths this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path rather than the host root.
     */
    @GET("{apiVersion}/json/property_types")
    @Headers("No-Authentication: true")
    Call<PropertyTypesResponseModel> listPropertyTypes(@Path("apiVersion") String apiVersion, @Query(PARAMETERS) PropertyTypesRequestModel propertyTypesRequestModel, @Query(SOURCE) String source);

    /**
     * Sale search. The search methods below keep this shape, sending the same SearchRequestModel
     * to a different path and reading a response typed to that ad category.
     */
    @GET("/{apiVersion}/json/search_sale")
    @Headers("No-Authentication: true")
    Call<SearchSaleResponseModel> searchSales(@Path("apiVersion") String apiVersion, @Query(PARAMETERS) SearchRequestModel searchRequestModel, @Query(SOURCE) String source);

    @GET("/{apiVersion}/json/search_rental")
    @Headers("No-Authentication: true")
    Call<SearchRentalResponseModel> searchRental(@Path("apiVersion") String apiVersion, @Query(PARAMETERS) SearchRequestModel searchRequestModel, @Query(SOURCE) String source);

    @GET("/{apiVersion}/json/search_shortterm")
    @Headers("No-Authentication: true")
    Call<SearchShortTermResponseModel> searchShortTerm(@Path("apiVersion") String apiVersion, @Query(PARAMETERS) SearchRequestModel searchRequestModel, @Query(SOURCE) String source);

    @GET("/{apiVersion}/json/search_sharing")
    @Headers("No-Authentication: true")
    Call<SearchSharingResponseModel> searchSharing(@Path("apiVersion") String apiVersion, @Query(PARAMETERS) SearchRequestModel searchRequestModel, @Query(SOURCE) String source);

    @GET("/{apiVersion}/json/search_new_development")
    @Headers("No-Authentication: true")
    Call<SearchNewHomesResponseModel> searchNewHomes(@Path("apiVersion") String apiVersion, @Query(PARAMETERS) SearchRequestModel searchRequestModel, @Query(SOURCE) String source);

    @GET("/{apiVersion}/json/search_commercial")
    @Headers("No-Authentication: true")
    Call<SearchCommercialResponseModel> searchCommercial(@Path("apiVersion") String apiVersion, @Query(PARAMETERS) SearchRequestModel searchRequestModel, @Query(SOURCE) String source);

    @GET("/{apiVersion}/json/search_parking")
    @Headers("No-Authentication: true")
    Call<SearchParkingResponseModel> searchParking(@Path("apiVersion") String apiVersion, @Query(PARAMETERS) SearchRequestModel searchRequestModel, @Query(SOURCE) String source);

    /**
     * There is no version or source here, and the caller supplies the whole path. With encoded =
     * true, Retrofit leaves endpoint and reportArrayString unescaped, so slashes survive and
     * callers must pass both already URL-encoded, while Retrofit encodes action itself. The POST
     * has no body, so all data travels in the query string.
     */
    @POST("/{report_ad_ext}")
    @Headers("No-Authentication: true")
    Call<ReportAdModel> reportAd(@Path(value = "report_ad_ext", encoded = true) String endpoint, @Query("action") String action, @Query(value = "reportArray", encoded = true) String reportArrayString);

    @GET("/{apiVersion}/json/media")
    @Headers("No-Authentication: true")
    Call<MediaResponseModel> getMedia(@Path("apiVersion") String apiVersion,
                                      @Query(PARAMETERS) MediaRequestModel mediaRequestModel,
                                      @Query(SOURCE) String source);

    /**
     * Takes the plain BaseRequestModel, so any subclass can be passed as the parameters value.
     */
    @GET("/{apiVersion}/json/property_counts")
    @Headers("No-Authentication: true")
    Call<PropertyCountsResponseModel> getPropertyCounts(@Path("apiVersion") String apiVersion,
                                                        @Query(PARAMETERS) BaseRequestModel baseRequestModel,
                                                        @Query(SOURCE) String source);

    @GET("/{apiVersion}/json/agent_info")
    @Headers("No-Authentication: true")
    Call<AgentInfoResponseModel> getAgentInfo(@Path("apiVersion") String apiVersion,
                                              @Query(PARAMETERS) AgentInfoRequestModel baseRequestModel,
                                              @Query(SOURCE) String source);
}
