/*
 * Reads and writes MediaUrl as a JSON object with the single key url, which is mandatory in two
 * ways. An explicit null fails inside the loop, and a missing key fails after the object closes.
 * Other keys are skipped.
 */
package ie.bravaza.dschapi.models.ad.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaUrlJsonAdapter(moshi: Moshi) : JsonAdapter<MediaUrl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, kotlin.collections.emptySet(),
        "url"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(MediaUrl)"
    }


    override fun fromJson(reader: JsonReader): MediaUrl {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.JsonDataException(
                    "Non-null value 'url' was null at ${reader.path}"
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop ends with url still null, so this throws and reports the property as
        // missing rather than null.
        return MediaUrl(
            url = url ?: throw com.squareup.moshi.JsonDataException(
                "Required property 'url' missing at ${reader.path}"
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: MediaUrl?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        // url is non-null in MediaUrl, so it is always written as a string.
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
