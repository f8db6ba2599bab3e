/*
 * Converts AutocompleteSuggestion to and from a JSON object with the keys leftText, rightText, url
 * and searchRequest. fromJson matches each name to an options index and skips unknown names. It
 * reads the three text fields with one shared nullable String adapter and searchRequest with an
 * untyped adapter. toJson writes all four keys in fixed order, null values included, and rejects a
 * null suggestion.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AutocompleteSuggestionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AutocompleteSuggestion>() {
    /**
     * The index order is 0 leftText, 1 rightText, 2 url and 3 searchRequest, and it must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("leftText", "rightText", "url",
            "searchRequest")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "leftText")
    /**
     * Typed as Any, so Moshi's Object adapter builds searchRequest from plain JSON types, with
     * objects becoming maps, arrays lists and numbers Double, and writes it back by its runtime
     * type.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
            emptySet(), "searchRequest")

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter("); append("AutocompleteSuggestion"); append(')') }

    override fun fromJson(reader: JsonReader): AutocompleteSuggestion {
        // Missing keys stay null, so for {"url":"x"} only url is set, and a repeated key keeps its
        // last value.
        var leftText: String? = null
        var rightText: String? = null
        var url: String? = null
        var searchRequest: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> leftText = this.nullableStringAdapter.fromJson(reader)
                1 -> rightText = this.nullableStringAdapter.fromJson(reader)
                2 -> url = this.nullableStringAdapter.fromJson(reader)
                3 -> searchRequest = this.nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AutocompleteSuggestion(leftText, rightText, url, searchRequest)
    }

    override fun toJson(writer: JsonWriter, value: AutocompleteSuggestion?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("leftText")
        this.nullableStringAdapter.toJson(writer, value.leftText)
        writer.name("rightText")
        this.nullableStringAdapter.toJson(writer, value.rightText)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value.url)
        writer.name("searchRequest")
        this.nullableAnyAdapter.toJson(writer, value.searchRequest)
        writer.endObject()
    }
}
