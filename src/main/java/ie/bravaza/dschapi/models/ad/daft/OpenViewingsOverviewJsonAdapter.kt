/*
 * Moshi adapter mapping OpenViewingsOverview to a JSON object with summary and details keys.
 * fromJson reads each known key through the string or list adapter, skips the rest, and requires
 * summary. toJson writes both keys in that order. How each OpenViewing inside the list is read or
 * written is left to the list adapter that Moshi supplies.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OpenViewingsOverviewJsonAdapter(moshi: Moshi) : JsonAdapter<OpenViewingsOverview>() {
    private val options: JsonReader.Options = JsonReader.Options.of("summary", "details")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "summary")
    private val listOfOpenViewingAdapter: JsonAdapter<List<OpenViewing>> = moshi.adapter<List<OpenViewing>>(Types.newParameterizedType(List::class.java, OpenViewing::class.java), emptySet(), "viewings")

    override fun toString(): String = "GeneratedJsonAdapter(OpenViewingsOverview)"
    override fun fromJson(reader: JsonReader): OpenViewingsOverview {
        reader.beginObject()
        var summary: String? = null
        var viewings: List<OpenViewing>? = null

        while (reader.hasNext()) {
            // Index 0 is summary and index 1 is details, as set by options; a repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> summary = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'summary' was null at ${reader.path}")

                1 -> viewings = listOfOpenViewingAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'viewings' was null at ${reader.path}")

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (summary != null) {
            // This instance only supplies the default viewings list used when details was absent;
            // for example, {"summary":"Sat"} returns an overview holding that default empty list.
            var result = OpenViewingsOverview(
                summary = summary
            )
            return OpenViewingsOverview(summary, viewings ?: result.viewings)
        }
        throw JsonDataException("Required property 'summary' missing at ${reader.path}")
    }

    /**
     * details is written even when the list is empty, so the output always has both keys.
     */
    override fun toJson(writer: JsonWriter, value: OpenViewingsOverview?) {
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("summary")
        stringAdapter.toJson(writer, value.summary)
        writer.name("details")
        listOfOpenViewingAdapter.toJson(writer, value.viewings)
        writer.endObject()
    }
}
