/*
 * Reads and writes a TextInputRangeFilter as a JSON object for Moshi. The constructor builds four
 * value adapters from the given Moshi instance once, and both fromJson and toJson reuse them, so
 * an instance keeps no state between calls. fromJson matches each key against the options table
 * and skips unknown keys. It builds the filter only after the object is closed. toJson always
 * emits the same eight keys in a fixed order.
 */
package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ie.bravaza.dschapi.models.search.FilterType

class TextInputRangeFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextInputRangeFilter>() {

    /**
     * selectName returns the position of a name in this list, so the numbered branches in fromJson
     * rely on this exact order. Inserting or reordering a name without renumbering those branches
     * would put values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "displayHint",
        "maxLength",
        "id",
        "name",
        "displayName",
        "variant",
        "searchQueryGroup",
        "filterType"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "displayHint"
    )

    /**
     * Int::class.javaObjectType requests the boxed Integer type, so the adapter's result is
     * nullable. The same adapter is reused for both maxLength and id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "maxLength"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    private val filterTypeAdapter: JsonAdapter<FilterType> = moshi.adapter(
        FilterType::class.java,
        emptySet(),
        "filterType"
    )

    override fun toString(): String = "GeneratedJsonAdapter(TextInputRangeFilter)"

    override fun fromJson(reader: JsonReader): TextInputRangeFilter {
        var _reader = reader
        _reader.beginObject()

        var displayHint: String? = null
        var maxLength: Int? = null
        var id: Int? = null
        var name: String? = null
        var displayName: String? = null
        var variant: String? = null
        var searchQueryGroup: String? = null
        var filterType: FilterType? = null

        while (_reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, so
            // {"id":1,"id":2} yields id 2.
            when (_reader.selectName(options)) {
                0 -> displayHint = nullableStringAdapter.fromJson(_reader)
                1 -> maxLength = nullableIntAdapter.fromJson(_reader)
                2 -> id = nullableIntAdapter.fromJson(_reader)
                // A JSON null for a required field throws immediately, reporting the reader's
                // path, before any later key is read.
                3 -> name = stringAdapter.fromJson(_reader)
                    ?: throw JsonDataException("Non-null value 'name' was null at ${_reader.path}")
                4 -> displayName = stringAdapter.fromJson(_reader)
                    ?: throw JsonDataException("Non-null value 'displayName' was null at ${_reader.path}")
                5 -> variant = stringAdapter.fromJson(_reader)
                    ?: throw JsonDataException("Non-null value 'variant' was null at ${_reader.path}")
                6 -> searchQueryGroup = stringAdapter.fromJson(_reader)
                    ?: throw JsonDataException("Non-null value 'searchQueryGroup' was null at ${_reader.path}")
                7 -> filterType = filterTypeAdapter.fromJson(_reader)
                    ?: throw JsonDataException("Non-null value 'filterType' was null at ${_reader.path}")
                -1 -> {
                    // A -1 from selectName leaves the unknown name unconsumed, so both the name
                    // and its value must be skipped to keep the reader aligned. A nested object
                    // under such a key is skipped whole.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }

        _reader.endObject()

        // Required fields that never appeared throw here, checked in argument order. If both name
        // and variant are missing, the error names only name.
        return TextInputRangeFilter(
            displayHint = displayHint,
            maxLength = maxLength,
            id = id,
            name = name ?: throw JsonDataException("Required property 'name' missing at ${_reader.path}"),
            displayName = displayName ?: throw JsonDataException("Required property 'displayName' missing at ${_reader.path}"),
            variant = variant ?: throw JsonDataException("Required property 'variant' missing at ${_reader.path}"),
            searchQueryGroup = searchQueryGroup ?: throw JsonDataException("Required property 'searchQueryGroup' missing at ${_reader.path}"),
            filterType = filterType ?: throw JsonDataException("Required property 'filterType' missing at ${_reader.path}")
        )
    }

    /**
     * The three nullable values are still handed to their adapters. Whether a key with a null
     * value appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TextInputRangeFilter?) {
        if (value == null) {
            // A null filter is refused outright. Callers that need a null written should wrap this
            // adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        var _writer = writer
        _writer.beginObject()
        _writer.name("displayHint")
        nullableStringAdapter.toJson(_writer, value.displayHint)
        _writer.name("maxLength")
        nullableIntAdapter.toJson(_writer, value.maxLength)
        _writer.name("id")
        nullableIntAdapter.toJson(_writer, value.id)
        _writer.name("name")
        stringAdapter.toJson(_writer, value.name)
        _writer.name("displayName")
        stringAdapter.toJson(_writer, value.displayName)
        _writer.name("variant")
        stringAdapter.toJson(_writer, value.variant)
        _writer.name("searchQueryGroup")
        stringAdapter.toJson(_writer, value.searchQueryGroup)
        _writer.name("filterType")
        filterTypeAdapter.toJson(_writer, value.filterType)
        _writer.endObject()
    }
}
