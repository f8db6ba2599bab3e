/*
 * Converts FinancePPM to and from JSON objects with five string keys for Moshi. fromJson collects
 * each known key into a local variable, skips unknown ones and builds the object at the end.
 * toJson writes the five keys in a fixed order, all through one shared nullable string adapter.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FinancePPMJsonAdapter(moshi: Moshi) : JsonAdapter<FinancePPM>() {
    /**
     * The order of names sets the indexes that selectName returns, so index 0 is priceDisplay
     * through index 4 for buttonUrl, and the branches in fromJson rely on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("priceDisplay", "title", "displayText", "buttonText", "buttonUrl")
    /**
     * One adapter serves all five fields because each is a nullable String, so a JSON null becomes
     * a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "priceDisplay")

    override fun fromJson(reader: JsonReader): FinancePPM {
        var priceDisplay: String? = null
        var title: String? = null
        var displayText: String? = null
        var buttonText: String? = null
        var buttonUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options.
            when (reader.selectName(options)) {
                0 -> priceDisplay = nullableStringAdapter.fromJson(reader)

                1 -> title = nullableStringAdapter.fromJson(reader)

                2 -> displayText = nullableStringAdapter.fromJson(reader)

                3 -> buttonText = nullableStringAdapter.fromJson(reader)

                4 -> buttonUrl = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys and their values, nested objects included, are consumed so that
                    // newer JSON fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the JSON leaves its field null. A repeated key keeps the last value
        // read.
        return FinancePPM(
            priceDisplay,
            title,
            displayText,
            buttonText,
            buttonUrl,
        )
    }

    override fun toJson(writer: JsonWriter, ppm: FinancePPM?) {
        // A null object cannot be written here, so callers must use nullSafe().
        if (ppm == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even when its value is null. Whether a null field appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("priceDisplay")
        nullableStringAdapter.toJson(writer, ppm.priceDisplay)
        writer.name("title")
        nullableStringAdapter.toJson(writer, ppm.title)
        writer.name("displayText")
        nullableStringAdapter.toJson(writer, ppm.displayText)
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, ppm.buttonText)
        writer.name("buttonUrl")
        nullableStringAdapter.toJson(writer, ppm.buttonUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${FinancePPM::class.simpleName})"
}
