/*
 * Reads and writes EphemeralKeyAssociatedObject with Moshi, using one string adapter for both
 * fields. fromJson rejects an explicit null or a missing key with JsonDataException and quotes the
 * reader path in the message. Unknown keys are skipped.
 */
package ie.bravaza.dschapi.models.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EphemeralKeyAssociatedObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EphemeralKeyAssociatedObject>() {
    /**
     * Index 0 maps to id and 1 to type in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    override fun toString(): String = "GeneratedJsonAdapter(EphemeralKeyAssociatedObject)"
    override fun fromJson(reader: JsonReader): EphemeralKeyAssociatedObject {
        var id: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails here at once, before the rest of the object
                // is read; a repeated key keeps its last value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> type = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'type' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a"} reaches this point with type still null and throws the
        // missing-property error for type.
        return EphemeralKeyAssociatedObject(
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: EphemeralKeyAssociatedObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
