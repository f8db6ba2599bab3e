/*
 * Lets Moshi carry org.json JSONObject values as nested JSON.
 */
package com.tornemex.ie.network.network.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import okio.Buffer

import org.json.JSONException
import org.json.JSONObject

/** A Moshi adapter which reads and writes org.json.JSONObject values. */
class JSONObjectAdapter {
  @FromJson
  fun fromJson(reader: JsonReader): JSONObject? {
    // Only JSON objects survive the as? cast, so arrays, strings and numbers give null, as does a
    // map that JSONObject rejects.
    val map = reader.readJsonValue() as? Map<*, *>
    return try {
      if (map != null) JSONObject(map) else null
    } catch (e: JSONException) {
      null
    }
  }

  @ToJson
  fun toJson(writer: JsonWriter, value: JSONObject?) {
    if (value != null) {
      // Written through value(BufferedSource) so the object's text is emitted as raw nested JSON
      // rather than as a quoted string.
      val buffer = Buffer()
      buffer.writeUtf8(value.toString())
      writer.value(buffer)
    } else {
      // The cast selects the String overload, which writes JSON null.
      writer.value(null as String?)
    }
  }
}
