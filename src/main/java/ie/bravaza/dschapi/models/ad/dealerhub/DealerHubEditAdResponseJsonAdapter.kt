/*
 * Converts DealerHubEditAdResponse objects to and from JSON objects with Moshi, using one adapter
 * per field type that it obtains from the Moshi instance at construction. fromJson matches each
 * key against a fixed option table, collects the values into locals, and then overlays them on a
 * default-constructed DealerHubEditAdResponse through copy. Non-null fields reject an explicit
 * JSON null. Nullable fields use set flags, so an explicit null is kept while an absent key keeps
 * the default. toJson writes every field under the same key names that fromJson reads, so a
 * written object reads back to the same fields.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonDataException

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

/**
 * The JSON key "header" maps to the title property, and "attributes" maps to motorDetails.
 */
class DealerHubEditAdResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DealerHubEditAdResponse>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order. For example, "header" is index 10 and "state" is 14.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "publisherPhone",
            "county",
            "description",
            "section",
            "photos",
            "emailResponse",
            "sterlingPrice",
            "wanted",
            "price",
            "publisherName",
            "header",
            "currency",
            "attributes",
            "publisherEmail",
            "state",
        )

    /**
     * Shared by publisherPhone, county, publisherName, publisherEmail and state. The third
     * argument only labels the lookup for Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "publisherPhone",
        )

    /**
     * Shared by the non-null string fields: description, section, header and currency.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )

    private val listOfDealerHubPlaceAdPhotoAdapter: JsonAdapter<List<DealerHubPlaceAdPhoto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DealerHubPlaceAdPhoto::class.java,
            ),
            emptySet(),
            "photos",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "emailResponse",
        )

    /**
     * Used for both sterlingPrice and price, which are read and written as primitive floats.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.javaPrimitiveType!!,
            emptySet(),
            "sterlingPrice",
        )

    private val nullableDealerHubMotorDetailsAdapter: JsonAdapter<DealerHubMotorDetails?> =
        moshi.adapter(
            DealerHubMotorDetails::class.java,
            emptySet(),
            "motorDetails",
        )

    override fun toString(): String = "GeneratedJsonAdapter(DealerHubEditAdResponse)"

    /**
     * Expects the reader to be positioned at the start of a JSON object and consumes it through
     * its closing brace. A repeated key overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): DealerHubEditAdResponse {
        reader.beginObject()

        // These back non-null properties, so null here can only mean the key never appeared, and
        // the default is used.
        var description: String? = null
        var section: String? = null
        var photos: List<DealerHubPlaceAdPhoto>? = null
        var sterlingPrice: Float? = null
        var price: Float? = null
        var header: String? = null
        var currency: String? = null

        // These back nullable properties, where null is a legal value, so null alone cannot tell
        // "absent" from "explicitly null".
        var publisherPhone: String? = null
        var county: String? = null
        var emailResponse: Boolean? = null
        var wanted: Boolean? = null
        var publisherName: String? = null
        var attributes: DealerHubMotorDetails? = null
        var publisherEmail: String? = null
        var state: String? = null

        // Each flag records that its key was present, so that an explicit JSON null replaces the
        // default instead of being ignored.
        var publisherPhoneSet = false
        var countySet = false
        var emailResponseSet = false
        var wantedSet = false
        var publisherNameSet = false
        var attributesSet = false
        var publisherEmailSet = false
        var stateSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and discarded. Both the name and its value must be
                    // skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    publisherPhone = nullableStringAdapter.fromJson(reader)
                    publisherPhoneSet = true
                }

                1 -> {
                    county = nullableStringAdapter.fromJson(reader)
                    countySet = true
                }

                // A JSON null for a non-null field fails immediately with the reader path, rather
                // than silently falling back to the default.
                2 ->
                    description =
                        stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'description' was null at ${reader.path}",
                        )

                3 ->
                    section =
                        stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'section' was null at ${reader.path}",
                        )

                4 ->
                    photos =
                        listOfDealerHubPlaceAdPhotoAdapter.fromJson(reader)
                            ?: throw JsonDataException(
                                "Non-null value 'photos' was null at ${reader.path}",
                            )

                5 -> {
                    emailResponse = nullableBooleanAdapter.fromJson(reader)
                    emailResponseSet = true
                }

                6 ->
                    sterlingPrice =
                        floatAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'sterlingPrice' was null at ${reader.path}",
                        )

                7 -> {
                    wanted = nullableBooleanAdapter.fromJson(reader)
                    wantedSet = true
                }

                8 ->
                    price =
                        floatAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'price' was null at ${reader.path}",
                        )

                9 -> {
                    publisherName = nullableStringAdapter.fromJson(reader)
                    publisherNameSet = true
                }

                // The JSON key "header" fills the title property. The error message reports the
                // field under the name 'title'.
                10 ->
                    header =
                        stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'title' was null at ${reader.path}",
                        )

                11 ->
                    currency =
                        stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'currency' was null at ${reader.path}",
                        )

                12 -> {
                    // The object under "attributes" is parsed as DealerHubMotorDetails and may be
                    // null.
                    attributes = nullableDealerHubMotorDetailsAdapter.fromJson(reader)
                    attributesSet = true
                }

                13 -> {
                    publisherEmail = nullableStringAdapter.fromJson(reader)
                    publisherEmailSet = true
                }

                14 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    stateSet = true
                }
            }
        }
        reader.endObject()

        // Requires DealerHubEditAdResponse to be constructible with no arguments. This instance
        // supplies the value for every key that was absent.
        val defaults = DealerHubEditAdResponse()

        // Example: {"price": 10.5, "wanted": null} gives price 10.5 and wanted null (wantedSet is
        // true), while every other property keeps its value from defaults.
        return defaults.copy(
            description = description ?: defaults.description,
            section = section ?: defaults.section,
            photos = photos ?: defaults.photos,
            sterlingPrice = sterlingPrice ?: defaults.sterlingPrice,
            price = price ?: defaults.price,
            title = header ?: defaults.title,
            currency = currency ?: defaults.currency,
            publisherPhone = if (publisherPhoneSet) publisherPhone else defaults.publisherPhone,
            county = if (countySet) county else defaults.county,
            emailResponse = if (emailResponseSet) emailResponse else defaults.emailResponse,
            wanted = if (wantedSet) wanted else defaults.wanted,
            publisherName = if (publisherNameSet) publisherName else defaults.publisherName,
            motorDetails = if (attributesSet) attributes else defaults.motorDetails,
            publisherEmail = if (publisherEmailSet) publisherEmail else defaults.publisherEmail,
            state = if (stateSet) state else defaults.state,
        )
    }

    /**
     * Writes the object with the same key names that fromJson reads, including "header" for title
     * and "attributes" for motorDetails.
     */
    override fun toJson(
        writer: JsonWriter,
        response: DealerHubEditAdResponse?,
    ) {
        // This adapter does not accept a null value; callers writing nullable values wrap it with
        // nullSafe().
        if (response == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Every field is written in a fixed order. Null nullable fields go through their adapters,
        // and whether they appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("publisherPhone")
        nullableStringAdapter.toJson(writer, response.publisherPhone)
        writer.name("county")
        nullableStringAdapter.toJson(writer, response.county)
        writer.name("description")
        stringAdapter.toJson(writer, response.description)
        writer.name("section")
        stringAdapter.toJson(writer, response.section)
        writer.name("photos")
        listOfDealerHubPlaceAdPhotoAdapter.toJson(writer, response.photos)
        writer.name("emailResponse")
        nullableBooleanAdapter.toJson(writer, response.emailResponse)
        writer.name("sterlingPrice")
        floatAdapter.toJson(writer, response.sterlingPrice)
        writer.name("wanted")
        nullableBooleanAdapter.toJson(writer, response.wanted)
        writer.name("price")
        floatAdapter.toJson(writer, response.price)
        writer.name("publisherName")
        nullableStringAdapter.toJson(writer, response.publisherName)
        writer.name("header")
        stringAdapter.toJson(writer, response.title)
        writer.name("currency")
        stringAdapter.toJson(writer, response.currency)
        writer.name("attributes")
        nullableDealerHubMotorDetailsAdapter.toJson(writer, response.motorDetails)
        writer.name("publisherEmail")
        nullableStringAdapter.toJson(writer, response.publisherEmail)
        writer.name("state")
        nullableStringAdapter.toJson(writer, response.state)
        writer.endObject()
    }
}
