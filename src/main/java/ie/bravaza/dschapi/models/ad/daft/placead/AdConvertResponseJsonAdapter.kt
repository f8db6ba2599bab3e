/*
 * Converts AdConvertResponse to and from a JSON object with a single "id" field. The number itself
 * is handled by a nullable Int adapter obtained from Moshi. fromJson walks every name in the
 * object, keeps the last id it sees, and skips all other names, so a missing id yields null.
 * toJson always writes the id key, whatever its value.
 */
package ie.bravaza.dschapi.models.ad.daft.placead

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdConvertResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdConvertResponse>() {
    /**
     * selectName returns index 0 for "id", so this list's order must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(AdConvertResponse)"

    override fun fromJson(reader: JsonReader): AdConvertResponse {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name not in options gives -1 and is skipped. For example, {"id":7,"x":1} sets id
            // to 7 and ignores x.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdConvertResponse(
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value: AdConvertResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
