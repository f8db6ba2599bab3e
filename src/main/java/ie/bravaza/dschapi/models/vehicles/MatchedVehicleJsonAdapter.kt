/*
 * Converts MatchedVehicle to and from a JSON object whose five keys are the property names,
 * sending every value through one nullable String adapter. fromJson reads the keys in any order,
 * marks which ones appeared, and only then constructs the object. Each missing property is taken
 * from a default MatchedVehicle, so constructor defaults are kept. toJson writes the five keys in
 * declaration order and rejects a null value.
 */
package ie.bravaza.dschapi.models.vehicles

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class MatchedVehicleJsonAdapter(moshi: Moshi) : JsonAdapter<MatchedVehicle>() {

    /**
     * selectName returns the position in this list, so reordering the list requires renumbering
     * the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "avgPrice", "vehicleSummary", "title", "priceAssistUrl")

    // Shared adapter for all 5 String fields
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "result")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MatchedVehicle)"
    }

    override fun fromJson(reader: JsonReader): MatchedVehicle {
        reader.beginObject()
        var result: String? = null
        var avgPrice: String? = null
        var vehicleSummary: String? = null
        var title: String? = null
        var priceAssistUrl: String? = null
        var resultSet = false
        var avgPriceSet = false
        var vehicleSummarySet = false
        var titleSet = false
        var priceAssistUrlSet = false
        while (reader.hasNext()) {
            // Example: {"title":"A","extra":1,"title":"B"} reads title "A", skips the unknown
            // "extra" name and its value, then overwrites title with "B".
            when (reader.selectName(options)) {
                0 -> { result = nullableStringAdapter.fromJson(reader); resultSet = true }
                1 -> { avgPrice = nullableStringAdapter.fromJson(reader); avgPriceSet = true }
                2 -> { vehicleSummary = nullableStringAdapter.fromJson(reader); vehicleSummarySet = true }
                3 -> { title = nullableStringAdapter.fromJson(reader); titleSet = true }
                4 -> { priceAssistUrl = nullableStringAdapter.fromJson(reader); priceAssistUrlSet = true }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Used only to supply constructor defaults for absent keys. An explicit JSON null still
        // sets the property to null.
        val empty = MatchedVehicle()
        return MatchedVehicle(
            if (resultSet) result else empty.result,
            if (avgPriceSet) avgPrice else empty.avgPrice,
            if (vehicleSummarySet) vehicleSummary else empty.vehicleSummary,
            if (titleSet) title else empty.title,
            if (priceAssistUrlSet) priceAssistUrl else empty.priceAssistUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: MatchedVehicle?) {
        // Throws for null input; wrapping the adapter with nullSafe() writes a JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // A null property is written as a JSON null, subject to the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value.result)
        writer.name("avgPrice")
        nullableStringAdapter.toJson(writer, value.avgPrice)
        writer.name("vehicleSummary")
        nullableStringAdapter.toJson(writer, value.vehicleSummary)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("priceAssistUrl")
        nullableStringAdapter.toJson(writer, value.priceAssistUrl)
        writer.endObject()
    }
}
