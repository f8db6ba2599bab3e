/*
 * Maps ListSingleSelectFilter to and from a JSON object whose keys mirror its constructor
 * parameters, with each value delegated to an adapter obtained once from the injected Moshi.
 * Writing is a straight sequence of name/value pairs in a fixed order. Reading walks the object
 * key by key, records each recognised value in a local variable and ignores keys it does not know.
 * Only after the closing brace does it check that every required property arrived, and then it
 * builds the filter. The same sub-adapter instances are reused across all calls.
 */
package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.ValueOption
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter

class ListSingleSelectFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListSingleSelectFilter>() {
    /**
     * Each name's position here is the index selectName returns in fromJson, so reordering this list means
     * renumbering the when branches to match.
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
     * Element type is ValueOption, so each array entry goes through whatever adapter Moshi holds
     * for that class.
     */
    private val listOfValueOptionAdapter: JsonAdapter<List<ValueOption>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ValueOption::class.java
        ),
        emptySet(),
        "values"
    )

    /**
     * Boxed Int adapter; keeping the boxed type is what allows a null id on both read and write.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * One adapter reused for name, displayName, variant and searchQueryGroup, despite the "name"
     * label, which only appears in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val filterTypeAdapter: JsonAdapter<FilterType> =
        moshi.adapter(FilterType::class.java, emptySet(), "filterType")

    /**
     * A null argument is rejected with NullPointerException rather than written as JSON null;
     * nullSafe() is the way to allow it.
     */
    override fun toJson(writer: JsonWriter, filter: ListSingleSelectFilter?) {
        if (filter == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        listOfValueOptionAdapter.toJson(writer, filter.values)
        writer.name("id")
        nullableIntAdapter.toJson(writer, filter.id)
        writer.name("name")
        stringAdapter.toJson(writer, filter.name)
        writer.name("displayName")
        stringAdapter.toJson(writer, filter.displayName)
        writer.name("variant")
        stringAdapter.toJson(writer, filter.variant)
        writer.name("searchQueryGroup")
        stringAdapter.toJson(writer, filter.searchQueryGroup)
        writer.name("filterType")
        filterTypeAdapter.toJson(writer, filter.filterType)
        // Keys are written in options order, so output read back by fromJson lands in branches 0
        // through 6 in sequence.
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ListSingleSelectFilter)"
    /**
     * Single pass: for input {"name": "a", "id": null, "values": []} the branches run as 2, 1, 0,
     * leaving id null and displayName, variant, searchQueryGroup and filterType unset, so the
     * checks after endObject pass values and name and throw for displayName.
     */
    override fun fromJson(reader: JsonReader): ListSingleSelectFilter? {
        reader.beginObject()
        var values: List<ValueOption>? = null
        var id: Int? = null
        var name: String? = null
        var displayName: String? = null
        var variant: String? = null
        var searchQueryGroup: String? = null
        var filterType: FilterType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unmatched names are not consumed by selectName, hence skipName before
                    // skipValue; the value may be any JSON, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null is rejected immediately with the reader's path; an absent key
                // is only caught after the loop.
                0 -> {
                    values = listOfValueOptionAdapter.fromJson(reader)
                    if (values == null) {
                        throw JsonDataException(
                            "Non-null value 'values' was null at ${reader.path}"
                        )
                    }
                }
                // id accepts null and absence alike, so it has no check here or below.
                1 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw JsonDataException(
                            "Non-null value 'name' was null at ${reader.path}"
                        )
                    }
                }
                3 -> {
                    displayName = stringAdapter.fromJson(reader)
                    if (displayName == null) {
                        throw JsonDataException(
                            "Non-null value 'displayName' was null at ${reader.path}"
                        )
                    }
                }
                4 -> {
                    variant = stringAdapter.fromJson(reader)
                    if (variant == null) {
                        throw JsonDataException(
                            "Non-null value 'variant' was null at ${reader.path}"
                        )
                    }
                }
                5 -> {
                    searchQueryGroup = stringAdapter.fromJson(reader)
                    if (searchQueryGroup == null) {
                        throw JsonDataException(
                            "Non-null value 'searchQueryGroup' was null at ${reader.path}"
                        )
                    }
                }
                6 -> {
                    filterType = filterTypeAdapter.fromJson(reader)
                    if (filterType == null) {
                        throw JsonDataException(
                            "Non-null value 'filterType' was null at ${reader.path}"
                        )
                    }
                }
            }
        }
        // Consumes the closing brace before validating, so all keys, unknown ones included, are
        // read before any missing-property error.
        reader.endObject()
        if (values == null) {
            throw JsonDataException(
                "Required property 'values' missing at ${reader.path}"
            )
        }
        if (name == null) {
            throw JsonDataException(
                "Required property 'name' missing at ${reader.path}"
            )
        }
        if (displayName == null) {
            throw JsonDataException(
                "Required property 'displayName' missing at ${reader.path}"
            )
        }
        if (variant == null) {
            throw JsonDataException(
                "Required property 'variant' missing at ${reader.path}"
            )
        }
        if (searchQueryGroup == null) {
            throw JsonDataException(
                "Required property 'searchQueryGroup' missing at ${reader.path}"
            )
        }
        if (filterType == null) {
            throw JsonDataException(
                "Required property 'filterType' missing at ${reader.path}"
            )
        }
        // Every required local was proven non-null above, so Kotlin smart-casts them to the
        // non-null parameter types here.
        val filter = ListSingleSelectFilter(
            values,
            id,
            name,
            displayName,
            variant,
            searchQueryGroup,
            filterType
        )

        return filter
    }
}
