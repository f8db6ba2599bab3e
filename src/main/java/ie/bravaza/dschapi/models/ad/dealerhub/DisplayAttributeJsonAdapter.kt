/*
 * Reads and writes DisplayAttribute as a JSON object with the keys name, value and displayName,
 * each through one shared nullable String adapter. Reading notes which keys were seen and lays
 * them over a default instance. Writing always emits all three keys in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DisplayAttributeJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayAttribute>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "value", "displayName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(DisplayAttribute)"

    override fun fromJson(reader: JsonReader): DisplayAttribute {
        reader.beginObject()
        var name: String? = null
        var value: String? = null
        var displayName: String? = null
        var nameSet = false
        var valueSet = false
        var displayNameSet = false

        while (reader.hasNext()) {
            // selectName returns the key's index within options, so 0, 1 and 2 must stay in the
            // order given to Options.of; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    valueSet = true
                }
                2 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    displayNameSet = true
                }
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested or not, so
                    // extra fields don't make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Fields absent from the JSON keep the defaults of a freshly built instance
        val base = DisplayAttribute()
        // The Set flags let an explicit JSON null replace a non-null default, while a missing key
        // keeps the default: {"name":null} gives a null name, but {} gives the default name.
        return base.copy(
            name = if (nameSet) name else base.name,
            value = if (valueSet) value else base.value,
            displayName = if (displayNameSet) displayName else base.displayName
        )
    }

    override fun toJson(writer: JsonWriter, value: DisplayAttribute?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.endObject()
    }
}
