/*
 * Converts MarketingPermission to and from a JSON object with the keys email, notification and
 * none. fromJson puts each known key into a nullable local and skips any other key. It builds the
 * result only after the object ends, so a key that is left out takes the data class default, while
 * an explicit JSON null is rejected. toJson writes all three keys in a fixed order and refuses a
 * null value. One Boolean adapter, fetched once from Moshi, serves all three fields.
 */
package ie.bravaza.dschapi.models.auth.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarketingPermissionJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingPermission>() {
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "email")
    /**
     * The key order sets the selectName results: 0 for email, 1 for notification, 2 for none, and
     * -1 for any other name. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "notification", "none")

    override fun fromJson(reader: JsonReader): MarketingPermission {
        var email: Boolean? = null
        var notification: Boolean? = null
        var none: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'email' was null at ${reader.path}")
                1 -> notification = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'notification' was null at ${reader.path}")
                2 -> none = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'none' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing key falls back to a fresh default instance. For {"email":true} the result is
        // email=true, notification=false, none=true.
        return MarketingPermission(
            email = email ?: MarketingPermission().email,
            notification = notification ?: MarketingPermission().notification,
            none = none ?: MarketingPermission().none
        )
    }

    override fun toJson(writer: JsonWriter, value: MarketingPermission?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        booleanAdapter.toJson(writer, value.email)

        writer.name("notification")
        booleanAdapter.toJson(writer, value.notification)

        writer.name("none")
        booleanAdapter.toJson(writer, value.none)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MarketingPermission)"
}
