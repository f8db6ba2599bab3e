/*
 * Converts ExtraTextInfo to and from a JSON object with the keys title, text and text2, all read
 * and written through one shared nullable String adapter.
 */
package ie.bravaza.dschapi.models.vehicles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExtraTextInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtraTextInfo>() {
    /**
     * The position of each name here is the value selectName returns in fromJson, so the order
     * must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "text2")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(ExtraTextInfo)"

    override fun fromJson(reader: JsonReader): ExtraTextInfo {
        var title: String? = null
        var text: String? = null
        var text2: String? = null
        // Each flag records whether its key appeared, so an explicit JSON null stays null while a
        // missing key falls back to the default.
        var titleSet = false
        var textSet = false
        var text2Set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys give -1; both the name and its value are skipped so the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }

                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    textSet = true
                }

                2 -> {
                    text2 = nullableStringAdapter.fromJson(reader)
                    text2Set = true
                }
            }
        }
        reader.endObject()
        // A default instance supplies the constructor's values for any key that was absent, here
        // null for all three.
        val result = ExtraTextInfo()
        return ExtraTextInfo(if (titleSet) title else result.title,
            if (textSet) text else result.text,
            if (text2Set) text2 else result.text2)
    }

    override fun toJson(writer: JsonWriter, value: ExtraTextInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("text2")
        nullableStringAdapter.toJson(writer, value.text2)
        writer.endObject()
    }
}
