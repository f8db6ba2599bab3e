/*
 * Reads and writes Items as a JSON object whose four keys match the property names, using one
 * nullable String adapter for every value. fromJson tracks whether each key was present, then
 * fills the missing properties from a freshly built Items so the constructor defaults apply.
 * toJson writes all four keys in a fixed order.
 */
package ie.bravaza.dschapi.models.vehicles

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class ItemsJsonAdapter(moshi: Moshi) : JsonAdapter<Items>() {

    /**
     * Indices 0 to 3 follow this order and map to the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayValue", "value", "displayName", "name")

    // Shared adapter for all 4 String fields
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayValue")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Items)"
    }

    override fun fromJson(reader: JsonReader): Items {
        reader.beginObject()
        var displayValue: String? = null
        var value: String? = null
        var displayName: String? = null
        var name: String? = null
        var displayValueSet = false
        var valueSet = false
        var displayNameSet = false
        var nameSet = false
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value. A repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                // Example: {"value":null,"name":"x"} sets valueSet and nameSet, giving value null
                // and name "x", while the other two come from the default Items.
                0 -> { displayValue = nullableStringAdapter.fromJson(reader); displayValueSet = true }
                1 -> { value = nullableStringAdapter.fromJson(reader); valueSet = true }
                2 -> { displayName = nullableStringAdapter.fromJson(reader); displayNameSet = true }
                3 -> { name = nullableStringAdapter.fromJson(reader); nameSet = true }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        val result = Items()
        return Items(
            if (displayValueSet) displayValue else result.displayValue,
            if (valueSet) value else result.value,
            if (displayNameSet) displayName else result.displayName,
            if (nameSet) name else result.name
        )
    }

    override fun toJson(writer: JsonWriter, value: Items?) {
        // Null input throws here; callers that must write null wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayValue")
        nullableStringAdapter.toJson(writer, value.displayValue)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
