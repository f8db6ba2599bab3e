/*
 * Converts AdUpdateSectionDto to and from a JSON object with Moshi. Reading matches each key
 * against a fixed name table, keeps each value it finds in a local variable and builds a single
 * object once the whole object has been consumed. Writing always emits all six keys in the same
 * fixed order, whatever order the input had.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdUpdateSectionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdUpdateSectionDto>() {
    /**
     * The index of each name here is what the when branches in fromJson switch on, so reordering
     * these names without changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "subdomain", "description", "displayName", "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")
    /**
     * One adapter serves all five string fields; the name passed here only labels it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AdUpdateSectionDto").append(')') }

    override fun fromJson(reader: JsonReader): AdUpdateSectionDto {
        // id starts as null rather than 0 so that a missing key can be told apart from a real
        // value and fall back to the default.
        var id: Int? = null
        var title: String? = null
        var subdomain: String? = null
        var description: String? = null
        var displayName: String? = null
        var name: String? = null
        // The _set flags tell a missing key from a key present with JSON null: an explicit null is
        // kept as null, and a missing key takes the default instance's value.
        var title_set = false
        var subdomain_set = false
        var description_set = false
        var displayName_set = false
        var name_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key that is not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips nested objects and arrays, so unknown keys of any shape
                    // are ignored.
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                }
                1 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    title = nullableStringAdapter.fromJson(reader)
                    title_set = true
                }
                2 -> {
                    subdomain = nullableStringAdapter.fromJson(reader)
                    subdomain_set = true
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    description_set = true
                }
                4 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    displayName_set = true
                }
                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    name_set = true
                }
            }
        }
        reader.endObject()
        // A default instance supplies the value for each field that was not seen; for example,
        // input {"title":"A"} gives id 0, title "A" and null for the other four fields.
        val result = AdUpdateSectionDto()
        return AdUpdateSectionDto(
                id ?: result.id,
                if (title_set) title else result.title,
                if (subdomain_set) subdomain else result.subdomain,
                if (description_set) description else result.description,
                if (displayName_set) displayName else result.displayName,
                if (name_set) name else result.name
        )
    }

    override fun toJson(writer: JsonWriter, value: AdUpdateSectionDto?) {
        // A null value is refused here; a caller who needs null written must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subdomain")
        nullableStringAdapter.toJson(writer, value.subdomain)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
