/*
 * Converts Ber to and from JSON, where rating is a required non-null string and code and epi are
 * optional. fromJson loops over the keys in any order. It rejects an explicit null rating at once
 * and a missing rating only after the object closes. toJson needs a non-null Ber and writes
 * rating, code and epi in that order.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.tornemex.ie.network.models.ad.daft.Ber
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Ber>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "rating",
            "code",
            "epi",
        )
    /**
     * A non-null String adapter used only for rating; code and epi go through the nullable adapter
     * below.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "rating",
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Ber)"

    override fun fromJson(reader: JsonReader): Ber {
        reader.beginObject()
        var rating: String? = null
        var code: String? = null
        var epi: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // {"rating":null} fails here with the path of that value, before the rest of the
                // object is read.
                0 ->
                    rating =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'rating' was null at ${reader.path}")

                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> epi = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing rating fails only after endObject; for example {"code":"A1"} throws with the
        // reader's path once the object is closed, while an absent code or epi stays null.
        return Ber(
            rating = rating ?: throw JsonDataException("Required property 'rating' missing at ${reader.path}"),
            code = code,
            epi = epi,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        ber: Ber?,
    ) {
        // A null Ber is refused rather than written as JSON null; callers wrap the adapter with
        // nullSafe for that.
        if (ber == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        stringAdapter.toJson(writer, ber.rating)
        writer.name("code")
        nullableStringAdapter.toJson(writer, ber.code)
        writer.name("epi")
        nullableStringAdapter.toJson(writer, ber.epi)
        writer.endObject()
    }
}
