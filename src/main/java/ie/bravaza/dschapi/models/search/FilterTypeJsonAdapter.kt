/*
 * Converts FilterType objects to and from JSON objects with the keys id and name. The JSON name is
 * stored in the type property. fromJson collects the values in any order, skips unknown keys, and
 * builds the object after endObject. id may be null or missing and then stays null, but name must
 * be present and non-null.
 */
package ie.bravaza.dschapi.models.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FilterTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterType>() {

    /**
     * Index 0 is "id" and index 1 is "name", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name"
    )

    /**
     * The boxed Integer type is used so that a JSON null for id yields null instead of an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    private val searchFilterTypeAdapter: JsonAdapter<SearchFilterType> = moshi.adapter(
        SearchFilterType::class.java,
        emptySet(),
        "type"
    )

    override fun toString(): String = "GeneratedJsonAdapter(FilterType)"

    override fun fromJson(reader: JsonReader): FilterType {
        var id: Int? = null
        var type: SearchFilterType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                // If the name key appears twice, the later value wins. A null result fails
                // immediately with the JSON path.
                1 -> type = searchFilterTypeAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing name is reported only here, after the whole object has been read. A missing id
        // needs no check and becomes null.
        return FilterType(
            id = id,
            type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}")
        )
    }

    /**
     * A null FilterType throws. Otherwise the adapter writes id and then type under the key
     * "name".
     */
    override fun toJson(writer: JsonWriter, value: FilterType?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        searchFilterTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
