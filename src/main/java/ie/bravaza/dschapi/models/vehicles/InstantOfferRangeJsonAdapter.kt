/*
 * Converts InstantOfferRange to and from a JSON object with "min" and "max" keys for Moshi.
 * fromJson matches each name against the options, records in a bit mask which keys appeared, and
 * falls back to the constructor default for keys that never appeared. toJson writes both keys on
 * every call.
 */
package ie.bravaza.dschapi.models.vehicles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstantOfferRangeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InstantOfferRange>() {
    /**
     * Option index 0 is "min" and 1 is "max", matching the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("min", "max")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "min"
    )

    override fun toString(): String = "GeneratedJsonAdapter(InstantOfferRange)"

    override fun fromJson(reader: JsonReader): InstantOfferRange {
        var min: Int? = null
        var max: Int? = null

        reader.beginObject()
        // Bit 1 marks that min was seen, bit 2 that max was; this separates an absent key from an
        // explicit null. Example: {"max":null} leaves set0 at 2, giving min 0 and max null.
        var set0 = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values so the reader stays
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    min = nullableIntAdapter.fromJson(reader)
                    set0 = set0 or 0x00000001
                }
                1 -> {
                    max = nullableIntAdapter.fromJson(reader)
                    set0 = set0 or 0x00000002
                }
            }
        }
        reader.endObject()

        // Fields missing from the JSON keep the constructor defaults
        return InstantOfferRange().copy(
            min = if (set0 and 0x00000001 == 0) {
                InstantOfferRange().min
            } else {
                min
            },
            max = if (set0 and 0x00000002 == 0) {
                InstantOfferRange().max
            } else {
                max
            },
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: InstantOfferRange?,
    ) {
        // Only a non-null range can be written directly.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        nullableIntAdapter.toJson(
            writer,
            value.min,
        )

        writer.name("max")
        nullableIntAdapter.toJson(
            writer,
            value.max,
        )

        writer.endObject()
    }
}
