/*
 * Converts PublishAdvertDto to and from a JSON object with Moshi, key by key, using a fixed table
 * of 42 key names. The constructor asks the supplied Moshi for one delegate adapter per value type
 * and keeps them in fields, and both fromJson and toJson pass each key's value through those
 * delegates. Reading collects every key into local variables and rejects explicit nulls for keys
 * backed by non-null properties. It then fills any key that never appeared from a
 * default-constructed PublishAdvertDto via copy. Writing emits every property in table order, with
 * isWanted stored under the key "wanted".
 */
package ie.bravaza.dschapi.models.ad.donedeal.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ie.bravaza.dschapi.models.ad.donedeal.AdUpdateSectionDto
import ie.bravaza.dschapi.models.ad.donedeal.AttributeDto
import ie.bravaza.dschapi.models.donedeal.PublishFilter
import ie.bravaza.dschapi.models.donedeal.bundles.OPPABundle
import ie.bravaza.dschapi.models.donedeal.bundles.PricingUnit
import ie.bravaza.dschapi.models.vehicles.GreenlightVehicleData

/**
 * The Moshi instance is used only here, to look up the delegate adapters held in the val fields
 * below; all parsing state lives in locals inside fromJson, not in fields.
 */
public class PublishAdvertDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PublishAdvertDto>() {
    /**
     * Position in this list is the index selectName returns, and the when branches in fromJson are
     * keyed by that index: "id" is 0 and "expectedDealerOfferMax" is 41. Inserting, removing or
     * reordering a name shifts every later index, so the branch numbers must change with it or
     * values land in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "publisherName",
            "publisherPhone", "emailResponse", "phoneResponse", "isTrader", "traderName",
            "traderAddress", "traderVatNumber", "countyTown", "county", "wanted", "description",
            "currency", "price", "header", "attributes", "photos", "photoCount", "topSection",
            "section", "alternateFiltersUsed", "selectedBundleName", "isSpotlighted",
            "updatedAttributes", "publisherEmail", "bundle", "selectedAddOns", "totalBundlePrice",
            "vehicleData", "shippingFee", "freeShipping", "quantity", "shippingAvailable",
            "acceptStripePayment", "editableFields", "adTypes", "maxPhotoCount", "cashOfferOptIn",
            "valuation", "expectedDealerOfferMin", "expectedDealerOfferMax")

    /**
     * Shared by both non-null String properties, id and county; the trailing "id" is only the
     * field name handed to Moshi for this lookup, even though county reads through the same
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Serves every nullable String key; a JSON null comes back as Kotlin null, which fromJson
     * stores and marks with the key's _set flag.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "publisherName")

    /**
     * Looked up by the primitive boolean class, this adapter backs the non-null flags such as
     * emailResponse, isTrader and cashOfferOptIn; a JSON null under those keys ends the read with
     * a JsonDataException rather than taking a default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "emailResponse")

    /**
     * One List<AttributeDto> adapter is shared by attributes and updatedAttributes, so any change
     * to how attributes are read affects both keys.
     */
    private val nullableMutableListOfAttributeDtoAdapter:
            JsonAdapter<List<AttributeDto>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            AttributeDto::class.java), emptySet(), "attributes")

    private val nullableMutableListOfPhotoDtoAdapter: JsonAdapter<MutableList<PhotoDto>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, PhotoDto::class.java),
            emptySet(), "photos")

    /**
     * Only photoCount uses this primitive int adapter; maxPhotoCount, valuation,
     * expectedDealerOfferMin and expectedDealerOfferMax go through nullableIntAdapter instead.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "photoCount")

    private val nullableAdUpdateSectionDtoAdapter: JsonAdapter<AdUpdateSectionDto?> =
            moshi.adapter(AdUpdateSectionDto::class.java, emptySet(), "topSection")

    /**
     * The boxed Boolean class is requested so alternateFiltersUsed can hold null, unlike the keys
     * read with booleanAdapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "alternateFiltersUsed")

    private val nullableOPPABundleAdapter: JsonAdapter<OPPABundle?> =
            moshi.adapter(OPPABundle::class.java, emptySet(), "bundle")

    private val nullableMutableListOfPricingUnitAdapter: JsonAdapter<List<PricingUnit>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, PricingUnit::class.java),
            emptySet(), "selectedAddOns")

    private val nullableGreenlightVehicleDataAdapter: JsonAdapter<GreenlightVehicleData?> =
            moshi.adapter(GreenlightVehicleData::class.java, emptySet(), "vehicleData")

    private val nullableListOfPublishFilterAdapter: JsonAdapter<List<PublishFilter>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PublishFilter::class.java),
            emptySet(), "editableFields")

    /**
     * adTypes is the only non-null list: a JSON null for it is rejected in fromJson, while an
     * absent key falls back to the default object's adTypes.
     */
    private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "adTypes")

    /**
     * The boxed Integer class is requested so a JSON null comes back as Kotlin null for
     * maxPhotoCount, valuation and the two dealer-offer bounds.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "maxPhotoCount")

    override fun toString(): String = "GeneratedJsonAdapter(PublishAdvertDto)"

    /**
     * Reads one JSON object into a PublishAdvertDto. Keys may arrive in any order and are matched
     * through options, and each value is parsed by its delegate as soon as its key is matched. The
     * reader must be positioned at the start of an object, or beginObject fails. Running inside
     * reader.run lets hasNext, selectName, path and the other reader calls appear without a
     * receiver, and passing this hands the same reader to each delegate.
     */
    override fun fromJson(reader: JsonReader): PublishAdvertDto = reader.run {
        beginObject()
        // Every local starts as null; for non-null properties a null local later means the key was
        // absent and triggers the default in the copy call.
        var id: String? = null
        var publisherName: String? = null
        var publisherPhone: String? = null
        var emailResponse: Boolean? = null
        var phoneResponse: Boolean? = null
        var isTrader: Boolean? = null
        var traderName: String? = null
        var traderAddress: String? = null
        var traderVatNumber: String? = null
        var countyTown: String? = null
        var county: String? = null
        var wanted: Boolean? = null
        var description: String? = null
        var currency: String? = null
        var price: String? = null
        var header: String? = null
        var attributes: List<AttributeDto>? = null
        var photos: MutableList<PhotoDto>? = null
        var photoCount: Int? = null
        var topSection: AdUpdateSectionDto? = null
        var section: AdUpdateSectionDto? = null
        var alternateFiltersUsed: Boolean? = null
        var selectedBundleName: String? = null
        var isSpotlighted: Boolean? = null
        var updatedAttributes: List<AttributeDto>? = null
        var publisherEmail: String? = null
        var bundle: OPPABundle? = null
        var selectedAddOns: List<PricingUnit>? = null
        var totalBundlePrice: String? = null
        var vehicleData: GreenlightVehicleData? = null
        var shippingFee: String? = null
        var freeShipping: Boolean? = null
        var quantity: String? = null
        var shippingAvailable: Boolean? = null
        var acceptStripePayment: Boolean? = null
        var editableFields: List<PublishFilter>? = null
        var adTypes: MutableList<String>? = null
        var maxPhotoCount: Int? = null
        var cashOfferOptIn: Boolean? = null
        var valuation: Int? = null
        var expectedDealerOfferMin: Int? = null
        var expectedDealerOfferMax: Int? = null
        // The _set flags exist only for nullable properties, where a null local cannot tell an
        // absent key from an explicit JSON null. Example: {"price": null} sets price_set to true
        // and the result's price is null, while {} leaves price_set false and price takes the
        // default object's value.
        var publisherName_set: Boolean = false
        var publisherPhone_set: Boolean = false
        var traderName_set: Boolean = false
        var traderAddress_set: Boolean = false
        var traderVatNumber_set: Boolean = false
        var countyTown_set: Boolean = false
        var description_set: Boolean = false
        var currency_set: Boolean = false
        var price_set: Boolean = false
        var header_set: Boolean = false
        var attributes_set: Boolean = false
        var photos_set: Boolean = false
        var topSection_set: Boolean = false
        var section_set: Boolean = false
        var alternateFiltersUsed_set: Boolean = false
        var selectedBundleName_set: Boolean = false
        var updatedAttributes_set: Boolean = false
        var publisherEmail_set: Boolean = false
        var bundle_set: Boolean = false
        var selectedAddOns_set: Boolean = false
        var totalBundlePrice_set: Boolean = false
        var vehicleData_set: Boolean = false
        var shippingFee_set: Boolean = false
        var quantity_set: Boolean = false
        var editableFields_set: Boolean = false
        var maxPhotoCount_set: Boolean = false
        var valuation_set: Boolean = false
        var expectedDealerOfferMin_set: Boolean = false
        var expectedDealerOfferMax_set: Boolean = false
        // Loops until the object's closing brace. If a key appears twice, the later value
        // overwrites the earlier one, and a _set flag once true stays true.
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // A JSON null for id is rejected with the reader's current path in the message
                    // instead of falling through to the default; only a missing key uses the
                    // default.
                    id = stringAdapter.fromJson(this)
                    if (id == null) {
                        throw JsonDataException("Non-null value 'id' was null at " + path)
                    }
                }
                1 -> {
                    publisherName = nullableStringAdapter.fromJson(this)
                    publisherName_set = true
                }
                2 -> {
                    publisherPhone = nullableStringAdapter.fromJson(this)
                    publisherPhone_set = true
                }
                3 -> {
                    emailResponse = booleanAdapter.fromJson(this)
                    if (emailResponse == null) {
                        throw JsonDataException("Non-null value 'emailResponse' was null at " + path)
                    }
                }
                4 -> {
                    phoneResponse = booleanAdapter.fromJson(this)
                    if (phoneResponse == null) {
                        throw JsonDataException("Non-null value 'phoneResponse' was null at " + path)
                    }
                }
                5 -> {
                    isTrader = booleanAdapter.fromJson(this)
                    if (isTrader == null) {
                        throw JsonDataException("Non-null value 'isTrader' was null at " + path)
                    }
                }
                6 -> {
                    traderName = nullableStringAdapter.fromJson(this)
                    traderName_set = true
                }
                7 -> {
                    traderAddress = nullableStringAdapter.fromJson(this)
                    traderAddress_set = true
                }
                8 -> {
                    traderVatNumber = nullableStringAdapter.fromJson(this)
                    traderVatNumber_set = true
                }
                9 -> {
                    countyTown = nullableStringAdapter.fromJson(this)
                    countyTown_set = true
                }
                10 -> {
                    county = stringAdapter.fromJson(this)
                    if (county == null) {
                        throw JsonDataException("Non-null value 'county' was null at " + path)
                    }
                }
                11 -> {
                    wanted = booleanAdapter.fromJson(this)
                    if (wanted == null) {
                        // The message names 'isWanted', the property, while the JSON key read here
                        // is "wanted", so the error text and the key differ.
                        throw JsonDataException("Non-null value 'isWanted' was null at " + path)
                    }
                }
                12 -> {
                    description = nullableStringAdapter.fromJson(this)
                    description_set = true
                }
                13 -> {
                    currency = nullableStringAdapter.fromJson(this)
                    currency_set = true
                }
                14 -> {
                    price = nullableStringAdapter.fromJson(this)
                    price_set = true
                }
                15 -> {
                    header = nullableStringAdapter.fromJson(this)
                    header_set = true
                }
                16 -> {
                    attributes = nullableMutableListOfAttributeDtoAdapter.fromJson(this)
                    attributes_set = true
                }
                17 -> {
                    photos = nullableMutableListOfPhotoDtoAdapter.fromJson(this)
                    photos_set = true
                }
                18 -> {
                    // photoCount must be a JSON number when present; a null under this key stops
                    // parsing rather than keeping the default count.
                    photoCount = intAdapter.fromJson(this)
                    if (photoCount == null) {
                        throw JsonDataException("Non-null value 'photoCount' was null at " + path)
                    }
                }
                19 -> {
                    topSection = nullableAdUpdateSectionDtoAdapter.fromJson(this)
                    topSection_set = true
                }
                20 -> {
                    section = nullableAdUpdateSectionDtoAdapter.fromJson(this)
                    section_set = true
                }
                21 -> {
                    alternateFiltersUsed = nullableBooleanAdapter.fromJson(this)
                    alternateFiltersUsed_set = true
                }
                22 -> {
                    selectedBundleName = nullableStringAdapter.fromJson(this)
                    selectedBundleName_set = true
                }
                23 -> {
                    isSpotlighted = booleanAdapter.fromJson(this)
                    if (isSpotlighted == null) {
                        throw JsonDataException("Non-null value 'isSpotlighted' was null at " + path)
                    }
                }
                24 -> {
                    updatedAttributes = nullableMutableListOfAttributeDtoAdapter.fromJson(this)
                    updatedAttributes_set = true
                }
                25 -> {
                    publisherEmail = nullableStringAdapter.fromJson(this)
                    publisherEmail_set = true
                }
                26 -> {
                    bundle = nullableOPPABundleAdapter.fromJson(this)
                    bundle_set = true
                }
                27 -> {
                    selectedAddOns = nullableMutableListOfPricingUnitAdapter.fromJson(this)
                    selectedAddOns_set = true
                }
                28 -> {
                    totalBundlePrice = nullableStringAdapter.fromJson(this)
                    totalBundlePrice_set = true
                }
                29 -> {
                    vehicleData = nullableGreenlightVehicleDataAdapter.fromJson(this)
                    vehicleData_set = true
                }
                30 -> {
                    shippingFee = nullableStringAdapter.fromJson(this)
                    shippingFee_set = true
                }
                31 -> {
                    freeShipping = booleanAdapter.fromJson(this)
                    if (freeShipping == null) {
                        throw JsonDataException("Non-null value 'freeShipping' was null at " + path)
                    }
                }
                32 -> {
                    quantity = nullableStringAdapter.fromJson(this)
                    quantity_set = true
                }
                33 -> {
                    shippingAvailable = booleanAdapter.fromJson(this)
                    if (shippingAvailable == null) {
                        throw JsonDataException("Non-null value 'shippingAvailable' was null at " + path)
                    }
                }
                34 -> {
                    acceptStripePayment = booleanAdapter.fromJson(this)
                    if (acceptStripePayment == null) {
                        throw JsonDataException("Non-null value 'acceptStripePayment' was null at " + path)
                    }
                }
                35 -> {
                    editableFields = nullableListOfPublishFilterAdapter.fromJson(this)
                    editableFields_set = true
                }
                36 -> {
                    // A null adTypes value is rejected, but an empty array [] is accepted and
                    // replaces whatever list the default object holds.
                    adTypes = mutableListOfStringAdapter.fromJson(this)
                    if (adTypes == null) {
                        throw JsonDataException("Non-null value 'adTypes' was null at " + path)
                    }
                }
                37 -> {
                    maxPhotoCount = nullableIntAdapter.fromJson(this)
                    maxPhotoCount_set = true
                }
                38 -> {
                    cashOfferOptIn = booleanAdapter.fromJson(this)
                    if (cashOfferOptIn == null) {
                        throw JsonDataException("Non-null value 'cashOfferOptIn' was null at " + path)
                    }
                }
                39 -> {
                    // valuation and the dealer-offer bounds accept null, and nothing here compares
                    // expectedDealerOfferMin with expectedDealerOfferMax, so any pair of values is
                    // passed through as read.
                    valuation = nullableIntAdapter.fromJson(this)
                    valuation_set = true
                }
                40 -> {
                    expectedDealerOfferMin = nullableIntAdapter.fromJson(this)
                    expectedDealerOfferMin_set = true
                }
                41 -> {
                    expectedDealerOfferMax = nullableIntAdapter.fromJson(this)
                    expectedDealerOfferMax_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // selectName returns -1 without consuming the unmatched name, so skipName
                    // drops it and skipValue then discards the whole value, including a nested
                    // object or array, leaving the reader on the next key.
                    skipValue()
                }
            }
        }
        // Consumes the closing brace, so a caller reading further from the same stream is
        // positioned past this object.
        endObject()
        // Fields absent from the JSON keep the defaults of a freshly constructed instance.
        val defaults = PublishAdvertDto()
        // A fresh PublishAdvertDto() is built on every call, so the constructor must have a
        // default for every parameter; copy then takes the parsed value wherever one was read.
        // Non-null keys use the elvis operator because their locals are null only when the key was
        // absent, and nullable keys test their _set flag instead. The local wanted fills isWanted.
        // Example: {"id":"a1","valuation":null} yields id "a1", valuation null, and every other
        // property as in PublishAdvertDto().
        val result = defaults.copy(
            id = id ?: defaults.id,
            publisherName = if (publisherName_set) publisherName else defaults.publisherName,
            publisherPhone = if (publisherPhone_set) publisherPhone else defaults.publisherPhone,
            emailResponse = emailResponse ?: defaults.emailResponse,
            phoneResponse = phoneResponse ?: defaults.phoneResponse,
            isTrader = isTrader ?: defaults.isTrader,
            traderName = if (traderName_set) traderName else defaults.traderName,
            traderAddress = if (traderAddress_set) traderAddress else defaults.traderAddress,
            traderVatNumber = if (traderVatNumber_set) traderVatNumber else defaults.traderVatNumber,
            countyTown = if (countyTown_set) countyTown else defaults.countyTown,
            county = county ?: defaults.county,
            isWanted = wanted ?: defaults.isWanted,
            description = if (description_set) description else defaults.description,
            currency = if (currency_set) currency else defaults.currency,
            price = if (price_set) price else defaults.price,
            header = if (header_set) header else defaults.header,
            attributes = if (attributes_set) attributes else defaults.attributes,
            photos = if (photos_set) photos else defaults.photos,
            photoCount = photoCount ?: defaults.photoCount,
            topSection = if (topSection_set) topSection else defaults.topSection,
            section = if (section_set) section else defaults.section,
            alternateFiltersUsed = if (alternateFiltersUsed_set) alternateFiltersUsed else
                    defaults.alternateFiltersUsed,
            selectedBundleName = if (selectedBundleName_set) selectedBundleName else
                    defaults.selectedBundleName,
            isSpotlighted = isSpotlighted ?: defaults.isSpotlighted,
            updatedAttributes = if (updatedAttributes_set) updatedAttributes else
                    defaults.updatedAttributes,
            publisherEmail = if (publisherEmail_set) publisherEmail else defaults.publisherEmail,
            bundle = if (bundle_set) bundle else defaults.bundle,
            selectedAddOns = if (selectedAddOns_set) selectedAddOns else defaults.selectedAddOns,
            totalBundlePrice = if (totalBundlePrice_set) totalBundlePrice else
                    defaults.totalBundlePrice,
            vehicleData = if (vehicleData_set) vehicleData else defaults.vehicleData,
            shippingFee = if (shippingFee_set) shippingFee else defaults.shippingFee,
            freeShipping = freeShipping ?: defaults.freeShipping,
            quantity = if (quantity_set) quantity else defaults.quantity,
            shippingAvailable = shippingAvailable ?: defaults.shippingAvailable,
            acceptStripePayment = acceptStripePayment ?: defaults.acceptStripePayment,
            editableFields = if (editableFields_set) editableFields else defaults.editableFields,
            adTypes = adTypes ?: defaults.adTypes,
            maxPhotoCount = if (maxPhotoCount_set) maxPhotoCount else defaults.maxPhotoCount,
            cashOfferOptIn = cashOfferOptIn ?: defaults.cashOfferOptIn,
            valuation = if (valuation_set) valuation else defaults.valuation,
            expectedDealerOfferMin = if (expectedDealerOfferMin_set) expectedDealerOfferMin else
                    defaults.expectedDealerOfferMin,
            expectedDealerOfferMax = if (expectedDealerOfferMax_set) expectedDealerOfferMax else
                    defaults.expectedDealerOfferMax
        )
        // Returned as the value of reader.run, which becomes fromJson's result.
        result
    }

    /**
     * Writes dto as one JSON object with all 42 keys in the order of the options table, whether or
     * not they were present when it was read. A null dto is refused with a NullPointerException;
     * callers that must write null wrap this adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, dto: PublishAdvertDto?) {
        if (dto == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null nullable properties are passed to their delegates as null. Whether the name and
        // null then appear in the output depends on the writer's serializeNulls setting, because a
        // JsonWriter that does not serialize nulls drops the pending name along with the value.
        writer.beginObject()
        writer.name("id")
        // id and county are written through the non-null stringAdapter, matching how fromJson
        // reads them.
        stringAdapter.toJson(writer, dto.id)
        writer.name("publisherName")
        nullableStringAdapter.toJson(writer, dto.publisherName)
        writer.name("publisherPhone")
        nullableStringAdapter.toJson(writer, dto.publisherPhone)
        writer.name("emailResponse")
        booleanAdapter.toJson(writer, dto.emailResponse)
        writer.name("phoneResponse")
        booleanAdapter.toJson(writer, dto.phoneResponse)
        writer.name("isTrader")
        booleanAdapter.toJson(writer, dto.isTrader)
        writer.name("traderName")
        nullableStringAdapter.toJson(writer, dto.traderName)
        writer.name("traderAddress")
        nullableStringAdapter.toJson(writer, dto.traderAddress)
        writer.name("traderVatNumber")
        nullableStringAdapter.toJson(writer, dto.traderVatNumber)
        writer.name("countyTown")
        nullableStringAdapter.toJson(writer, dto.countyTown)
        writer.name("county")
        stringAdapter.toJson(writer, dto.county)
        // isWanted is written under "wanted", the key fromJson reads it from, so this output reads
        // back into the same property.
        writer.name("wanted")
        booleanAdapter.toJson(writer, dto.isWanted)
        writer.name("description")
        nullableStringAdapter.toJson(writer, dto.description)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, dto.currency)
        writer.name("price")
        nullableStringAdapter.toJson(writer, dto.price)
        writer.name("header")
        nullableStringAdapter.toJson(writer, dto.header)
        writer.name("attributes")
        nullableMutableListOfAttributeDtoAdapter.toJson(writer, dto.attributes)
        writer.name("photos")
        nullableMutableListOfPhotoDtoAdapter.toJson(writer, dto.photos)
        writer.name("photoCount")
        intAdapter.toJson(writer, dto.photoCount)
        writer.name("topSection")
        nullableAdUpdateSectionDtoAdapter.toJson(writer, dto.topSection)
        writer.name("section")
        nullableAdUpdateSectionDtoAdapter.toJson(writer, dto.section)
        writer.name("alternateFiltersUsed")
        nullableBooleanAdapter.toJson(writer, dto.alternateFiltersUsed)
        writer.name("selectedBundleName")
        nullableStringAdapter.toJson(writer, dto.selectedBundleName)
        writer.name("isSpotlighted")
        booleanAdapter.toJson(writer, dto.isSpotlighted)
        writer.name("updatedAttributes")
        nullableMutableListOfAttributeDtoAdapter.toJson(writer, dto.updatedAttributes)
        writer.name("publisherEmail")
        nullableStringAdapter.toJson(writer, dto.publisherEmail)
        writer.name("bundle")
        nullableOPPABundleAdapter.toJson(writer, dto.bundle)
        writer.name("selectedAddOns")
        nullableMutableListOfPricingUnitAdapter.toJson(writer, dto.selectedAddOns)
        writer.name("totalBundlePrice")
        nullableStringAdapter.toJson(writer, dto.totalBundlePrice)
        writer.name("vehicleData")
        nullableGreenlightVehicleDataAdapter.toJson(writer, dto.vehicleData)
        writer.name("shippingFee")
        nullableStringAdapter.toJson(writer, dto.shippingFee)
        writer.name("freeShipping")
        booleanAdapter.toJson(writer, dto.freeShipping)
        writer.name("quantity")
        nullableStringAdapter.toJson(writer, dto.quantity)
        writer.name("shippingAvailable")
        booleanAdapter.toJson(writer, dto.shippingAvailable)
        writer.name("acceptStripePayment")
        booleanAdapter.toJson(writer, dto.acceptStripePayment)
        writer.name("editableFields")
        nullableListOfPublishFilterAdapter.toJson(writer, dto.editableFields)
        writer.name("adTypes")
        // adTypes is written as an array even when it is empty.
        mutableListOfStringAdapter.toJson(writer, dto.adTypes)
        writer.name("maxPhotoCount")
        nullableIntAdapter.toJson(writer, dto.maxPhotoCount)
        writer.name("cashOfferOptIn")
        booleanAdapter.toJson(writer, dto.cashOfferOptIn)
        writer.name("valuation")
        nullableIntAdapter.toJson(writer, dto.valuation)
        writer.name("expectedDealerOfferMin")
        nullableIntAdapter.toJson(writer, dto.expectedDealerOfferMin)
        writer.name("expectedDealerOfferMax")
        nullableIntAdapter.toJson(writer, dto.expectedDealerOfferMax)
        // Closes the object opened by beginObject; JsonWriter requires the two calls to pair up,
        // or later writes to the same writer fail.
        writer.endObject()
    }
}
