/*
 * Moshi adapter for OverviewItem as a JSON object with label and text strings, sharing one string
 * adapter for both. fromJson collects values by name and skips unknown names. Only then does it
 * check that both values arrived. toJson writes label, then text.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OverviewItemJsonAdapter(moshi: Moshi) : JsonAdapter<OverviewItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "text")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "label")

    override fun toString(): String = "GeneratedJsonAdapter(OverviewItem)"
    override fun fromJson(reader: JsonReader): OverviewItem {
        reader.beginObject()
        var label: String? = null
        var text: String? = null

        while (reader.hasNext()) {
            // A JSON null for either key fails at once, while a missing key fails only after
            // endObject; a duplicate key keeps its last value.
            when (reader.selectName(this.options)) {
                0 -> label = this.stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'label' was null at ${reader.path}")

                1 -> text = this.stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'text' was null at ${reader.path}")

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // label is checked first, so an object missing both keys reports label; for example,
        // {"text":"a"} fails on label and {"label":"a"} fails on text.
        if (label == null) throw JsonDataException("Required property 'label' missing at ${reader.path}")
        if (text == null) throw JsonDataException("Required property 'text' missing at ${reader.path}")
        return OverviewItem(
            label = label,
            text = text
        )
    }

    /**
     * Output always carries both keys in a fixed order.
     */
    override fun toJson(writer: JsonWriter, value: OverviewItem?) {
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        this.stringAdapter.toJson(writer, value.label)
        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
