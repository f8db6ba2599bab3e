/*
 * Reads and writes a DatePickerRangeFilter as a flat JSON object with seven keys. fromJson
 * collects each known key into a nullable local and skips unknown keys. Only after the closing
 * brace does it check that every required field arrived, and then it calls the constructor. toJson
 * writes the same keys in a fixed order. The values, id, strings and filter type are handled by
 * child adapters that are fetched once from the Moshi instance at construction.
 */
package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonDataException
import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.ValueDateRange
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DatePickerRangeFilterJsonAdapter(moshi: Moshi) :
    JsonAdapter<DatePickerRangeFilter>() {
    /**
     * Each name's position here is the index that selectName returns, so reordering this list
     * means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("values", "id", "name",
            "displayName", "variant", "searchQueryGroup", "filterType")

    private val listOfValueDateRangeAdapter: JsonAdapter<List<ValueDateRange>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ValueDateRange::class.java),
            emptySet(), "values")

    /**
     * The boxed Integer type lets a JSON null or an absent id decode to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * This one string adapter serves name, displayName, variant and searchQueryGroup, even though
     * only the "name" label is passed.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val filterTypeAdapter: JsonAdapter<FilterType> = moshi.adapter(FilterType::class.java,
            emptySet(), "filterType")

    override fun toString(): String =
            "GeneratedJsonAdapter(DatePickerRangeFilter)"

    /**
     * If a key repeats, the later value overwrites the earlier one. A JSON null for any field
     * except id throws at once, and reader.path locates it.
     */
    override fun fromJson(reader: JsonReader): DatePickerRangeFilter {
        var values: List<ValueDateRange>? = null
        var id: Int? = null
        var name: String? = null
        var displayName: String? = null
        var variant: String? = null
        var searchQueryGroup: String? = null
        var filterType: FilterType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: "variant" is at position 4 in options, so selectName returns 4 and the
            // variant branch runs. An unlisted key such as "extra" yields -1.
            when (reader.selectName(options)) {
                0 -> {
                    values = listOfValueDateRangeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'values' was null at ${reader.path}")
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
                    // selectName leaves an unmatched name unconsumed, so the name is skipped first
                    // and then its value, however deeply nested.
                    reader.skipValue()
                }
            }
        }
        // Required-field checks run after endObject, so a missing key is reported at the finished
        // object's path. Only id may stay null.
        reader.endObject()
        return DatePickerRangeFilter(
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
     * Names are written in options order. A null id is passed through nullableIntAdapter, so
     * whether "id" appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DatePickerRangeFilter?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        listOfValueDateRangeAdapter.toJson(writer, value.values)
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
