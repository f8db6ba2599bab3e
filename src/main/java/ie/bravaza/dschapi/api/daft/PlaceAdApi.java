/*
 * Declares a Retrofit service for placing and managing property ads. Three form-encoded POST
 * endpoints send rental, sale and sharing listings as flat key/value pairs, and three more convert
 * a legacy ad id, create an order and relist an ad. Retrofit builds the implementation from the
 * annotations, so the only behaviour here is how each parameter maps to a form key, a path segment
 * or a request body. Paths without a leading slash resolve under the base URL's path, while the
 * two that start with a slash replace it.
 */
package ie.bravaza.dschapi.api.daft;

import ie.bravaza.dschapi.models.ad.daft.placead.AdConvertResponse;
import ie.bravaza.dschapi.models.ad.daft.placead.AdRelistBody;
import ie.bravaza.dschapi.models.ad.daft.placead.AdRelistResponse;
import ie.bravaza.dschapi.models.myaccount.placead.AdLevel;
import ie.bravaza.dschapi.models.myaccount.placead.PlaceRentalAdResponse;
import ie.bravaza.dschapi.models.myaccount.placead.PlaceSaleAdResponse;
import ie.bravaza.dschapi.models.myaccount.placead.PlaceSharingAdResponse;
import ie.bravaza.dschapi.models.payments.OrderRequestBody;
import ie.bravaza.dschapi.models.payments.OrderResponse;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Single;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Endpoints for placing rental, sale and sharing ads, converting a legacy ad id, ordering and
 * relisting. Each placement endpoint appears twice: once returning Single, and once as a
 * UsingCoroutines twin that ends in a continuation parameter and returns Object. Nothing ties the
 * twins together except this file, so their path, keys and parameter order must be kept identical
 * by hand.
 */
public interface PlaceAdApi {
    String AD_ORDER = "v1/orders";
    /**
     * The leading slash makes Retrofit resolve this against the host root rather than the base
     * URL's path. With a base path of /x/, this becomes
     * /api/v1/ads/sites/daft/convert/{legacyAdId} without /x/, while v1/orders becomes
     * /x/v1/orders.
     */
    String CONVERT_AD_ID = "/api/v1/ads/sites/daft/convert/{legacyAdId}";
    String PLACE_RESIDENTIAL_RENT_AD = "legacy/ad/daft/residential-for-rent";
    String PLACE_RESIDENTIAL_SALE_AD = "legacy/ad/daft/residential-for-sale";
    String PLACE_SHARING_AD = "legacy/ad/daft/sharing";
    /**
     * Absolute like CONVERT_AD_ID, so the base URL's path is dropped; {adId} is filled from
     * relistAd's int parameter.
     */
    String RESTORE_AD = "/api/v1/properties/{adId}/state";
    /**
     * Single shared instance of the nested holder. Its private constructor keeps other code from
     * creating more, and its copies of the paths must match the fields above.
     */
    Companion Companion = new Companion();

    @FormUrlEncoded
    @POST("legacy/ad/daft/residential-for-rent")
    Single<PlaceRentalAdResponse> placeRentalAd(
            @Field("rental_id") Integer rentalId,
            @Field("state") String state,
            @Field("replies") Integer replies,
            @Field("sharing_ad_id") Integer sharingAdId,
            @Field("pt_id") Integer propertyTypeId,
            @Field("longitude") Double longitude,
            @Field("latitude") Double latitude,
            @Field("hit_code") Integer hitCode,
            @Field("description") String description,
            @Field("bedroom_number") Integer bedroomNumber,
            @Field("contact_name") String contactName,
            @Field("phoneinfo") String phoneInfo,
            @Field("main_email") String mainEmail,
            @Field("cc_email") String ccEmails,
            @Field("phone1") String phone1,
            @Field("phone2") String phone2,
            @Field("end_date") Long endDate,
            @Field("street_name") String streetName,
            @Field("post_code") String postCode,
            @Field("pc_id") Integer postCodeId,
            @Field("rent_collection_period") String rentCollectionPeriod,
            @Field("available_from") Long availableFromDate,
            @Field("lease") Integer lease,
            @Field("area") String area,
            @Field("a_id") Integer areaId,
            @Field("c_id") Integer countryId,
            @Field("ber_id") Integer berId,
            @Field("ber_code") String berCode,
            @Field("ber_epi") Double berEpi,
            @FieldMap HashMap<String, String> amenities,
            @FieldMap HashMap<String, String> options,
            @Field("furnished") Integer furnished,
            @Field("bathroom_number") Integer numberOfBathrooms,
            @Field("single_beds") Integer singleBeds,
            @Field("double_beds") Integer doubleBeds,
            @Field("twin_beds") Integer twinBeds,
            @Field("rent") Integer rent,
            @Field("ad_level") AdLevel adLevel,
            @FieldMap HashMap<String, String> images
    );

    /**
     * Same form as placeRentalAd. Retrofit's suspend support treats the trailing Continuation as
     * the caller to resume, and uses its type argument as the type to convert the body into. The
     * returned Object may be the suspension marker, in which case the result, or an HttpException
     * for a non-2xx reply, arrives through the continuation instead.
     */
    @FormUrlEncoded
    @POST("legacy/ad/daft/residential-for-rent")
    Object placeRentalAdUsingCoroutines(
            @Field("rental_id") Integer rentalId,
            @Field("state") String state,
            @Field("replies") Integer replies,
            @Field("sharing_ad_id") Integer sharingAdId,
            @Field("pt_id") Integer propertyTypeId,
            @Field("longitude") Double longitude,
            @Field("latitude") Double latitude,
            @Field("hit_code") Integer hitCode,
            @Field("description") String description,
            @Field("bedroom_number") Integer bedroomNumber,
            @Field("contact_name") String contactName,
            @Field("phoneinfo") String phoneInfo,
            @Field("main_email") String mainEmail,
            @Field("cc_email") String ccEmails,
            @Field("phone1") String phone1,
            @Field("phone2") String phone2,
            @Field("end_date") Long endDate,
            @Field("street_name") String streetName,
            @Field("post_code") String postCode,
            @Field("pc_id") Integer postCodeId,
            @Field("rent_collection_period") String rentCollectionPeriod,
            @Field("available_from") Long availableFromDate,
            @Field("lease") Integer lease,
            @Field("area") String area,
            @Field("a_id") Integer areaId,
            @Field("c_id") Integer countryId,
            @Field("ber_id") Integer berId,
            @Field("ber_code") String berCode,
            @Field("ber_epi") Double berEpi,
            @FieldMap HashMap<String, String> amenities,
            @FieldMap HashMap<String, String> options,
            @Field("furnished") Integer furnished,
            @Field("bathroom_number") Integer numberOfBathrooms,
            @Field("single_beds") Integer singleBeds,
            @Field("double_beds") Integer doubleBeds,
            @Field("twin_beds") Integer twinBeds,
            @Field("rent") Integer rent,
            @Field("ad_level") AdLevel adLevel,
            @FieldMap HashMap<String, String> images,
            Continuation<? super PlaceRentalAdResponse> continuation
    );

    /**
     * Unlike the rental form, this one carries no rental_id, replies or state fields, and it ends
     * with a fourth map, otherParams, appended last. Here options precede amenities, the reverse
     * of the rental and sharing forms, which changes only the order of keys in the body. adLevel,
     * like every non-String field, is turned into text by Retrofit's string conversion, which
     * falls back to toString() when no converter factory supplies one; a latitude of 53.35 is sent
     * as latitude=53.35.
     */
    @FormUrlEncoded
    @POST("legacy/ad/daft/residential-for-sale")
    Single<PlaceSaleAdResponse> placeSaleAd(
            @Field("longitude") Double longitude,
            @Field("latitude") Double latitude,
            @Field("address") String address,
            @Field("post_code") String postCode,
            @Field("area") String area,
            @Field("description") String description,
            @Field("bathroom_number") Integer numberOfBathrooms,
            @Field("bedroom_number") Integer numberOfBedrooms,
            @Field("price") Integer price,
            @Field("building_name") String buildingName,
            @Field("price_type") String priceType,
            @Field("end_date") Long endDate,
            @Field("contact_name") String contactName,
            @Field("phoneinfo") String phoneInfo,
            @Field("main_email") String mainEmail,
            @Field("phone1") String phone1,
            @Field("cc_email") String ccEmails,
            @Field("phone2") String phone2,
            @Field("pt_id") Integer propertyTypeId,
            @Field("a_id") Integer areaId,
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
            @Field("tax_section") Integer taxSectionId,
            @FieldMap HashMap<String, String> options,
            @FieldMap HashMap<String, String> amenities,
            @FieldMap HashMap<String, String> images,
            @Field("ad_level") AdLevel adLevel,
            @FieldMap HashMap<String, String> otherParams
    );

    /**
     * Suspend twin of placeSaleAd. The Continuation must stay the last parameter, after
     * otherParams, because Retrofit recognises a suspend method only by a Continuation in that
     * final position.
     */
    @FormUrlEncoded
    @POST("legacy/ad/daft/residential-for-sale")
    Object placeSaleAdUsingCoroutines(
            @Field("longitude") Double longitude,
            @Field("latitude") Double latitude,
            @Field("address") String address,
            @Field("post_code") String postCode,
            @Field("area") String area,
            @Field("description") String description,
            @Field("bathroom_number") Integer numberOfBathrooms,
            @Field("bedroom_number") Integer numberOfBedrooms,
            @Field("price") Integer price,
            @Field("building_name") String buildingName,
            @Field("price_type") String priceType,
            @Field("end_date") Long endDate,
            @Field("contact_name") String contactName,
            @Field("phoneinfo") String phoneInfo,
            @Field("main_email") String mainEmail,
            @Field("phone1") String phone1,
            @Field("cc_email") String ccEmails,
            @Field("phone2") String phone2,
            @Field("pt_id") Integer propertyTypeId,
            @Field("a_id") Integer areaId,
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
            @Field("tax_section") Integer taxSectionId,
            @FieldMap HashMap<String, String> options,
            @FieldMap HashMap<String, String> amenities,
            @FieldMap HashMap<String, String> images,
            @Field("ad_level") AdLevel adLevel,
            @FieldMap HashMap<String, String> otherParams,
            Continuation<? super PlaceSaleAdResponse> continuation
    );

    /**
     * Plain GET with no form. The legacy id is percent-encoded into its single path segment, so a
     * slash inside it is escaped rather than starting a new segment, and a null id makes Retrofit
     * throw before any request is sent. Only a coroutine form exists for this and the remaining
     * endpoints.
     */
    @GET(CONVERT_AD_ID)
    Object convertAdId(
            @Path("legacyAdId") String legacyAdId,
            Continuation<? super AdConvertResponse> continuation
    );

    /**
     * Rooms are sent as four fixed groups of rent, type and ensuite. Leaving all three of a room's
     * values null drops those keys, which is how fewer than four rooms are sent. Boolean values go
     * out as true or false. The three maps follow every named field, with adLevel placed between
     * options and images.
     */
    @FormUrlEncoded
    @POST("legacy/ad/daft/sharing")
    Single<PlaceSharingAdResponse> placeSharingAd(
            @Field("state") String state,
            @Field("replies") Integer replies,
            @Field("sharing_ad_id") Integer sharingAdId,
            @Field("pt_id") Integer propertyTypeId,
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
            @Field("pc_id") Integer postCodeId,
            @Field("room1_rent") Integer room1Rent,
            @Field("room1_type") String room1Type,
            @Field("room1_ensuite") Boolean room1Ensuite,
            @Field("room2_rent") Integer room2Rent,
            @Field("room2_type") String room2Type,
            @Field("room2_ensuite") Boolean room2Ensuite,
            @Field("room3_rent") Integer room3Rent,
            @Field("room3_type") String room3Type,
            @Field("room3_ensuite") Boolean room3Ensuite,
            @Field("room4_rent") Integer room4Rent,
            @Field("room4_type") String room4Type,
            @Field("room4_ensuite") Boolean room4Ensuite,
            @Field("rent_collection_period") String rentCollectionPeriod,
            @Field("available_from") Long availableFromDate,
            @Field("available_for") Integer availableFor,
            @Field("area") String area,
            @Field("num_residents") Integer numResidents,
            @Field("owner_occupied") Boolean ownerOccupied,
            @Field("couples_allowed") Boolean couplesAllowed,
            @Field("gender") String gender,
            @Field("a_id") Integer areaId,
            @Field("c_id") Integer countryId,
            @FieldMap HashMap<String, String> amenities,
            @FieldMap HashMap<String, String> options,
            @Field("ad_level") AdLevel adLevel,
            @FieldMap HashMap<String, String> images
    );

    /**
     * Suspend twin of placeSharingAd; like the other twins, it differs only by the trailing
     * Continuation and the Object return.
     */
    @FormUrlEncoded
    @POST("legacy/ad/daft/sharing")
    Object placeSharingAdUsingCoroutines(
            @Field("state") String state,
            @Field("replies") Integer replies,
            @Field("sharing_ad_id") Integer sharingAdId,
            @Field("pt_id") Integer propertyTypeId,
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
            @Field("pc_id") Integer postCodeId,
            @Field("room1_rent") Integer room1Rent,
            @Field("room1_type") String room1Type,
            @Field("room1_ensuite") Boolean room1Ensuite,
            @Field("room2_rent") Integer room2Rent,
            @Field("room2_type") String room2Type,
            @Field("room2_ensuite") Boolean room2Ensuite,
            @Field("room3_rent") Integer room3Rent,
            @Field("room3_type") String room3Type,
            @Field("room3_ensuite") Boolean room3Ensuite,
            @Field("room4_rent") Integer room4Rent,
            @Field("room4_type") String room4Type,
            @Field("room4_ensuite") Boolean room4Ensuite,
            @Field("rent_collection_period") String rentCollectionPeriod,
            @Field("available_from") Long availableFromDate,
            @Field("available_for") Integer availableFor,
            @Field("area") String area,
            @Field("num_residents") Integer numResidents,
            @Field("owner_occupied") Boolean ownerOccupied,
            @Field("couples_allowed") Boolean couplesAllowed,
            @Field("gender") String gender,
            @Field("a_id") Integer areaId,
            @Field("c_id") Integer countryId,
            @FieldMap HashMap<String, String> amenities,
            @FieldMap HashMap<String, String> options,
            @Field("ad_level") AdLevel adLevel,
            @FieldMap HashMap<String, String> images,
            Continuation<? super PlaceSharingAdResponse> continuation
    );

    /**
     * Not form-encoded: the order body is serialized by whichever converter factory the Retrofit
     * instance registers, and a null body makes Retrofit throw IllegalArgumentException. The
     * relative path resolves under the base URL's path.
     */
    @POST(AD_ORDER)
    Object fetchAdOrder(
            @Body OrderRequestBody orderRequestBody,
            Continuation<? super OrderResponse> continuation
    );

    /**
     * Puts the relist body to the ad's state resource. adId is a primitive int, so 0 still
     * produces a request to /api/v1/properties/0/state. As with every suspend call here that
     * doesn't expect a Response, a non-2xx reply resumes the continuation with an HttpException
     * rather than a value.
     */
    @PUT(RESTORE_AD)
    Object relistAd(
            @Path("adId") int adId,
            @Body AdRelistBody adRelistBody,
            Continuation<? super AdRelistResponse> continuation
    );

    final class Companion {
        public static final String PLACE_RESIDENTIAL_RENT_AD = "legacy/ad/daft/residential-for-rent";
        public static final String PLACE_RESIDENTIAL_SALE_AD = "legacy/ad/daft/residential-for-sale";
        public static final String PLACE_SHARING_AD = "legacy/ad/daft/sharing";
        public static final String AD_ORDER = "v1/orders";
        public static final String CONVERT_AD_ID = "/api/v1/ads/sites/daft/convert/{legacyAdId}";
        public static final String RESTORE_AD = "/api/v1/properties/{adId}/state";

        private Companion() {}
    }
}
