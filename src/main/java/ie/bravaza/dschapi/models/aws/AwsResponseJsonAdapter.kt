/*
 * Converts AwsResponse to and from a JSON object whose "s3PolicyForm" and "settings" members are
 * themselves objects. It only walks the outer object and hands each member's value to the adapter
 * Moshi gives for AwsPolicyForm or AwsSettings. The field rules for the inner objects live in
 * those adapters.
 */
package ie.bravaza.dschapi.models.aws

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AwsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AwsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("s3PolicyForm", "settings")

    /**
     * Both nested adapters are fetched once when this adapter is built and reused for every read
     * and write.
     */
    private val awsPolicyFormAdapter: JsonAdapter<AwsPolicyForm> =
        moshi.adapter(AwsPolicyForm::class.java, emptySet(), "s3PolicyForm")
    private val awsSettingsAdapter: JsonAdapter<AwsSettings> =
        moshi.adapter(AwsSettings::class.java, emptySet(), "settings")

    override fun toString(): String = "GeneratedJsonAdapter(AwsResponse)"


    override fun fromJson(reader: JsonReader): AwsResponse {
        var s3PolicyForm: AwsPolicyForm? = null
        var settings: AwsSettings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> s3PolicyForm = awsPolicyFormAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 's3PolicyForm' was null at ${reader.path}")
                1 -> settings = awsSettingsAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'settings' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // AwsResponse() builds fresh default nested objects, so {"settings":{...}} alone yields an
        // s3PolicyForm with key "".
        val result = AwsResponse()
        return AwsResponse(
            s3PolicyForm ?: result.s3PolicyForm,
            settings ?: result.settings
        )
    }


    /**
     * Both members are always written, even when they hold only defaults.
     */
    override fun toJson(writer: JsonWriter, value: AwsResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("s3PolicyForm")
        awsPolicyFormAdapter.toJson(writer, value.s3PolicyForm)
        writer.name("settings")
        awsSettingsAdapter.toJson(writer, value.settings)
        writer.endObject()
    }
}
