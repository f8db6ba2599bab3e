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

import nr.a_2;
import nr.c_2;
import nr.e_2;
import nr.f_2;
import nr.o_2;
import nr.p_2;
import nr.s_2;

import oo.n_2;

import qp.d_2;

/**
 * Endpoints for placing rental, sale and sharing ads, converting a legacy ad id, ordering and
 * relisting. Each placement endpoint appears twice: once returning n_2, and once as a
 * UsingCoroutines twin that ends in a continuation parameter and returns Object. Nothing ties the
 * twins together except this file, so their path, keys and parameter order must be kept identical
 * by hand.
 */
public interface PlaceAdApi {
    /**
     * Every constant here is repeated in Companion with the same value. A change to one needs the
     * same change to the other, or code reading Companion gets a different path from the methods
     * that use these.
     */
    String AD_ORDER = "v1/orders";
    /**
     * The {legacyAdId} placeholder must match the name on convertAdId's path argument. Rename both
     * together or the id is never filled in.
     */
    String CONVERT_AD_ID = "/api/v1/ads/sites/daft/convert/{legacyAdId}";
    /**
     * The three placement paths are also written out as literals on the placement methods. Editing
     * these constants alone does not change where any placement request goes.
     */
    String PLACE_RESIDENTIAL_RENT_AD = "legacy/ad/daft/residential-for-rent";
    String PLACE_RESIDENTIAL_SALE_AD = "legacy/ad/daft/residential-for-sale";
    String PLACE_SHARING_AD = "legacy/ad/daft/sharing";
    /**
     * {adId} is filled from relistAd's adId argument, so keep the placeholder and that name
     * identical. Despite the RESTORE_AD name, the only method using this path is relistAd.
     */
    String RESTORE_AD = "/api/v1/properties/{adId}/state";
    Companion Companion = new Companion();

    /**
     * Each parameter is tagged with a key string that differs from its Java name: ccEmails carries
     * "cc_email", propertyTypeId carries "pt_id", areaId carries "a_id". amenities, options and
     * images take a different annotation with no key string. Any field added here must also be
     * added to placeRentalAdUsingCoroutines at the same position.
     */
    @e_2
    @o_2("legacy/ad/daft/residential-for-rent")
    n_2<PlaceRentalAdResponse> placeRentalAd(
            @c_2("rental_id") Integer rentalId,
            @c_2("state") String state,
            @c_2("replies") Integer replies,
            @c_2("sharing_ad_id") Integer sharingAdId,
            @c_2("pt_id") Integer propertyTypeId,
            @c_2("longitude") Double longitude,
            @c_2("latitude") Double latitude,
            @c_2("hit_code") Integer hitCode,
            @c_2("description") String description,
            @c_2("bedroom_number") Integer bedroomNumber,
            @c_2("contact_name") String contactName,
            @c_2("phoneinfo") String phoneInfo,
            @c_2("main_email") String mainEmail,
            @c_2("cc_email") String ccEmails,
            @c_2("phone1") String phone1,
            @c_2("phone2") String phone2,
            @c_2("end_date") Long endDate,
            @c_2("street_name") String streetName,
            @c_2("post_code") String postCode,
            @c_2("pc_id") Integer postCodeId,
            @c_2("rent_collection_period") String rentCollectionPeriod,
            @c_2("available_from") Long availableFromDate,
            @c_2("lease") Integer lease,
            @c_2("area") String area,
            @c_2("a_id") Integer areaId,
            @c_2("c_id") Integer countryId,
            @c_2("ber_id") Integer berId,
            @c_2("ber_code") String berCode,
            @c_2("ber_epi") Double berEpi,
            @nr.d_2 HashMap<String, String> amenities,
            @nr.d_2 HashMap<String, String> options,
            @c_2("furnished") Integer furnished,
            @c_2("bathroom_number") Integer numberOfBathrooms,
            @c_2("single_beds") Integer singleBeds,
            @c_2("double_beds") Integer doubleBeds,
            @c_2("twin_beds") Integer twinBeds,
            @c_2("rent") Integer rent,
            @c_2("ad_level") AdLevel adLevel,
            @nr.d_2 HashMap<String, String> images
    );

    /**
     * Suspending twin of placeRentalAd, with the same path and the same keys in the same order.
     * The PlaceRentalAdResponse comes back through the trailing continuation. Keep the two lists
     * identical when editing either.
     */
    @e_2
    @o_2("legacy/ad/daft/residential-for-rent")
    Object placeRentalAdUsingCoroutines(
            @c_2("rental_id") Integer rentalId,
            @c_2("state") String state,
            @c_2("replies") Integer replies,
            @c_2("sharing_ad_id") Integer sharingAdId,
            @c_2("pt_id") Integer propertyTypeId,
            @c_2("longitude") Double longitude,
            @c_2("latitude") Double latitude,
            @c_2("hit_code") Integer hitCode,
            @c_2("description") String description,
            @c_2("bedroom_number") Integer bedroomNumber,
            @c_2("contact_name") String contactName,
            @c_2("phoneinfo") String phoneInfo,
            @c_2("main_email") String mainEmail,
            @c_2("cc_email") String ccEmails,
            @c_2("phone1") String phone1,
            @c_2("phone2") String phone2,
            @c_2("end_date") Long endDate,
            @c_2("street_name") String streetName,
            @c_2("post_code") String postCode,
            @c_2("pc_id") Integer postCodeId,
            @c_2("rent_collection_period") String rentCollectionPeriod,
            @c_2("available_from") Long availableFromDate,
            @c_2("lease") Integer lease,
            @c_2("area") String area,
            @c_2("a_id") Integer areaId,
            @c_2("c_id") Integer countryId,
            @c_2("ber_id") Integer berId,
            @c_2("ber_code") String berCode,
            @c_2("ber_epi") Double berEpi,
            @nr.d_2 HashMap<String, String> amenities,
            @nr.d_2 HashMap<String, String> options,
            @c_2("furnished") Integer furnished,
            @c_2("bathroom_number") Integer numberOfBathrooms,
            @c_2("single_beds") Integer singleBeds,
            @c_2("double_beds") Integer doubleBeds,
            @c_2("twin_beds") Integer twinBeds,
            @c_2("rent") Integer rent,
            @c_2("ad_level") AdLevel adLevel,
            @nr.d_2 HashMap<String, String> images,
            d_2<? super PlaceRentalAdResponse> continuation
    );

    /**
     * Sale ads take a different set of fields from rentals: price and price_type instead of rent,
     * auction date and address, sizes as square_metres, square_feet and acres, and an extra
     * otherParams map. Shared keys such as bedroom_number appear in a different order from the
     * rental methods, so a rental argument list cannot be reused here.
     */
    @e_2
    @o_2("legacy/ad/daft/residential-for-sale")
    n_2<PlaceSaleAdResponse> placeSaleAd(
            @c_2("longitude") Double longitude,
            @c_2("latitude") Double latitude,
            @c_2("address") String address,
            @c_2("post_code") String postCode,
            @c_2("area") String area,
            @c_2("description") String description,
            @c_2("bathroom_number") Integer numberOfBathrooms,
            @c_2("bedroom_number") Integer numberOfBedrooms,
            @c_2("price") Integer price,
            @c_2("building_name") String buildingName,
            @c_2("price_type") String priceType,
            @c_2("end_date") Long endDate,
            @c_2("contact_name") String contactName,
            @c_2("phoneinfo") String phoneInfo,
            @c_2("main_email") String mainEmail,
            @c_2("phone1") String phone1,
            @c_2("cc_email") String ccEmails,
            @c_2("phone2") String phone2,
            @c_2("pt_id") Integer propertyTypeId,
            @c_2("a_id") Integer areaId,
            @c_2("house_type") String houseType,
            @c_2("square_metres") Integer squareMetres,
            @c_2("square_feet") Integer squareFeet,
            @c_2("acres") Integer acres,
            @c_2("selling_type") String sellingType,
            @c_2("auction_date") Long auctionDate,
            @c_2("auction_address") String auctionAddress,
            @c_2("ber_id") Integer berId,
            @c_2("ber_code") String berCode,
            @c_2("ber_epi") Double berEpi,
            @c_2("tax_section") Integer taxSectionId,
            @nr.d_2 HashMap<String, String> options,
            @nr.d_2 HashMap<String, String> amenities,
            @nr.d_2 HashMap<String, String> images,
            @c_2("ad_level") AdLevel adLevel,
            @nr.d_2 HashMap<String, String> otherParams
    );

    /**
     * Suspending twin of placeSaleAd. Its parameter list must track placeSaleAd one for one, with
     * the continuation last.
     */
    @e_2
    @o_2("legacy/ad/daft/residential-for-sale")
    Object placeSaleAdUsingCoroutines(
            @c_2("longitude") Double longitude,
            @c_2("latitude") Double latitude,
            @c_2("address") String address,
            @c_2("post_code") String postCode,
            @c_2("area") String area,
            @c_2("description") String description,
            @c_2("bathroom_number") Integer numberOfBathrooms,
            @c_2("bedroom_number") Integer numberOfBedrooms,
            @c_2("price") Integer price,
            @c_2("building_name") String buildingName,
            @c_2("price_type") String priceType,
            @c_2("end_date") Long endDate,
            @c_2("contact_name") String contactName,
            @c_2("phoneinfo") String phoneInfo,
            @c_2("main_email") String mainEmail,
            @c_2("phone1") String phone1,
            @c_2("cc_email") String ccEmails,
            @c_2("phone2") String phone2,
            @c_2("pt_id") Integer propertyTypeId,
            @c_2("a_id") Integer areaId,
            @c_2("house_type") String houseType,
            @c_2("square_metres") Integer squareMetres,
            @c_2("square_feet") Integer squareFeet,
            @c_2("acres") Integer acres,
            @c_2("selling_type") String sellingType,
            @c_2("auction_date") Long auctionDate,
            @c_2("auction_address") String auctionAddress,
            @c_2("ber_id") Integer berId,
            @c_2("ber_code") String berCode,
            @c_2("ber_epi") Double berEpi,
            @c_2("tax_section") Integer taxSectionId,
            @nr.d_2 HashMap<String, String> options,
            @nr.d_2 HashMap<String, String> amenities,
            @nr.d_2 HashMap<String, String> images,
            @c_2("ad_level") AdLevel adLevel,
            @nr.d_2 HashMap<String, String> otherParams,
            d_2<? super PlaceSaleAdResponse> continuation
    );

    /**
     * Takes the legacy id as a String, while relistAd takes an int adId. The AdConvertResponse
     * comes back through the continuation.
     */
    @f_2(CONVERT_AD_ID)
    Object convertAdId(
            @s_2("legacyAdId") String legacyAdId,
            d_2<? super AdConvertResponse> continuation
    );

    /**
     * Sharing ads describe at most four rooms through fixed room1_ to room4_ keys, each with rent,
     * type and ensuite. A fifth room has no key here. Unlike the rental method there is no
     * rental_id, and the cc parameter is named ccEmail.
     */
    @e_2
    @o_2("legacy/ad/daft/sharing")
    n_2<PlaceSharingAdResponse> placeSharingAd(
            @c_2("state") String state,
            @c_2("replies") Integer replies,
            @c_2("sharing_ad_id") Integer sharingAdId,
            @c_2("pt_id") Integer propertyTypeId,
            @c_2("longitude") Double longitude,
            @c_2("latitude") Double latitude,
            @c_2("hit_code") Integer hitCode,
            @c_2("description") String description,
            @c_2("bedroom_number") Integer bedroomNumber,
            @c_2("contact_name") String contactName,
            @c_2("phoneinfo") String phoneInfo,
            @c_2("main_email") String mainEmail,
            @c_2("cc_email") String ccEmail,
            @c_2("phone1") String phone1,
            @c_2("phone2") String phone2,
            @c_2("end_date") Long endDate,
            @c_2("street_name") String streetName,
            @c_2("post_code") String postCode,
            @c_2("pc_id") Integer postCodeId,
            @c_2("room1_rent") Integer room1Rent,
            @c_2("room1_type") String room1Type,
            @c_2("room1_ensuite") Boolean room1Ensuite,
            @c_2("room2_rent") Integer room2Rent,
            @c_2("room2_type") String room2Type,
            @c_2("room2_ensuite") Boolean room2Ensuite,
            @c_2("room3_rent") Integer room3Rent,
            @c_2("room3_type") String room3Type,
            @c_2("room3_ensuite") Boolean room3Ensuite,
            @c_2("room4_rent") Integer room4Rent,
            @c_2("room4_type") String room4Type,
            @c_2("room4_ensuite") Boolean room4Ensuite,
            @c_2("rent_collection_period") String rentCollectionPeriod,
            @c_2("available_from") Long availableFromDate,
            @c_2("available_for") Integer availableFor,
            @c_2("area") String area,
            @c_2("num_residents") Integer numResidents,
            @c_2("owner_occupied") Boolean ownerOccupied,
            @c_2("couples_allowed") Boolean couplesAllowed,
            @c_2("gender") String gender,
            @c_2("a_id") Integer areaId,
            @c_2("c_id") Integer countryId,
            @nr.d_2 HashMap<String, String> amenities,
            @nr.d_2 HashMap<String, String> options,
            @c_2("ad_level") AdLevel adLevel,
            @nr.d_2 HashMap<String, String> images
    );

    /**
     * Suspending twin of placeSharingAd. Change both parameter lists together and keep the
     * continuation last.
     */
    @e_2
    @o_2("legacy/ad/daft/sharing")
    Object placeSharingAdUsingCoroutines(
            @c_2("state") String state,
            @c_2("replies") Integer replies,
            @c_2("sharing_ad_id") Integer sharingAdId,
            @c_2("pt_id") Integer propertyTypeId,
            @c_2("longitude") Double longitude,
            @c_2("latitude") Double latitude,
            @c_2("hit_code") Integer hitCode,
            @c_2("description") String description,
            @c_2("bedroom_number") Integer bedroomNumber,
            @c_2("contact_name") String contactName,
            @c_2("phoneinfo") String phoneInfo,
            @c_2("main_email") String mainEmail,
            @c_2("cc_email") String ccEmail,
            @c_2("phone1") String phone1,
            @c_2("phone2") String phone2,
            @c_2("end_date") Long endDate,
            @c_2("street_name") String streetName,
            @c_2("post_code") String postCode,
            @c_2("pc_id") Integer postCodeId,
            @c_2("room1_rent") Integer room1Rent,
            @c_2("room1_type") String room1Type,
            @c_2("room1_ensuite") Boolean room1Ensuite,
            @c_2("room2_rent") Integer room2Rent,
            @c_2("room2_type") String room2Type,
            @c_2("room2_ensuite") Boolean room2Ensuite,
            @c_2("room3_rent") Integer room3Rent,
            @c_2("room3_type") String room3Type,
            @c_2("room3_ensuite") Boolean room3Ensuite,
            @c_2("room4_rent") Integer room4Rent,
            @c_2("room4_type") String room4Type,
            @c_2("room4_ensuite") Boolean room4Ensuite,
            @c_2("rent_collection_period") String rentCollectionPeriod,
            @c_2("available_from") Long availableFromDate,
            @c_2("available_for") Integer availableFor,
            @c_2("area") String area,
            @c_2("num_residents") Integer numResidents,
            @c_2("owner_occupied") Boolean ownerOccupied,
            @c_2("couples_allowed") Boolean couplesAllowed,
            @c_2("gender") String gender,
            @c_2("a_id") Integer areaId,
            @c_2("c_id") Integer countryId,
            @nr.d_2 HashMap<String, String> amenities,
            @nr.d_2 HashMap<String, String> options,
            @c_2("ad_level") AdLevel adLevel,
            @nr.d_2 HashMap<String, String> images,
            d_2<? super PlaceSharingAdResponse> continuation
    );

    /**
     * The only placement-area method that uses a constant for its path. The order is passed as one
     * OrderRequestBody rather than as separate keyed fields.
     */
    @o_2(AD_ORDER)
    Object fetchAdOrder(
            @a_2 OrderRequestBody orderRequestBody,
            d_2<? super OrderResponse> continuation
    );

    /**
     * adId fills {adId} in RESTORE_AD, and the AdRelistBody argument is passed whole. The
     * AdRelistResponse comes back through the continuation.
     */
    @p_2(RESTORE_AD)
    Object relistAd(
            @s_2("adId") int adId,
            @a_2 AdRelistBody adRelistBody,
            d_2<? super AdRelistResponse> continuation
    );

    /**
     * Mirror of the interface constants for code that reads them through Companion; the values
     * must stay equal to those above. The private constructor leaves the Companion field above as
     * the one instance created here.
     */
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
