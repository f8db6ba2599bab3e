/*
 * Lets Moshi read and write org.json JSONObject values: input goes through a Moshi map, and output
 * is written as raw JSON text.
 */
package ie.bravaza.dschapi.network.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

internal class JSONObjectAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): JSONObject? {
        // A value that is not an object, such as an array or null, fails the cast and decodes to
        // null. A map that the JSONObject constructor rejects also decodes to null.
        val map = reader.readJsonValue() as? Map<*, *>
        return try {
            map?.let { JSONObject(it) }
        } catch (e: JSONException) {
            null
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, jsonObject: JSONObject?) {
        if (jsonObject != null) {
            // Writing a BufferedSource copies the text in as raw JSON, so the object is nested,
            // not quoted.
            val buffer = Buffer().apply { writeUtf8(jsonObject.toString()) }
            writer.value(buffer)
        } else {
            writer.nullValue()
        }
    }
}
