/*
 * Converts PricingUnitModal to and from a JSON object, with one string-or-null value per key.
 * fromJson accepts keys in any order, drops unknown ones and passes every field to the
 * constructor, so a missing key and an explicit null both end up as null. toJson writes all six
 * keys in options order and refuses a null PricingUnitModal.
 */
package ie.bravaza.dschapi.models.donedeal.bundles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PricingUnitModalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PricingUnitModal>() {
    /**
     * Positions 0 to 5 here are the branch numbers in fromJson's when, so the two lists must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon",
        "titleText",
        "boldInfoText",
        "infoText",
        "acceptText",
        "declineText"
    )
    /**
     * This one adapter decodes and encodes all six properties; the icon name only labels the
     * request.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    override fun toString(): String = "GeneratedJsonAdapter(PricingUnitModal)"

    override fun fromJson(reader: JsonReader): PricingUnitModal {
        var icon: String? = null
        var titleText: String? = null
        var boldInfoText: String? = null
        var infoText: String? = null
        var acceptText: String? = null
        var declineText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unrecognised key are consumed, so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> icon = nullableStringAdapter.fromJson(reader)
                1 -> titleText = nullableStringAdapter.fromJson(reader)
                2 -> boldInfoText = nullableStringAdapter.fromJson(reader)
                3 -> infoText = nullableStringAdapter.fromJson(reader)
                4 -> acceptText = nullableStringAdapter.fromJson(reader)
                5 -> declineText = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Unlike PricingUnit, no presence flags are kept here: the constructor has no defaults, so
        // an absent key simply becomes null.
        return PricingUnitModal(
            icon = icon,
            titleText = titleText,
            boldInfoText = boldInfoText,
            infoText = infoText,
            acceptText = acceptText,
            declineText = declineText
        )
    }

    override fun toJson(writer: JsonWriter, value_: PricingUnitModal?) {
        // A null PricingUnitModal throws instead of writing a JSON null; callers that need null
        // must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("titleText")
        nullableStringAdapter.toJson(writer, value_.titleText)
        writer.name("boldInfoText")
        nullableStringAdapter.toJson(writer, value_.boldInfoText)
        writer.name("infoText")
        nullableStringAdapter.toJson(writer, value_.infoText)
        writer.name("acceptText")
        nullableStringAdapter.toJson(writer, value_.acceptText)
        writer.name("declineText")
        nullableStringAdapter.toJson(writer, value_.declineText)
        writer.endObject()
    }
}
