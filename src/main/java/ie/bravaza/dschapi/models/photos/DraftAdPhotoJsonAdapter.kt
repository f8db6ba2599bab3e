/*
 * Reads and writes DraftAdPhoto as a JSON object with optional string keys id and location.
 * fromJson matches names through a prebuilt options table, notes which keys appeared, and copies
 * only those over a default instance. toJson always writes both keys, nulls included.
 */
package ie.bravaza.dschapi.models.photos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class DraftAdPhotoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DraftAdPhoto>() {
    /**
     * selectName returns 0 for id and 1 for location, so this order must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "location")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    override fun toString(): String = "GeneratedJsonAdapter(DraftAdPhoto)"

    override fun fromJson(reader: JsonReader): DraftAdPhoto? {
        reader.beginObject()
        var id_set = false
        var id: String? = null
        var location_set = false
        var location: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    id_set = true
                }
                1 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    location_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _result = DraftAdPhoto()
        // Absent keys keep the defaults, which are null: {"id":"7"} yields id "7" and location
        // null, and an explicit JSON null also yields null.
        return _result.copy(id = if (id_set) id else _result.id,
                location = if (location_set) location else _result.location)
    }

    override fun toJson(writer: JsonWriter, value_: DraftAdPhoto?) {
        // A null photo throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.endObject()
    }
}
