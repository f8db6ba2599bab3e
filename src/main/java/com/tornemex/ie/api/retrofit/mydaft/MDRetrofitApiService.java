/*
 * Defines the Retrofit contract for the account, location, ad-listing, ad-posting, pricing, media
 * and push-token endpoints, and Retrofit builds the implementation at runtime. Each method call
 * turns its arguments into one HTTP request. Methods return either a Call, which the caller
 * executes or enqueues, or an RxJava3 Single that emits the converted response body or an error.
 * Form-encoded methods send every non-null @Field as a name=value pair in the body. Every path
 * begins with a slash, so Retrofit resolves it against the host root of the base URL and drops any
 * path segments the base URL carries.
 */
package com.tornemex.ie.api.retrofit.mydaft;

import com.tornemex.ie.api.dapi.response.MDAdListResponseModel;
import com.tornemex.ie.api.dapi.response.MDAreaResponseModel;
import com.tornemex.ie.api.dapi.response.MDGetPriceResponseModel;
import com.tornemex.ie.api.dapi.response.MDMediaAdListResponseModel;
import com.tornemex.ie.api.dapi.response.MDMessageResponseModel;
import com.tornemex.ie.model.dapi.MDRentalAdModel;
import com.tornemex.ie.model.dapi.MDSaleAdModel;
import com.tornemex.ie.model.dapi.MDSharingAdModel;
import com.tornemex.ie.model.dapi.UserInfo;

import location.LegacyLocation;

import ie.bravaza.dschapi.models.myaccount.placead.AdLevel;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import consent.UserPermissions;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Call;

/**
 * Holds no state, so the methods do not depend on each other. Retrofit needs a converter that can
 * read the response model types, and the Single-returning methods need an RxJava3 call adapter
 * factory registered on the Retrofit instance.
 */
public interface MDRetrofitApiService {

    /**
     * Both path values are substituted and URL-encoded, so ad_type "sale_ads" with id 7 gives POST
     * /sale_ads/7/renew, and a slash inside ad_type would be sent as %2F rather than as a new
     * segment. Retrofit rejects a null path value with an IllegalArgumentException when the
     * request is built.
     */
    @POST("/{ad_type}/{id}/renew")
    Call<MDMessageResponseModel> renewAd(@Path("ad_type") String ad_type, @Path("id") Integer ad_id);

    /**
     * Looks up areas by county. A null county_id leaves the query parameter out, which requests
     * /location/areas with no filter. The No-Authentication header is sent as a literal request
     * header, and the same header appears on getAreas by coordinates, recoverPassword and
     * registerPushNotificationToken.
     */
    @GET("/location/areas")
    @Headers("No-Authentication: true")
    Call<MDAreaResponseModel> getAreas(@Query("county_id") Integer county_id);

    /**
     * Overload of the county lookup that filters by coordinates instead. Double values are written
     * with Double.toString, so 53.35 goes out as latitude=53.35. A null latitude or longitude
     * drops only that parameter.
     */
    @GET("/location/areas")
    @Headers("No-Authentication: true")
    Call<MDAreaResponseModel> getAreas(@Query("latitude") Double latitude, @Query("longitude") Double longitude);

    /**
     * Carries no No-Authentication header, unlike the area lookups. The Single emits one
     * LegacyLocation, or an error if the request or the conversion fails.
     */
    @GET("/locations")
    Single<LegacyLocation> getAllLegacyLocationsLoggedIn();

    /**
     * Same endpoint as getUserInfo, exposed as a Single for reactive callers. Each subscription
     * issues a new request.
     */
    @GET("/account")
    Single<UserInfo> requestUserInfo();

    /**
     * Call form of requestUserInfo. A Call can run only once, so a retry needs clone().
     */
    @GET("/account")
    Call<UserInfo> getUserInfo();

    /**
     * The email is sent as a URL-encoded query parameter on a GET. The return type is Call<Void>,
     * so any response body is discarded and only the status tells success from failure.
     */
    @GET("/account/sendResetPassword")
    @Headers("No-Authentication: true")
    Call<Void> recoverPassword(@Query("email") String email);

    /**
     * Each Integer is sent as its decimal text. A null argument drops that field from the form, so
     * a caller can PATCH a subset of the three consents, such as only email_permission.
     */
    @PATCH("/account/consents")
    @FormUrlEncoded
    Single<UserPermissions> updateUserConsentReactively(
            @Field("terms_of_use") Integer termsOfUse,
            @Field("email_permission") Integer emailPermission,
            @Field("notification_permission") Integer notificationPermission
    );

    /**
     * Same request as updateUserConsentReactively, but returned as a Call<Void> that discards the
     * response body instead of converting it to UserPermissions.
     */
    @PATCH("/account/consents")
    @FormUrlEncoded
    Call<Void> updateUserConsent(
            @Field("terms_of_use") Integer termsOfUse,
            @Field("email_permission") Integer emailPermission,
            @Field("notification_permission") Integer notificationPermission
    );

    //Rental Ads
    @POST("/rental_ads")
    @FormUrlEncoded
    Call<MDRentalAdModel> placeRentalAd(
            @Field("rental_id") Integer rentalId,
            @Field("state") String state,
            @Field("replies") Integer replies,
            @Field("sharing_ad_id") Integer sharingAdId,
            @Field("pt_id") Integer ptId,
            @Field("longitude") Double longitude,
            @Field("latitude") Double latitude,
            @Field("hit_code") Integer hitCode,
            @Field("description") String description,
            @Field("bedroom_number") Integer bedroomNumber,
            @Field("contact_name") String contactName,
            @Field("phoneinfo") String phoneInfo,
            @Field("main_email") String mainEmail,
            @Field("cc_email") String ccEmail,
            @Field("phone1") String phone1,
            @Field("phone2") String phone2,
            @Field("end_date") Long endDate,
            @Field("street_name") String streetName,
            @Field("post_code") String postCode,
            @Field("pc_id") Integer pcId,
            @Field("rent_collection_period") String rentCollectionPeriod,
            @Field("available_from") Long availableFrom,
            @Field("lease") Integer lease,
            @Field("area") String area,
            @Field("a_id") Integer countyId,
            @Field("c_id") Integer areaId,
            @Field("ber_id") Integer berId,
            @Field("ber_code") String berCode,
            @Field("ber_epi") Double berEpi,
            @Field("facilities_names[]") List<String> facilitiesNames,
            @Field("tags_names[]") List<String> tagsNames,
            @Field("furnished") Integer furnished,
            @Field("bathroom_number") Integer bathroomNumber,
            @Field("single_beds") Integer singleBeds,
            @Field("double_beds") Integer doubleBeds,
            @Field("twin_beds") Integer twinBeds,
            @Field("rent") Integer rent,
            @Field("ad_level") AdLevel adLevelId,
            @Field("upgrades[]") List<String> upgrades
    );

    /**
     * rental_id fills the URL path and must not be null. The form fields match placeRentalAd apart
     * from rental_id, which is not sent in the body here. List fields expand to repeated pairs:
     * upgrades ["a","b"] becomes upgrades[]=a&upgrades[]=b, and an empty or null list adds
     * nothing. ad_level is written through Retrofit's string conversion of AdLevel, which is
     * toString() unless a string converter is registered.
     */
    @PUT("/rental_ads/{rental_id}")
    @FormUrlEncoded
    Call<MDRentalAdModel> updateRentalAd(
            @Path("rental_id") Integer rentalId,
            @Field("state") String state,
            @Field("replies") Integer replies,
            @Field("sharing_ad_id") Integer sharingAdId,
            @Field("pt_id") Integer ptId,
            @Field("longitude") Double longitude,
            @Field("latitude") Double latitude,
            @Field("hit_code") Integer hitCode,
            @Field("description") String description,
            @Field("bedroom_number") Integer bedroomNumber,
            @Field("contact_name") String contactName,
            @Field("phoneinfo") String phoneInfo,
            @Field("main_email") String mainEmail,
            @Field("cc_email") String ccEmail,
            @Field("phone1") String phone1,
            @Field("phone2") String phone2,
            @Field("end_date") Long endDate,
            @Field("street_name") String streetName,
            @Field("post_code") String postCode,
            @Field("pc_id") Integer pcId,
            @Field("rent_collection_period") String rentCollectionPeriod,
            @Field("available_from") Long availableFrom,
            @Field("lease") Integer lease,
            @Field("area") String area,
            @Field("a_id") Integer countyId,
            @Field("c_id") Integer areaId,
            @Field("ber_id") Integer berId,
            @Field("ber_code") String berCode,
            @Field("ber_epi") Double berEpi,
            @Field("facilities_names[]") List<String> facilitiesNames,
            @Field("tags_names[]") List<String> tagsNames,
            @Field("furnished") Integer furnished,
            @Field("bathroom_number") Integer bathroomNumber,
            @Field("single_beds") Integer singleBeds,
            @Field("double_beds") Integer doubleBeds,
            @Field("twin_beds") Integer twinBeds,
            @Field("rent") Integer rent,
            @Field("ad_level") AdLevel adLevelId,
            @Field("upgrades[]") List<String> upgrades
    );

    /**
     * Pages through the account's rental ads. For example, offset 20, limit 10 and state null
     * request /rental_ads?offset=20&limit=10, because null query values are omitted. The five
     * other list methods use the same three parameters and response type, each against its own
     * path.
     */
    @GET("/rental_ads")
    Call<MDAdListResponseModel> getRentalAdsWithState(@Query("offset") Integer offset, @Query("limit") Integer limit, @Query("state") String state);

    //Sale Ads
    @POST("/sale_ads")
    @FormUrlEncoded
    Call<MDSaleAdModel> placeSaleAd(
            @Field("longitude") Double longitude,
            @Field("latitude") Double latitude,
            @Field("address") String address,
            @Field("post_code") String postCode,
            @Field("area") String area,
            @Field("description") String description,
            @Field("bathroom_number") Integer bathroomNumber,
            @Field("bedroom_number") Integer bedroomNumber,
            @Field("price") Integer price,
            @Field("building_name") String buildingName,
            @Field("price_type") String priceType,
            @Field("end_date") Long endDate,
            @Field("contact_name") String contactName,
            @Field("phoneinfo") String phoneInfo,
            @Field("main_email") String mainEmail,
            @Field("phone1") String phone1,
            @Field("cc_email") String ccEmail,
            @Field("phone2") String phone2,
            @Field("pt_id") Integer ptId,
            @Field("a_id") Integer countyId,
            @Field("house_type") String houseType,
            @Field("square_metres") Integer squareMetres,
            @Field("square_feet") Integer squareFeet,
            @Field("acres") Integer acres,
            @Field("selling_type") String sellingType,
            @Field("auction_date") Long auctionDate,
            @Field("auction_address") String auctionAddress,
            @Field("ber_id") Integer berId,
            @Field("ber_code") String berCode,
            @Field("ber_epi") Double berEpi,
            @Field("tax_section") Integer taxSection,
            @Field("facilities_names[]") List<String> facilitiesNames,
            @Field("tags_names[]") List<String> tagsNames,
            @Field("features[]") List<String> featuresName,
            @Field("ad_level") AdLevel adLevelId,
            @Field("upgrades[]") List<String> upgrades
    );

    /**
     * sale_id fills the path and must not be null. Unlike placeSaleAd, this form carries no
     * auction_address field. Otherwise the fields, including the repeated features[],
     * facilities_names[], tags_names[] and upgrades[] entries, match the placement request.
     */
    @PUT("/sale_ads/{sale_id}")
    @FormUrlEncoded
    Call<MDSaleAdModel> updateSaleAd(
            @Path("sale_id") Integer saleId,
            @Field("longitude") Double longitude,
            @Field("latitude") Double latitude,
            @Field("address") String address,
            @Field("post_code") String postCode,
            @Field("area") String area,
            @Field("description") String description,
            @Field("bathroom_number") Integer bathroomNumber,
            @Field("bedroom_number") Integer bedroomNumber,
            @Field("price") Integer price,
            @Field("building_name") String buildingName,
            @Field("price_type") String priceType,
            @Field("end_date") Long endDate,
            @Field("contact_name") String contactName,
            @Field("phoneinfo") String phoneInfo,
            @Field("main_email") String mainEmail,
            @Field("phone1") String phone1,
            @Field("cc_email") String ccEmail,
            @Field("phone2") String phone2,
            @Field("pt_id") Integer ptId,
            @Field("a_id") Integer countyId,
            @Field("house_type") String houseType,
            @Field("square_metres") Integer squareMetres,
            @Field("square_feet") Integer squareFeet,
            @Field("acres") Integer acres,
            @Field("selling_type") String sellingType,
            @Field("auction_date") Long auctionDate,
            @Field("ber_id") Integer berId,
            @Field("ber_code") String berCode,
            @Field("ber_epi") Double berEpi,
            @Field("tax_section") Integer taxSection,
            @Field("facilities_names[]") List<String> facilitiesNames,
            @Field("tags_names[]") List<String> tagsNames,
            @Field("features[]") List<String> featuresName,
            @Field("ad_level") AdLevel adLevelId,
            @Field("upgrades[]") List<String> upgrades
    );

    /**
     * Same paging contract as getRentalAdsWithState, applied to sale ads.
     */
    @GET("/sale_ads")
    Call<MDAdListResponseModel> getSaleAdsWithState(@Query("offset") Integer offset, @Query("limit") Integer limit, @Query("state") String state);

    //Sharing Ads
    @POST("/sharing_ads")
    @FormUrlEncoded
    Call<MDSharingAdModel> placeSharingAd(
            @Field("state") String state,
            @Field("replies") Integer replies,
            @Field("sharing_ad_id") Integer sharingAdId,
            @Field("pt_id") Integer ptId,
            @Field("longitude") Double longitude,
            @Field("latitude") Double latitude,
            @Field("hit_code") Integer hitCode,
            @Field("description") String description,
            @Field("bedroom_number") Integer bedroomNumber,
            @Field("contact_name") String contactName,
            @Field("phoneinfo") String phoneInfo,
            @Field("main_email") String mainEmail,
            @Field("cc_email") String ccEmail,
            @Field("phone1") String phone1,
            @Field("phone2") String phone2,
            @Field("end_date") Long endDate,
            @Field("street_name") String streetName,
            @Field("post_code") String postCode,
            @Field("pc_id") Integer pcId,
            @Field("room1_rent") Integer room1Rent,
            @Field("room1_type") String room1RoomType,
            @Field("room1_ensuite") Boolean room1Ensuite,
            @Field("room2_rent") Integer room2Rent,
            @Field("room2_type") String room2RoomType,
            @Field("room2_ensuite") Boolean room2Ensuite,
            @Field("room3_rent") Integer room3Rent,
            @Field("room3_type") String room3RoomType,
            @Field("room3_ensuite") Boolean room3Ensuite,
            @Field("room4_rent") Integer room4Rent,
            @Field("room4_type") String room4RoomType,
            @Field("room4_ensuite") Boolean room4Ensuite,
            @Field("rent_collection_period") String rentCollectionPeriod,
            @Field("available_from") Long availableFrom,
            @Field("available_for") Integer availableFor,
            @Field("area") String area,
            @Field("num_residents") Integer numResidents,
            @Field("owner_occupied") Boolean ownerOccupied,
            @Field("couples_allowed") Boolean couplesAllowed,
            @Field("gender") String gender,
            @Field("a_id") Integer countyId,
            @Field("c_id") Integer areaId,
            @Field("facilities_names[]") List<String> facilitiesNames,
            @Field("tags_names[]") List<String> tagsNames,
            @Field("ad_level") AdLevel adLevelId,
            @Field("upgrades[]") List<String> upgrades
    );

    /**
     * sharing_id fills the path. Unlike placeSharingAd, this request sends no ad_level or upgrades
     * fields. The four room slots each send rent, type and ensuite separately, and Boolean values
     * go out as true or false, with null values left out.
     */
    @PUT("/sharing_ads/{sharing_id}")
    @FormUrlEncoded
    Call<MDSharingAdModel> updateSharingAd(
            @Path("sharing_id") Integer sharingId,
            @Field("state") String state,
            @Field("replies") Integer replies,
            @Field("sharing_ad_id") Integer sharingAdId,
            @Field("pt_id") Integer ptId,
            @Field("longitude") Double longitude,
            @Field("latitude") Double latitude,
            @Field("hit_code") Integer hitCode,
            @Field("description") String description,
            @Field("bedroom_number") Integer bedroomNumber,
            @Field("contact_name") String contactName,
            @Field("phoneinfo") String phoneInfo,
            @Field("main_email") String mainEmail,
            @Field("cc_email") String ccEmail,
            @Field("phone1") String phone1,
            @Field("phone2") String phone2,
            @Field("end_date") Long endDate,
            @Field("street_name") String streetName,
            @Field("post_code") String postCode,
            @Field("pc_id") Integer pcId,
            @Field("room1_rent") Integer room1Rent,
            @Field("room1_type") String room1RoomType,
            @Field("room1_ensuite") Boolean room1Ensuite,
            @Field("room2_rent") Integer room2Rent,
            @Field("room2_type") String room2RoomType,
            @Field("room2_ensuite") Boolean room2Ensuite,
            @Field("room3_rent") Integer room3Rent,
            @Field("room3_type") String room3RoomType,
            @Field("room3_ensuite") Boolean room3Ensuite,
            @Field("room4_rent") Integer room4Rent,
            @Field("room4_type") String room4RoomType,
            @Field("room4_ensuite") Boolean room4Ensuite,
            @Field("rent_collection_period") String rentCollectionPeriod,
            @Field("available_from") Long availableFrom,
            @Field("available_for") Integer availableFor,
            @Field("area") String area,
            @Field("num_residents") Integer numResidents,
            @Field("owner_occupied") Boolean ownerOccupied,
            @Field("couples_allowed") Boolean couplesAllowed,
            @Field("gender") String gender,
            @Field("a_id") Integer countyId,
            @Field("c_id") Integer areaId,
            @Field("facilities_names[]") List<String> facilitiesNames,
            @Field("tags_names[]") List<String> tagsNames
    );

    /**
     * Same offset, limit and state paging as the other ad-list calls.
     */
    @GET("/sharing_ads")
    Call<MDAdListResponseModel> getSharingAdsWithState(@Query("offset") Integer offset, @Query("limit") Integer limit, @Query("state") String state);

    //Shortterm Ads
    @GET("/shortterm_ads")
    Call<MDAdListResponseModel> getShortTermAdsWithState(@Query("offset") Integer offset, @Query("limit") Integer limit, @Query("state") String state);

    //Parking Ads
    @GET("/parking_ads")
    Call<MDAdListResponseModel> getParkingAdsWithState(@Query("offset") Integer offset, @Query("limit") Integer limit, @Query("state") String state);

    //New Home Ads
    @GET("/new_development_ads")
    Call<MDAdListResponseModel> getNewHomeAdsWithState(@Query("offset") Integer offset, @Query("limit") Integer limit, @Query("state") String state);

    //Commercial Ads
    @GET("/commercial_ads")
    Call<MDAdListResponseModel> getCommercialAdsWithState(@Query("offset") Integer offset, @Query("limit") Integer limit, @Query("state") String state);

    /**
     * Uses the same ad_type path segment as renewAd and getMedia, for example "rental_ads" gives
     * /rental_ads/pricing.
     */
    @GET("/{ad_type}/pricing")
    Call<MDGetPriceResponseModel> getPrice(@Path("ad_type") String ad_type);

    /**
     * Fetches the media attached to one ad. A null id or ad_type fails when the request is built.
     */
    @GET("/{ad_type}/{id}/media")
    Call<MDMediaAdListResponseModel> getMedia(@Path("ad_type") String ad_type, @Path("id") Integer id);

    /**
     * Reuses the pricing response type. AdLevel goes into the path through its string conversion,
     * and the result is URL-encoded.
     */
    @GET("/{ad_type}/upgrades/{ad_level}")
    Call<MDGetPriceResponseModel> getUpgrades(@Path("ad_type") String ad_type, @Path("ad_level") AdLevel adLevelId);

    /**
     * Registers a device token without requiring a signed-in user. Annotation order has no effect
     * on the request Retrofit builds. A null token or type is omitted from the form rather than
     * sent empty.
     */
    @Headers("No-Authentication: true")
    @FormUrlEncoded
    @POST("/notifications/register")
    Call<Void> registerPushNotificationToken(
            @Field("token") String token,
            @Field("type") String type
    );

    /**
     * Carries no No-Authentication header, unlike the register call. It sends only the token, so
     * linking the token to an account relies on whatever identifies the user on the request
     * itself.
     */
    @FormUrlEncoded
    @PATCH("/notifications/associate")
    Call<Void> associatePushNotificationTokenWithUser(
            @Field("token") String token
    );

}
