/*
 * Converts a DropDownRangeFilter to and from a single JSON object. Parsing gathers the seven known
 * keys into nullable locals and ignores any others. It then validates the required ones and builds
 * the filter. Writing emits the keys in one fixed order. The child adapters for the ValueRange
 * list, the id, the strings and FilterType are looked up from Moshi once, when this adapter is
 * built, and reused on every call.
 */
package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonDataException
import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.ValueRange
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DropDownRangeFilterJsonAdapter(moshi: Moshi) : JsonAdapter<DropDownRangeFilter>() {
    /**
     * The indices here are the selectName results that the when branches below match, so adding or
     * moving a name means updating those branch numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("values", "id", "name",
            "displayName", "variant", "searchQueryGroup", "filterType")

    /**
     * The parameterized List<ValueRange> type makes Moshi use the ValueRange element adapter for
     * each item.
     */
    private val listOfValueRangeAdapter: JsonAdapter<List<ValueRange>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ValueRange::class.java),
            emptySet(), "values")

    /**
     * The boxed Int lets id decode from JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val filterTypeAdapter: JsonAdapter<FilterType> = moshi.adapter(FilterType::class.java,
            emptySet(), "filterType")

    override fun toString(): String =
        "GeneratedJsonAdapter(DropDownRangeFilter)"

    /**
     * Example: {"name":"a"} alone sets name and then throws at the end because 'values' is
     * missing. {"values":null} throws immediately, since values must not be null.
     */
    override fun fromJson(reader: JsonReader): DropDownRangeFilter {
        var values: List<ValueRange>? = null
        var id: Int? = null
        var name: String? = null
        var displayName: String? = null
        var variant: String? = null
        var searchQueryGroup: String? = null
        var filterType: FilterType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: each occurrence reassigns the local, so the last
            // one wins.
            when (reader.selectName(options)) {
                0 -> {
                    values = listOfValueRangeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'values' was null at ${reader.path}")
                }
                1 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                }
                3 -> {
                    displayName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'displayName' was null at ${reader.path}")
                }
                4 -> {
                    variant = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'variant' was null at ${reader.path}")
                }
                5 -> {
                    searchQueryGroup = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'searchQueryGroup' was null at ${reader.path}")
                }
                6 -> {
                    filterType = filterTypeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'filterType' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped to keep the reader aligned with the next entry.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace before validation. Only id has no missing-field
        // check.
        reader.endObject()
        return DropDownRangeFilter(
                values = values ?: throw JsonDataException("Required property 'values' missing at ${reader.path}"),
                id = id,
                name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
                displayName = displayName ?: throw JsonDataException("Required property 'displayName' missing at ${reader.path}"),
                variant = variant ?: throw JsonDataException("Required property 'variant' missing at ${reader.path}"),
                searchQueryGroup = searchQueryGroup ?: throw JsonDataException("Required property 'searchQueryGroup' missing at ${reader.path}"),
                filterType = filterType ?: throw JsonDataException("Required property 'filterType' missing at ${reader.path}")
        )
    }

    /**
     * Names are emitted in options order. A null id goes through nullableIntAdapter, so whether it
     * is written depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DropDownRangeFilter?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        listOfValueRangeAdapter.toJson(writer, value.values)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("variant")
        stringAdapter.toJson(writer, value.variant)
        writer.name("searchQueryGroup")
        stringAdapter.toJson(writer, value.searchQueryGroup)
        writer.name("filterType")
        filterTypeAdapter.toJson(writer, value.filterType)
        writer.endObject()
    }
}
