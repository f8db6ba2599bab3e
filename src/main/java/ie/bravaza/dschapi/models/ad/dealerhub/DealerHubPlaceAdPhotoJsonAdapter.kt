/*
 * Converts a DealerHubPlaceAdPhoto to and from a JSON object with the keys name, url, order and
 * rotation. The file field is never read or written, and every decoded photo has a null file.
 * fromJson matches each key by its index in options, keeps the values in locals, and fills any
 * missing ones from a default instance. toJson always writes all four keys in a fixed order,
 * including url when it is null.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DealerHubPlaceAdPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<DealerHubPlaceAdPhoto>() {

    /**
     * The index of each key here must match the branches in fromJson: 0 is name, 1 is url, 2 is
     * order and 3 is rotation.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "order", "rotation")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "url")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "order")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DealerHubPlaceAdPhoto)"
    }

    override fun fromJson(reader: JsonReader): DealerHubPlaceAdPhoto {
        reader.beginObject()

        var name: String? = null
        var url: String? = null
        var order: Int? = null
        var rotation: Int? = null
        // url needs its own flag because an explicit JSON null is a real value for it; for the
        // other fields a null local means only that the key was absent.
        var urlSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for name, order or rotation throws rather than falling
                // back to the default.
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    urlSet = true
                }
                2 -> order = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'order' was null at ${reader.path}")
                3 -> rotation = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'rotation' was null at ${reader.path}")
                -1 -> {
                    // Keys not in options are skipped, name first and then value, so extra fields
                    // don't cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The default instance supplies the constructor defaults: name becomes "", order and
        // rotation become 0, and url becomes null.
        val default = DealerHubPlaceAdPhoto()

        return DealerHubPlaceAdPhoto(
                name ?: default.name,
                null,
                if (urlSet) url else default.url,
                order ?: default.order,
                rotation ?: default.rotation)
    }

    override fun toJson(writer: JsonWriter, value: DealerHubPlaceAdPhoto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)

        writer.name("order")
        intAdapter.toJson(writer, value.order)

        writer.name("rotation")
        intAdapter.toJson(writer, value.rotation)

        writer.endObject()
    }
}
