/*
 * Builds a DDEphemeralKeyResponse field by field from the map Moshi decodes, so absent keys become
 * null instead of failing. The associated objects array is parsed element by element with Moshi's
 * EphemeralKeyAssociatedObject adapter, and encoding uses Moshi's DDEphemeralKeyResponse adapter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.payments.DDEphemeralKeyResponse
import ie.bravaza.dschapi.models.payments.EphemeralKeyAssociatedObject
import org.json.JSONObject

class DDEphemeralKeyResponseDeserializer(private val moshi: Moshi) {

    companion object {
        const val ASSOCIATED_OBJECTS_KEY = "associated_objects"
    }

    @FromJson
    fun fromJson(params: Map<String, Any>): DDEphemeralKeyResponse {
        with(JSONObject(params)) {

            // Each scalar is read only when its key exists; getInt, getString and getBoolean still
            // throw JSONException if a present value has the wrong type.
            val created = if(has("created"))getInt("created") else null
            val expires = if(has("expires"))getInt("expires") else null
            val id = if(has("id"))getString("id") else null
            val liveMode = if(has("livemode"))getBoolean("livemode") else null
            val secret = if(has("secret"))getString("secret") else null
            // The JSON key "object" is stored as keyObject in the result.
            val callsMade = if(has("object"))getString("object") else null

            // Without the associated_objects key the list is empty, never null.
            val associatedObjects = mutableListOf<EphemeralKeyAssociatedObject>().also {
                if(has(ASSOCIATED_OBJECTS_KEY)) {
                    val objectList = getJSONArray(ASSOCIATED_OBJECTS_KEY)
                    for (i in 0 until objectList.length()) {
                        val object1 = moshi.adapter(EphemeralKeyAssociatedObject::class.java)
                            .fromJson(objectList.get(i).toString())

                        // Elements the adapter decodes as null are skipped, so the list can be
                        // shorter than the array.
                        if (object1 != null) {
                            it.add(object1)
                        }
                    }
                }
            }

            return DDEphemeralKeyResponse(
                created = created,
                expires = expires,
                id = id,
                livemode = liveMode,
                keyObject = callsMade,
                secret = secret,
                associatedObjects = associatedObjects
            )
        }
    }

    @ToJson
    fun toJson(response: DDEphemeralKeyResponse): String {
        return moshi.adapter(DDEphemeralKeyResponse::class.java).toJson(response)
    }
}
