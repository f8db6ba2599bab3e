package ie.bravaza.dschapi.models.ad.donedeal

import com.squareup.moshi.JsonDataException

import ie.bravaza.dschapi.models.photos.DoneDealPhoto

import np.w_2

import uk.a_2

import zl.b0_2
import zl.h0_2
import zl.r_2
import zl.u_2

/**
 * Reads and writes DoneDealDealer by JSON key. A key missing from the input takes the value of a
 * no-argument DoneDealDealer(), so that constructor must keep a default for every property.
 */
class DoneDealDealerJsonAdapter(moshi: h0_2) : r_2<DoneDealDealer>() {
    /**
     * Each name's position here is its branch number in fromJson: "id" is 0 and "isTrustedDealer"
     * is 20. Adding, removing or reordering a name means renumbering those branches, or values
     * land in the wrong property.
     */
    private val options: u_2 = u_2.a("id", "otherAdsCount", "establishedYear", "totalAds", "showEnquiryFormTradeIn", "showMiniShowroom", "showDealerCard", "description", "name", "websiteURL", "type", "franchiseType", "longitude", "latitude", "enhancedOpeningHours", "enhancedAddress", "encryptedPhone", "logo", "forecourtPhoto", "isPremium", "isTrustedDealer")

    private val intAdapter: r_2<Int> = moshi.c(Int::class.javaPrimitiveType, w_2.a, "id")

    private val booleanAdapter: r_2<Boolean> = moshi.c(Boolean::class.javaPrimitiveType, w_2.a, "showEnquiryFormTradeIn")

    private val nullableStringAdapter: r_2<String?> = moshi.c(String::class.java, w_2.a, "description")

    private val floatAdapter: r_2<Float> = moshi.c(Float::class.javaPrimitiveType, w_2.a, "longitude")

    private val nullableEnhancedOpeningHoursAdapter: r_2<EnhancedOpeningHours?> = moshi.c(EnhancedOpeningHours::class.java, w_2.a, "enhancedOpeningHours")

    private val nullableEnhancedAddressAdapter: r_2<EnhancedAddress?> = moshi.c(EnhancedAddress::class.java, w_2.a, "enhancedAddress")

    private val nullableDoneDealPhotoAdapter: r_2<DoneDealPhoto?> = moshi.c(DoneDealPhoto::class.java, w_2.a, "logo")

    override fun toString(): String = "GeneratedJsonAdapter(DoneDealDealer)"


    /**
     * An explicit JSON null is rejected for the Int, Boolean and Float properties and accepted for
     * the nullable ones. A missing key never fails; it falls back to the default.
     */
    override fun fromJson(reader: zl.w_2): DoneDealDealer {
        reader.c()
        var intermediateResult: DoneDealDealer
        var otherAdsCount: Int? = null
        var establishedYear: Int? = null
        var totalAds: Int? = null
        var showEnquiryFormTradeIn: Boolean? = null
        var showMiniShowroom: Boolean? = null
        var showDealerCard: Boolean? = null
        var description: String? = null
        var name: String? = null
        var websiteURL: String? = null
        var type: String? = null
        var franchiseType: String? = null
        var longitude: Float? = null
        var latitude: Float? = null
        var enhancedOpeningHours: EnhancedOpeningHours? = null
        var enhancedAddress: EnhancedAddress? = null
        var encryptedPhone: String? = null
        var logo: DoneDealPhoto? = null
        var forecourtPhoto: DoneDealPhoto? = null
        var isPremium: Boolean? = null
        var isTrustedDealer: Boolean? = null

        var id: Int? = null

        // There is one flag per nullable property. A null check cannot tell a missing key from a
        // key present with null, so the flag records that the key was read. This lets an explicit
        // null replace a non-null default.
        var descriptionSet = 0
        var nameSet = 0
        var websiteUrlSet = 0
        var typeSet = 0
        var franchiseTypeSet = 0
        var openingHoursSet = 0
        var addressSet = 0
        var encryptedPhoneSet = 0
        var logoSet = 0
        var forecourtPhotoSet = 0

        while (reader.t()) {
            when (reader.m0(this.options)) {
                -1 -> {
                    reader.o0()
                    reader.p0()
                }
                0 -> {
                    // A null here aborts the whole parse with JsonDataException rather than using
                    // the default. Only a missing "id" key gets defaultInstance.id.
                    id = this.intAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader, StringBuilder("Non-null value 'id' was null at ")))
                }
                1 -> otherAdsCount = this.intAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader, StringBuilder("Non-null value 'otherAdsCount' was null at ")))
                2 -> establishedYear = this.intAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader, StringBuilder("Non-null value 'establishedYear' was null at ")))
                3 -> totalAds = this.intAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader, StringBuilder("Non-null value 'totalAds' was null at ")))
                4 -> showEnquiryFormTradeIn = this.booleanAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader, StringBuilder("Non-null value 'showEnquiryFormTradeIn' was null at ")))
                5 -> showMiniShowroom = this.booleanAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader, StringBuilder("Non-null value 'showMiniShowroom' was null at ")))
                6 -> showDealerCard = this.booleanAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader, StringBuilder("Non-null value 'showDealerCard' was null at ")))
                7 -> {
                    // A null result is kept as the value; descriptionSet records that the key
                    // appeared.
                    description = this.nullableStringAdapter.fromJson(reader)
                    descriptionSet = 1
                }
                8 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    nameSet = 1
                }
                9 -> {
                    websiteURL = this.nullableStringAdapter.fromJson(reader)
                    websiteUrlSet = 1
                }
                10 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    typeSet = 1
                }
                11 -> {
                    franchiseType = this.nullableStringAdapter.fromJson(reader)
                    franchiseTypeSet = 1
                }
                // For example, "longitude": null throws, while input with no longitude key gets
                // defaultInstance.longitude.
                12 -> longitude = this.floatAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader, StringBuilder("Non-null value 'longitude' was null at ")))
                13 -> latitude = this.floatAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader, StringBuilder("Non-null value 'latitude' was null at ")))
                14 -> {
                    enhancedOpeningHours = this.nullableEnhancedOpeningHoursAdapter.fromJson(reader)
                    openingHoursSet = 1
                }
                15 -> {
                    enhancedAddress = this.nullableEnhancedAddressAdapter.fromJson(reader)
                    addressSet = 1
                }
                16 -> {
                    encryptedPhone = this.nullableStringAdapter.fromJson(reader)
                    encryptedPhoneSet = 1
                }
                17 -> {
                    logo = this.nullableDoneDealPhotoAdapter.fromJson(reader)
                    logoSet = 1
                }
                18 -> {
                    forecourtPhoto = this.nullableDoneDealPhotoAdapter.fromJson(reader)
                    forecourtPhotoSet = 1
                }
                19 -> isPremium = this.booleanAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader, StringBuilder("Non-null value 'isPremium' was null at ")))
                20 -> isTrustedDealer = this.booleanAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader, StringBuilder("Non-null value 'isTrustedDealer' was null at ")))
            }
        }
        reader.g()

        // This instance only supplies values for keys that did not appear, and it is built even
        // when every key was present.
        val defaultInstance = DoneDealDealer()
        // For non-null properties, ?: is enough because null there can only mean the key was not
        // read. Nullable properties go by their flag instead: {"name": null} gives name = null
        // even if the default is non-null, while {} gives defaultInstance.name.
        intermediateResult = DoneDealDealer(
                id = id ?: defaultInstance.id,
                otherAdsCount = otherAdsCount ?: defaultInstance.otherAdsCount,
                establishedYear = establishedYear ?: defaultInstance.establishedYear,
                totalAds = totalAds ?: defaultInstance.totalAds,
                showEnquiryFormTradeIn = showEnquiryFormTradeIn ?: defaultInstance.showEnquiryFormTradeIn,
                showMiniShowroom = showMiniShowroom ?: defaultInstance.showMiniShowroom,
                showDealerCard = showDealerCard ?: defaultInstance.showDealerCard,
                description = if (descriptionSet != 0) description else defaultInstance.description,
                name = if (nameSet != 0) name else defaultInstance.name,
                websiteURL = if (websiteUrlSet != 0) websiteURL else defaultInstance.websiteURL,
                type = if (typeSet != 0) type else defaultInstance.type,
                franchiseType = if (franchiseTypeSet != 0) franchiseType else defaultInstance.franchiseType,
                longitude = longitude ?: defaultInstance.longitude,
                latitude = latitude ?: defaultInstance.latitude,
                enhancedOpeningHours = if (openingHoursSet != 0) enhancedOpeningHours else defaultInstance.enhancedOpeningHours,
                enhancedAddress = if (addressSet != 0) enhancedAddress else defaultInstance.enhancedAddress,
                encryptedPhone = if (encryptedPhoneSet != 0) encryptedPhone else defaultInstance.encryptedPhone,
                logo = if (logoSet != 0) logo else defaultInstance.logo,
                forecourtPhoto = if (forecourtPhotoSet != 0) forecourtPhoto else defaultInstance.forecourtPhoto,
                isPremium = isPremium ?: defaultInstance.isPremium,
                isTrustedDealer = isTrustedDealer ?: defaultInstance.isTrustedDealer
        )
        return intermediateResult
    }

    /**
     * Although the parameter is nullable, a null value throws NullPointerException. Callers that
     * may pass a null dealer must use a nullSafe() wrapper, as the message says.
     */
    override fun toJson(writer: b0_2, value_: DoneDealDealer?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order and spelling as options, so fromJson reads this
        // output back into the same properties.
        writer.c()
        writer.I("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.I("otherAdsCount")
        this.intAdapter.toJson(writer, value_.otherAdsCount)
        writer.I("establishedYear")
        this.intAdapter.toJson(writer, value_.establishedYear)
        writer.I("totalAds")
        this.intAdapter.toJson(writer, value_.totalAds)
        writer.I("showEnquiryFormTradeIn")
        this.booleanAdapter.toJson(writer, value_.showEnquiryFormTradeIn)
        writer.I("showMiniShowroom")
        this.booleanAdapter.toJson(writer, value_.showMiniShowroom)
        writer.I("showDealerCard")
        this.booleanAdapter.toJson(writer, value_.showDealerCard)
        writer.I("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.I("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.I("websiteURL")
        this.nullableStringAdapter.toJson(writer, value_.websiteURL)
        writer.I("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.I("franchiseType")
        this.nullableStringAdapter.toJson(writer, value_.franchiseType)
        writer.I("longitude")
        this.floatAdapter.toJson(writer, value_.longitude)
        writer.I("latitude")
        this.floatAdapter.toJson(writer, value_.latitude)
        writer.I("enhancedOpeningHours")
        this.nullableEnhancedOpeningHoursAdapter.toJson(writer, value_.enhancedOpeningHours)
        writer.I("enhancedAddress")
        this.nullableEnhancedAddressAdapter.toJson(writer, value_.enhancedAddress)
        writer.I("encryptedPhone")
        this.nullableStringAdapter.toJson(writer, value_.encryptedPhone)
        writer.I("logo")
        this.nullableDoneDealPhotoAdapter.toJson(writer, value_.logo)
        writer.I("forecourtPhoto")
        this.nullableDoneDealPhotoAdapter.toJson(writer, value_.forecourtPhoto)
        writer.I("isPremium")
        this.booleanAdapter.toJson(writer, value_.isPremium)
        writer.I("isTrustedDealer")
        this.booleanAdapter.toJson(writer, value_.isTrustedDealer)
        writer.k()

    }
}
