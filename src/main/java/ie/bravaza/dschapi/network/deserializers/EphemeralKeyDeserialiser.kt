/*
 * Builds an EphemeralKeyResponse from a JSON object that Moshi has already read into a map, and
 * encodes one back through the supplied Moshi instance. fromJson wraps the map in an org.json
 * JSONObject and reads each scalar field only when its key is present, so an absent key becomes
 * null rather than an exception. It then decodes each entry of the associated objects array with a
 * Moshi adapter. The companion object holds the key names it reads.
 */
package ie.bravaza.dschapi.network.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.Brand
import ie.bravaza.dschapi.models.payments.EphemeralKeyAssociatedObject
import ie.bravaza.dschapi.models.payments.EphemeralKeyResponse
import org.json.JSONObject

internal class EphemeralKeyDeserialiser(private val moshi: Moshi, private val brand: Brand) {

    /**
     * Moshi hands over the already parsed object, so numbers arrive as Double and getInt narrows
     * them, for example 3600.0 becomes 3600.
     */
    @FromJson
    fun fromJson(params: Map<String, Any>): EphemeralKeyResponse {
        val json = JSONObject(params)

        val created: Int? = if (json.has(CREATED_KEY)) {
            json.getInt(CREATED_KEY)
        } else {
            null
        }

        val expires: Int? = if (json.has(EXPIRES_KEY)) {
            json.getInt(EXPIRES_KEY)
        } else {
            null
        }

        val id: String? = if (json.has(ID_KEY)) {
            json.getString(ID_KEY)
        } else {
            null
        }

        val liveMode: Boolean? = if (json.has(LIVE_MODE_KEY)) {
            json.getBoolean(LIVE_MODE_KEY)
        } else {
            null
        }

        val secret: String? = if (json.has(SECRET_KEY)) {
            json.getString(SECRET_KEY)
        } else {
            null
        }

        val objectKey: String? = if (json.has(OBJECT_KEY)) {
            json.getString(OBJECT_KEY)
        } else {
            null
        }

        // A missing array key leaves this list empty rather than null.
        val associateObjectList: MutableList<EphemeralKeyAssociatedObject> = mutableListOf()
        if (json.has(ASSOCIATED_OBJECTS_KEY)) {
            val associatedObjectJsonArray = json.getJSONArray(ASSOCIATED_OBJECTS_KEY)
            val associatedObjectLength = associatedObjectJsonArray.length()

            for (i in 0 until associatedObjectLength) {
                // Each element is turned back into JSON text and parsed by Moshi. Elements that
                // decode to null, such as a JSON null, are dropped, so the list can be shorter
                // than the array.
                val associatedObjectJson = associatedObjectJsonArray.get(i)

                val associatedObject = moshi.adapter(
                    EphemeralKeyAssociatedObject::class.java
                ).fromJson(associatedObjectJson.toString())

                associatedObject?.let {
                    associateObjectList.add(associatedObject)
                }
            }
        }

        return EphemeralKeyResponse(
            created = created,
            expires = expires,
            id = id,
            livemode = liveMode,
            keyObject = objectKey,
            secret = secret,
            associatedObjects = associateObjectList
        )
    }

    /**
     * The encoded text is returned as a String, so Moshi writes the whole response as one quoted
     * JSON string rather than as a nested object.
     */
    @ToJson
    fun toJson(ephemeralKeyResponse: EphemeralKeyResponse): String {
        return moshi.adapter(EphemeralKeyResponse::class.java).toJson(ephemeralKeyResponse)
    }

    companion object {
        const val CREATED_KEY = "created"
        const val EXPIRES_KEY = "expires"
        const val ID_KEY = "id"
        const val LIVE_MODE_KEY = "livemode"
        const val OBJECT_KEY = "object"
        const val SECRET_KEY = "secret"
        const val ASSOCIATED_OBJECTS_KEY = "associatedObjects"
    }
}
