/*
 * Converts AwsPolicyForm to and from a JSON object with one string member, "key".
 * AwsResponseJsonAdapter reads and writes its nested s3PolicyForm value through Moshi's adapter
 * for this type.
 */
package ie.bravaza.dschapi.models.aws

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AwsPolicyFormJsonAdapter(moshi: Moshi) : JsonAdapter<AwsPolicyForm>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("key")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    override fun toString(): String = "GeneratedJsonAdapter(AwsPolicyForm)"


    override fun fromJson(reader: JsonReader): AwsPolicyForm {
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, so unknown members and their
            // values are skipped whole, including nested objects.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key =
                    stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'key' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // A default instance supplies the fallback, so {} or a body with only unknown members
        // gives key "".
        val result = AwsPolicyForm()
        return AwsPolicyForm(
            key ?: result.key
        )
    }


    override fun toJson(writer: JsonWriter, value: AwsPolicyForm?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.endObject()
    }
}
