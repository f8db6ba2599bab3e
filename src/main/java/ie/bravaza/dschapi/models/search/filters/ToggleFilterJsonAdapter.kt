/*
 * Converts ToggleFilter to and from a JSON object for Moshi. fromJson reads the object's keys in
 * any order, fills one local variable per field, and skips keys it does not know. Once the object
 * is closed, it constructs the ToggleFilter, raising JsonDataException if a required field is null
 * or absent. toJson writes all seven fields in the same order as the options table. The four
 * adapters are created once in the constructor and shared by both directions.
 */
package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.ValueOption

class ToggleFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ToggleFilter>() {

    /**
     * Each branch index in fromJson is the position of its key in this list, so the two must be
     * kept in step when fields change.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "values",
        "id",
        "name",
        "displayName",
        "variant",
        "searchQueryGroup",
        "filterType"
    )

    /**
     * Types.newParameterizedType builds the List<ValueOption> type so Moshi can select a list
     * adapter by its element type. An empty JSON array is accepted, and only null or absence is
     * rejected.
     */
    private val listOfValueOptionAdapter: JsonAdapter<List<ValueOption>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ValueOption::class.java),
        emptySet(),
        "values"
    )

    /**
     * Because the type is boxed, a null id is stored as it is and is never treated as an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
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

    override fun toString(): String = "GeneratedJsonAdapter(ToggleFilter)"

    override fun fromJson(reader: JsonReader): ToggleFilter {
        var _reader = reader
        _reader.beginObject()

        // All locals start as null. After the loop, a null marks a key that never appeared or, for
        // id, an explicit JSON null.
        var values: List<ValueOption>? = null
        var id: Int? = null
        var name: String? = null
        var displayName: String? = null
        var variant: String? = null
        var searchQueryGroup: String? = null
        var filterType: FilterType? = null

        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // Unlike id, values is required, so a JSON null here fails immediately rather than
                // being deferred until construction.
                0 -> values = listOfValueOptionAdapter.fromJson(_reader)
                    ?: throw JsonDataException("Non-null value 'values' was null at ${_reader.path}")
                1 -> id = nullableIntAdapter.fromJson(_reader)
                2 -> name = stringAdapter.fromJson(_reader)
                    ?: throw JsonDataException("Non-null value 'name' was null at ${_reader.path}")
                3 -> displayName = stringAdapter.fromJson(_reader)
                    ?: throw JsonDataException("Non-null value 'displayName' was null at ${_reader.path}")
                4 -> variant = stringAdapter.fromJson(_reader)
                    ?: throw JsonDataException("Non-null value 'variant' was null at ${_reader.path}")
                5 -> searchQueryGroup = stringAdapter.fromJson(_reader)
                    ?: throw JsonDataException("Non-null value 'searchQueryGroup' was null at ${_reader.path}")
                6 -> filterType = filterTypeAdapter.fromJson(_reader)
                    ?: throw JsonDataException("Non-null value 'filterType' was null at ${_reader.path}")
                -1 -> {
                    // Both calls are needed because selectName does not consume a name it fails to
                    // match. Without them, the next hasNext or selectName would read out of step.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }

        _reader.endObject()

        // Absent required keys throw in argument order, with values checked first, so an empty
        // object {} reports 'values' as missing.
        return ToggleFilter(
            values = values ?: throw JsonDataException("Required property 'values' missing at ${_reader.path}"),
            id = id,
            name = name ?: throw JsonDataException("Required property 'name' missing at ${_reader.path}"),
            displayName = displayName ?: throw JsonDataException("Required property 'displayName' missing at ${_reader.path}"),
            variant = variant ?: throw JsonDataException("Required property 'variant' missing at ${_reader.path}"),
            searchQueryGroup = searchQueryGroup ?: throw JsonDataException("Required property 'searchQueryGroup' missing at ${_reader.path}"),
            filterType = filterType ?: throw JsonDataException("Required property 'filterType' missing at ${_reader.path}")
        )
    }

    /**
     * The key order matches the options table. The nullable id goes through the same
     * nullableIntAdapter, so its null handling follows that adapter and the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: ToggleFilter?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        var _writer = writer
        _writer.beginObject()
        _writer.name("values")
        // Writes the whole list as a JSON array, even when it is empty.
        listOfValueOptionAdapter.toJson(_writer, value.values)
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
