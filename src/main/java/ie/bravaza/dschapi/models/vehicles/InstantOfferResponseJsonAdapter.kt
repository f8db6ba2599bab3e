/*
 * Converts InstantOfferResponse to and from a JSON object with the keys "valuation" and
 * "expectedDealerOfferRange", handing each value to a nested Moshi adapter that is fetched once in
 * the constructor. Reading goes through the object key by key and records whether "valuation"
 * appeared. If it is absent, valuation keeps the constructor default; if it is an explicit null,
 * null replaces the default. expectedDealerOfferRange has no such flag, so an absent key gives
 * null.
 */
package ie.bravaza.dschapi.models.vehicles

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class InstantOfferResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InstantOfferResponse>() {

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("valuation", "expectedDealerOfferRange")

    /**
     * The boxed Integer class lets a JSON null read back as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "valuation")

    private val nullableInstantOfferRangeAdapter: JsonAdapter<InstantOfferRange?> = moshi.adapter(InstantOfferRange::class.java, emptySet(), "expectedDealerOfferRange")

    override fun fromJson(reader: JsonReader): InstantOfferResponse {
        reader.beginObject()
        var valuation: Int? = null
        var expectedDealerOfferRange: InstantOfferRange? = null
        var valuationSet = false

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A result of -1 means an unlisted name,
            // which is skipped along with its value.
            when (reader.selectName(options)) {
                0 -> {
                    valuation = nullableIntAdapter.fromJson(reader)
                    valuationSet = true
                }
                1 -> expectedDealerOfferRange = nullableInstantOfferRangeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = InstantOfferResponse(expectedDealerOfferRange = expectedDealerOfferRange)
        // Example: {} keeps the default valuation, while {"valuation":null} sets it to null.
        return result.copy(valuation = if (valuationSet) valuation else result.valuation)
    }

    override fun toJson(writer: JsonWriter, value: InstantOfferResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("valuation")
        nullableIntAdapter.toJson(writer, value.valuation)
        writer.name("expectedDealerOfferRange")
        nullableInstantOfferRangeAdapter.toJson(writer, value.expectedDealerOfferRange)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InstantOfferResponse)"
    }
}
