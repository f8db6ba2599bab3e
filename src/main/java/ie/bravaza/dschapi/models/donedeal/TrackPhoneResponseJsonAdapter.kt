/*
 * Converts TrackPhoneResponse to and from a JSON object holding a single phoneNumber key. fromJson
 * skips every other key. It copies phoneNumber onto a fresh TrackPhoneResponse() only when the key
 * was present. So both {} and {"phoneNumber":null} produce a null number, while
 * {"phoneNumber":"x"} sets it to "x".
 */
package ie.bravaza.dschapi.models.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackPhoneResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackPhoneResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "phoneNumber")

    /**
     * Throws NullPointerException for a null response; wrap this adapter with nullSafe() to write
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: TrackPhoneResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TrackPhoneResponse)"
    }

    override fun fromJson(reader: JsonReader): TrackPhoneResponse {
        var phoneNumber: String? = null
        // Tracks whether the key appeared at all, because null is a legal phoneNumber value and
        // the local alone cannot show presence.
        var phoneNumberSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    phoneNumberSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unknown key's whole value, nested content included, so the next
                    // name can be matched.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If phoneNumber appears more than once, the last value read is the one applied here.
        return TrackPhoneResponse().apply {
            this.phoneNumber = if (phoneNumberSet) {
                phoneNumber
            } else {
                this.phoneNumber
            }
        }
    }
}
