/*
 * Reads and writes SaveSearchParamsResponse as a JSON object through Moshi. fromJson walks the
 * object once, maps each key to an index from the options table, and tracks which nullable fields
 * were present. Afterwards it copies those values onto a freshly constructed default instance,
 * leaving absent ones at their defaults. It then sets status and statusMessage on the result,
 * since they are not part of the constructor. toJson always writes count, description, name,
 * status and statusMessage in that order.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SaveSearchParamsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SaveSearchParamsResponse>() {
    /**
     * Indices 0 to 4 from selectName follow this order and drive the when branches below, so both
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count",
        "description",
        "name",
        "status",
        "statusMessage"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "count"
    )

    /**
     * Shared by description, name, status and statusMessage.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString(): String = "GeneratedJsonAdapter(SaveSearchParamsResponse)"

    override fun fromJson(reader: JsonReader): SaveSearchParamsResponse {
        reader.beginObject()
        // Nullable so an absent count can fall back to the default 0 while a present value wins.
        var count: Int? = null
        var description: String? = null
        // Each flag records that its key appeared, even with a null value, so present nulls still
        // override defaults.
        var descriptionSet = false
        var name: String? = null
        var nameSet = false
        var status: String? = null
        var statusSet = false
        var statusMessage: String? = null
        var statusMessageSet = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys are skipped along with their values rather than failing
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = intAdapter.fromJson(reader)
                    // A present but null count is an error, not a silent 0.
                    if (count == null) throw JsonDataException("Non-null value 'count' was null at ${reader.path}")
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                4 -> {
                    statusMessage = nullableStringAdapter.fromJson(reader)
                    statusMessageSet = true
                }
            }
        }
        reader.endObject()
        // Defaults cover absent keys: {"name":"cars"} gives count 0, description null and name
        // "cars".
        val result = SaveSearchParamsResponse()
        return result.copy(
            count = count ?: result.count,
            description = if (descriptionSet) description else result.description,
            name = if (nameSet) name else result.name
        ).apply {
            // These ApiResponse fields are set after copy because copy only rebuilds the
            // constructor properties.
            this.status = if (statusSet) status else this.status
            this.statusMessage = if (statusMessageSet) statusMessage else this.statusMessage
        }
    }

    override fun toJson(writer: JsonWriter, value: SaveSearchParamsResponse?) {
        // A null value is refused here; nullable output requires wrapping the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value.statusMessage)
        writer.endObject()
    }
}
