/*
 * Converts a dealer between JSON and a DoneDealDealer using Moshi. fromJson matches each key
 * against options and reads its value into a local with one of the delegate adapters built in the
 * constructor. It then builds one DoneDealDealer, taking the value for every absent key from a
 * default-constructed instance. toJson writes every property back under the same 21 keys that
 * options lists, so its output can be read again by fromJson. The delegates are made once per
 * adapter and shared by all properties of the same type.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

import ie.bravaza.dschapi.models.photos.DoneDealPhoto

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

class DoneDealDealerJsonAdapter(moshi: Moshi) : JsonAdapter<DoneDealDealer>() {
    /**
     * Each name's position here is its branch number in fromJson: "id" is 0 and "trustedDealer"
     * is 20. Adding, removing or reordering a name means renumbering those branches, or values
     * land in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "otherAdsCount", "establishedYear", "totalAds", "showEnquiryFormTradeIn", "showMiniShowroom", "showDealerCard", "description", "name", "websiteURL", "type", "franchiseType", "longitude", "latitude", "enhancedOpeningHours", "enhancedAddress", "encryptedPhone", "logo", "forecourtPhoto", "isPremium", "trustedDealer")

    /**
     * Shared by id, otherAdsCount, establishedYear and totalAds. The last argument only labels
     * this lookup in Moshi's own errors and does not choose which JSON key is read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by the five Boolean properties: showEnquiryFormTradeIn, showMiniShowroom,
     * showDealerCard, isPremium and isTrustedDealer.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showEnquiryFormTradeIn")

    /**
     * Serves all six String properties: description, name, websiteURL, type, franchiseType and
     * encryptedPhone. A null it returns is stored as it is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Used for both longitude and latitude.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "longitude")

    private val nullableEnhancedOpeningHoursAdapter: JsonAdapter<EnhancedOpeningHours?> = moshi.adapter(EnhancedOpeningHours::class.java, emptySet(), "enhancedOpeningHours")

    private val nullableEnhancedAddressAdapter: JsonAdapter<EnhancedAddress?> = moshi.adapter(EnhancedAddress::class.java, emptySet(), "enhancedAddress")

    /**
     * Shared by logo and forecourtPhoto.
     */
    private val nullableDoneDealPhotoAdapter: JsonAdapter<DoneDealPhoto?> = moshi.adapter(DoneDealPhoto::class.java, emptySet(), "logo")

    override fun toString(): String = "GeneratedJsonAdapter(DoneDealDealer)"

    /**
     * Reads exactly one JSON object and returns a new DoneDealDealer, never null. If a key appears
     * twice, its last value wins, because each branch overwrites its local.
     */
    override fun fromJson(reader: JsonReader): DoneDealDealer {
        reader.beginObject()
        var intermediateResult: DoneDealDealer
        // Non-nullable properties (Int, Boolean, Float) are held in nullable locals so that null
        // can mean "key absent". An explicit JSON null for any of them throws instead of reaching
        // these locals.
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

        // Each flag turns 1 once its nullable key is read, even when the value is JSON null. The
        // flag, not the local, decides between the parsed value and the default. For example,
        // {"name": null} gives name = null, while a body without "name" keeps
        // defaultInstance.name.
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

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws JsonDataException that names the key and the
                    // reader's path, such as $.id. Every branch ending in ?: throw behaves the
                    // same way for its own key.
                    id = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                }
                1 -> otherAdsCount = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'otherAdsCount' was null at ${reader.path}")
                2 -> establishedYear = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'establishedYear' was null at ${reader.path}")
                3 -> totalAds = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'totalAds' was null at ${reader.path}")
                4 -> showEnquiryFormTradeIn = this.booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'showEnquiryFormTradeIn' was null at ${reader.path}")
                5 -> showMiniShowroom = this.booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'showMiniShowroom' was null at ${reader.path}")
                6 -> showDealerCard = this.booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'showDealerCard' was null at ${reader.path}")
                7 -> {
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
                12 -> longitude = this.floatAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'longitude' was null at ${reader.path}")
                13 -> latitude = this.floatAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'latitude' was null at ${reader.path}")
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
                19 -> isPremium = this.booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'isPremium' was null at ${reader.path}")
                // The JSON key is "trustedDealer", but the value is stored as isTrustedDealer.
                20 -> isTrustedDealer = this.booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'isTrustedDealer' was null at ${reader.path}")
            }
        }
        // Consumes the closing brace, so a caller reading an enclosing array or object continues
        // after this dealer rather than inside it.
        reader.endObject()

        // DoneDealDealer must have a no-argument constructor. A new instance is built on every
        // call and supplies each property whose key was absent. For example, with no "latitude"
        // key the local stays null and latitude takes defaultInstance.latitude.
        val defaultInstance = DoneDealDealer()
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
     * Writes all 21 keys in options order, whatever their values. A null nullable property is
     * either written as JSON null or dropped together with its name, depending on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DoneDealDealer?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("otherAdsCount")
        this.intAdapter.toJson(writer, value_.otherAdsCount)
        writer.name("establishedYear")
        this.intAdapter.toJson(writer, value_.establishedYear)
        writer.name("totalAds")
        this.intAdapter.toJson(writer, value_.totalAds)
        writer.name("showEnquiryFormTradeIn")
        this.booleanAdapter.toJson(writer, value_.showEnquiryFormTradeIn)
        writer.name("showMiniShowroom")
        this.booleanAdapter.toJson(writer, value_.showMiniShowroom)
        writer.name("showDealerCard")
        this.booleanAdapter.toJson(writer, value_.showDealerCard)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("websiteURL")
        this.nullableStringAdapter.toJson(writer, value_.websiteURL)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.name("franchiseType")
        this.nullableStringAdapter.toJson(writer, value_.franchiseType)
        writer.name("longitude")
        this.floatAdapter.toJson(writer, value_.longitude)
        writer.name("latitude")
        this.floatAdapter.toJson(writer, value_.latitude)
        writer.name("enhancedOpeningHours")
        this.nullableEnhancedOpeningHoursAdapter.toJson(writer, value_.enhancedOpeningHours)
        writer.name("enhancedAddress")
        this.nullableEnhancedAddressAdapter.toJson(writer, value_.enhancedAddress)
        writer.name("encryptedPhone")
        this.nullableStringAdapter.toJson(writer, value_.encryptedPhone)
        writer.name("logo")
        this.nullableDoneDealPhotoAdapter.toJson(writer, value_.logo)
        writer.name("forecourtPhoto")
        this.nullableDoneDealPhotoAdapter.toJson(writer, value_.forecourtPhoto)
        writer.name("isPremium")
        this.booleanAdapter.toJson(writer, value_.isPremium)
        // Written as "trustedDealer" to match the key fromJson reads, so isTrustedDealer keeps its
        // value through a write and read.
        writer.name("trustedDealer")
        this.booleanAdapter.toJson(writer, value_.isTrustedDealer)
        writer.endObject()

    }
}
