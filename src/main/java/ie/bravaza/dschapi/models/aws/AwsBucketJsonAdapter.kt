/*
 * Converts AwsBucket to and from a JSON object with the string members "path" and "key". It reads
 * them in any order and writes them in that fixed order. Moshi reaches it through the JsonClass
 * annotation on AwsBucket and passes in the Moshi instance that supplies the string adapter.
 */
package ie.bravaza.dschapi.models.aws

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AwsBucketJsonAdapter(moshi: Moshi) : JsonAdapter<AwsBucket>() {
    /**
     * The index order here sets the branch numbers in fromJson: 0 is path and 1 is key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("path", "key")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "path")

    override fun toString(): String = "GeneratedJsonAdapter(AwsBucket)"


    /**
     * Absent members keep the data class defaults, so {"path":"a","x":1} yields path "a" and key
     * "". An explicit null throws, and a repeated member keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AwsBucket {
        var name: String? = null
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name =
                    stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'path' was null at ${reader.path}")
                1 -> key =
                    stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'key' was null at ${reader.path}")
            }
        }
        reader.endObject()
        val result = AwsBucket()
        return AwsBucket(
            name ?: result.path,
            key ?: result.key
        )
    }


    override fun toJson(writer: JsonWriter, value: AwsBucket?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.endObject()
    }
}
