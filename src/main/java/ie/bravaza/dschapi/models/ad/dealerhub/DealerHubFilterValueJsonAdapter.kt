/*
 * Converts DealerHubFilterValue objects to and from JSON objects with Moshi, using an int adapter
 * for id and one string adapter shared by the other three properties. fromJson reads the keys into
 * locals, skips unknown ones, and builds a new instance, taking any missing property from a
 * default-constructed one. An absent id falls back to its default, but an explicit null id fails.
 * For the nullable strings, set flags let an explicit null override the default. toJson writes all
 * four keys in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonDataException

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class DealerHubFilterValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DealerHubFilterValue>() {
    /**
     * The index of each name is the branch number that fromJson matches on, so reordering this
     * list changes which property a key fills.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "valueType",
            "value",
            "displayName",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "id",
        )

    /**
     * Shared by valueType, value and displayName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "valueType",
        )

    override fun toString(): String = "GeneratedJsonAdapter(DealerHubFilterValue)"

    /**
     * Consumes one whole JSON object. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): DealerHubFilterValue {
        reader.beginObject()

        // Held as nullable so that null means "id was not present". The property itself is a
        // non-null Int.
        var id: Int? = null
        var valueType: String? = null
        var value: String? = null
        var displayName: String? = null

        // Set when the key appears, so an explicit JSON null is kept rather than replaced by the
        // default.
        var valueTypeSet = false
        var valueSet = false
        var displayNameSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skips both the unknown name and its value so that reading continues at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for id throws with the reader path, whereas a missing id falls
                // back to the default.
                0 ->
                    id =
                        intAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'id' was null at ${reader.path}",
                        )

                1 -> {
                    valueType = nullableStringAdapter.fromJson(reader)
                    valueTypeSet = true
                }

                2 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    valueSet = true
                }

                3 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    displayNameSet = true
                }
            }
        }
        reader.endObject()

        // Built only to read each property's default value for keys that were absent.
        val defaults = DealerHubFilterValue()

        // Example: {"id": 7, "value": null} gives id 7 and value null, while valueType and
        // displayName keep their defaults.
        return DealerHubFilterValue(
            id = id ?: defaults.id,
            valueType = if (valueTypeSet) valueType else defaults.valueType,
            value = if (valueSet) value else defaults.value,
            displayName = if (displayNameSet) displayName else defaults.displayName,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DealerHubFilterValue?,
    ) {
        // This adapter itself rejects null; wrap it with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // All four keys are always written. Null strings are passed through the nullable adapter,
        // and the writer's serializeNulls setting decides whether they appear in the output.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("valueType")
        nullableStringAdapter.toJson(writer, value.valueType)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.endObject()
    }
}
