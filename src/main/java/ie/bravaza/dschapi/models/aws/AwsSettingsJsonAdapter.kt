/*
 * Converts AwsSettings to and from a JSON object with the string members "formPostUrl" and
 * "urlPrefix". fromJson collects each member into a nullable local, then fills any gap from a
 * default AwsSettings. toJson writes both members in a fixed order.
 */
package ie.bravaza.dschapi.models.aws

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AwsSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<AwsSettings>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("formPostUrl", "urlPrefix")

    /**
     * One String adapter serves both members, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "formPostUrl")

    override fun toString(): String = "GeneratedJsonAdapter(AwsSettings)"


    override fun fromJson(reader: JsonReader): AwsSettings {
        var formPostUrl: String? = null
        var urlPrefix: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers follow the order in options: 0 is formPostUrl, 1 is urlPrefix,
            // and -1 is any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> formPostUrl =
                    stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'formPostUrl' was null at ${reader.path}")
                1 -> urlPrefix =
                    stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'urlPrefix' was null at ${reader.path}")
            }
        }
        reader.endObject()
        val result = AwsSettings()
        return AwsSettings(
            formPostUrl ?: result.formPostUrl,
            urlPrefix ?: result.urlPrefix
        )
    }


    override fun toJson(writer: JsonWriter, value: AwsSettings?) {
        // A null value throws rather than writing JSON null; wrapping with nullSafe() is what lets
        // callers write null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formPostUrl")
        stringAdapter.toJson(writer, value.formPostUrl)
        writer.name("urlPrefix")
        stringAdapter.toJson(writer, value.urlPrefix)
        writer.endObject()
    }
}
