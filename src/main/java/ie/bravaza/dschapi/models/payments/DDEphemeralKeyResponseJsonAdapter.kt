/*
 * Converts DDEphemeralKeyResponse to and from JSON with Moshi. fromJson walks the object once and
 * matches each name against options by index. It hands each value to a per-type adapter and
 * records which keys appeared, then overlays only those keys onto a default-constructed instance.
 * toJson names all seven keys in a fixed order. The order of names in options must stay aligned
 * with the numbered when branches in fromJson.
 */
package ie.bravaza.dschapi.models.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DDEphemeralKeyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DDEphemeralKeyResponse>() {
    /**
     * Each name's position here is the index selectName returns, so reordering this list means
     * renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("created",
            "expires", "id", "livemode", "object", "secret", "associated_objects")

    /**
     * Shared by created and expires; the boxed Int type lets a JSON null come back as null rather
     * than fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "created")

    /**
     * Reused for id, keyObject and secret.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "livemode")

    /**
     * Built for List<EphemeralKeyAssociatedObject>, so each element is read and written through
     * the element type's adapter.
     */
    private val nullableMutableListOfEphemeralKeyAssociatedObjectAdapter:
            JsonAdapter<List<EphemeralKeyAssociatedObject>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            EphemeralKeyAssociatedObject::class.java), emptySet(), "associatedObjects")

    override fun toString(): String = "GeneratedJsonAdapter(DDEphemeralKeyResponse)"
    override fun fromJson(reader: JsonReader): DDEphemeralKeyResponse {
        var created: Int? = null
        var expires: Int? = null
        var id: String? = null
        var livemode: Boolean? = null
        var keyObject: String? = null
        var secret: String? = null
        var associatedObjects: List<EphemeralKeyAssociatedObject>? = null
        // These flags separate an absent key from one present with JSON null; both leave the value
        // null, but only a present key overrides the default in the copy below.
        var createdSet: Boolean = false
        var expiresSet: Boolean = false
        var idSet: Boolean = false
        var livemodeSet: Boolean = false
        var keyObjectSet: Boolean = false
        var secretSet: Boolean = false
        var associatedObjectsSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1; a repeated key is read again and its last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    created = nullableIntAdapter.fromJson(reader)
                    createdSet = true
                }
                1 -> {
                    expires = nullableIntAdapter.fromJson(reader)
                    expiresSet = true
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    idSet = true
                }
                3 -> {
                    livemode = nullableBooleanAdapter.fromJson(reader)
                    livemodeSet = true
                }
                4 -> {
                    keyObject = nullableStringAdapter.fromJson(reader)
                    keyObjectSet = true
                }
                5 -> {
                    secret = nullableStringAdapter.fromJson(reader)
                    secretSet = true
                }
                6 -> {
                    associatedObjects =
                            nullableMutableListOfEphemeralKeyAssociatedObjectAdapter.fromJson(reader)
                    associatedObjectsSet = true
                }
                -1 -> {
                    // Skipping both name and value lets extra fields pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"k1","secret":null} sets only idSet and secretSet, giving id "k1" while
        // every other field, secret included, ends up null.
        val result = DDEphemeralKeyResponse()
        return result.copy(created = if (createdSet) created else result.created, expires =
                if (expiresSet) expires else result.expires, id = if (idSet) id else result.id,
                livemode = if (livemodeSet) livemode else result.livemode, keyObject =
                if (keyObjectSet) keyObject else result.keyObject, secret = if (secretSet) secret
                else result.secret, associatedObjects = if (associatedObjectsSet) associatedObjects else
                result.associatedObjects)
    }

    override fun toJson(writer: JsonWriter, value: DDEphemeralKeyResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named, but with the writer's serializeNulls off a null value drops its key,
        // which fromJson reads back as an absent key with the same null result.
        writer.beginObject()
        writer.name("created")
        nullableIntAdapter.toJson(writer, value.created)
        writer.name("expires")
        nullableIntAdapter.toJson(writer, value.expires)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("livemode")
        nullableBooleanAdapter.toJson(writer, value.livemode)
        writer.name("object")
        nullableStringAdapter.toJson(writer, value.keyObject)
        writer.name("secret")
        nullableStringAdapter.toJson(writer, value.secret)
        writer.name("associated_objects")
        nullableMutableListOfEphemeralKeyAssociatedObjectAdapter.toJson(writer, value.associatedObjects)
        writer.endObject()
    }
}
