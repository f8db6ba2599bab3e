/*
 * Reads OPPAOptionalExtra through Gson and writes it through the supplied Moshi's adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.donedeal.bundles.OPPAOptionalExtra
import org.json.JSONObject

class OPPAOptionalExtraDeserializer(private val moshi: Moshi) {

  @FromJson
  fun fromJson(map: Map<String, Any>): OPPAOptionalExtra {
      // JSONObject wraps nested maps and lists as it goes, so toString yields the whole object as
      // compact JSON text for Gson.
      return Gson().fromJson(
              JSONObject(map).toString(),
              OPPAOptionalExtra::class.java
      )
  }

  @ToJson
  fun toJson(response: OPPAOptionalExtra): String {
      return moshi.adapter(OPPAOptionalExtra::class.java).toJson(response)
  }
}
