/*
 * Converts AutocompleteResponse to and from a JSON object keyed searchTerm and suggestions.
 * fromJson matches each name in the object against the options table by index. It hands the value
 * to the nullable String or list adapter taken from the Moshi instance at construction, and drops
 * names it does not know. toJson writes both keys in a fixed order, emitting JSON null for missing
 * values, and rejects a null response.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AutocompleteResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AutocompleteResponse>() {
    /**
     * Indices follow this order, 0 for searchTerm and 1 for suggestions, and the when branches in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("searchTerm",
            "suggestions")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "searchTerm")
    /**
     * Built as a parameterized List type so Moshi supplies an adapter for AutocompleteSuggestion
     * elements instead of a raw list.
     */
    private val nullableListOfAutocompleteSuggestionAdapter:
            JsonAdapter<List<AutocompleteSuggestion>?> =
            moshi.adapter<List<AutocompleteSuggestion>?>(Types.newParameterizedType(List::class.java,
            AutocompleteSuggestion::class.java), emptySet(), "suggestions")

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter("); append("AutocompleteResponse"); append(')') }

    override fun fromJson(reader: JsonReader): AutocompleteResponse {
        // Keys absent from the JSON leave these null, so {} gives AutocompleteResponse(null,
        // null), and a repeated key keeps its last value.
        var searchTerm: String? = null
        var suggestions: List<AutocompleteSuggestion>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> searchTerm = this.nullableStringAdapter.fromJson(reader)
                1 -> suggestions = this.nullableListOfAutocompleteSuggestionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AutocompleteResponse(searchTerm, suggestions)
    }

    override fun toJson(writer: JsonWriter, value: AutocompleteResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("searchTerm")
        this.nullableStringAdapter.toJson(writer, value.searchTerm)
        writer.name("suggestions")
        this.nullableListOfAutocompleteSuggestionAdapter.toJson(writer, value.suggestions)
        writer.endObject()
    }
}
