/*
 * Reads and writes AdRelistResponse as a JSON object with "newAdId" and "redirectURL" keys. Each
 * value is passed to a nullable Int or String adapter from Moshi. fromJson matches names against a
 * fixed options list, skips unknown ones, and leaves any absent field null. toJson writes both
 * keys in a fixed order whatever their values, and rejects a null response outright.
 */
package ie.bravaza.dschapi.models.ad.daft.placead

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdRelistResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdRelistResponse>() {
    /**
     * Index 0 is newAdId and index 1 is redirectURL; this order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("newAdId", "redirectURL")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "newAdId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "redirectURL")

    override fun toString(): String = "GeneratedJsonAdapter(AdRelistResponse)"

    override fun fromJson(reader: JsonReader): AdRelistResponse {
        var newAdId: Int? = null
        var redirectURL: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. For example, newAdId 3 followed later
            // by newAdId 5 gives 5.
            when (reader.selectName(options)) {
                0 -> newAdId = nullableIntAdapter.fromJson(reader)
                1 -> redirectURL = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdRelistResponse(
            newAdId = newAdId,
            redirectURL = redirectURL
        )
    }

    override fun toJson(writer: JsonWriter, value: AdRelistResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always emitted, so a null redirectURL still appears as a key in the
        // output.
        writer.beginObject()
        writer.name("newAdId")
        nullableIntAdapter.toJson(writer, value.newAdId)
        writer.name("redirectURL")
        nullableStringAdapter.toJson(writer, value.redirectURL)
        writer.endObject()
    }
}
