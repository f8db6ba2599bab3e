/*
 * Decodes GreenlightVehicleData from the map Moshi reads, via org.json text parsed by a fresh Gson
 * instance. Encoding goes back through the supplied Moshi.
 */
package ie.bravaza.dschapi.network.deserializers

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.vehicles.GreenlightVehicleData
import org.json.JSONObject

class GreenlightVehicleDataDeserializer(private val moshi: Moshi) {

    @FromJson
    fun fromJson(
        map: Map<String, Any>
    ): GreenlightVehicleData {
        val jsonObject: JSONObject = JSONObject(map)
        return Gson().fromJson(jsonObject.toString(), GreenlightVehicleData::class.java)
    }

    @ToJson
    fun toJson(response: GreenlightVehicleData): String {
        return moshi.adapter(GreenlightVehicleData::class.java).toJson(response)
    }
}
