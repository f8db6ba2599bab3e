/*
 * Converts Area objects to and from JSON objects with the keys id, displayName, displayValue and
 * propertyCount. Moshi supplies the nested adapters once at construction, and both fromJson and
 * toJson reuse them. fromJson reads the keys in any order into local variables and builds the Area
 * only after the closing brace. id, displayName and displayValue must be present and non-null,
 * while propertyCount may be missing or null.
 */
package ie.bravaza.dschapi.models.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AreaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Area>() {

    /**
     * The position of each name here is the index that selectName returns, 0 to 3, so reordering
     * this list means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "displayName",
        "displayValue",
        "propertyCount"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id"
    )

    /**
     * One adapter serves both displayName and displayValue. The name passed here is only a label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "displayName"
    )

    private val nullablePropertyCountAdapter: JsonAdapter<PropertyCount?> = moshi.adapter(
        PropertyCount::class.java,
        emptySet(),
        "propertyCount"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Area)"

    override fun fromJson(reader: JsonReader): Area {
        var id: Int? = null
        var displayName: String? = null
        var displayValue: String? = null
        var propertyCount: PropertyCount? = null
        // This flag records whether the propertyCount key appeared at all, so an absent key can
        // fall back to the constructor default while an explicit JSON null is kept.
        var _set_propertyCount = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one. A null
                // result becomes an error at once, naming the JSON path.
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> displayName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'displayName' was null at ${reader.path}")
                2 -> displayValue = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'displayValue' was null at ${reader.path}")
                3 -> {
                    propertyCount = nullablePropertyCountAdapter.fromJson(reader)
                    _set_propertyCount = true
                }
                -1 -> {
                    // Unknown keys are skipped along with their whole value, nested objects
                    // included, so extra server fields do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are only detected here, after endObject, so the reported path is the
        // object's end. When propertyCount was absent, the value is taken from a throwaway Area(0,
        // "", ""), which gives the constructor default of null.
        return Area(
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            displayName = displayName ?: throw JsonDataException("Required property 'displayName' missing at ${reader.path}"),
            displayValue = displayValue ?: throw JsonDataException("Required property 'displayValue' missing at ${reader.path}"),
            propertyCount = if (_set_propertyCount) propertyCount else (Area(0, "", "")).propertyCount
        )
    }

    /**
     * A null Area is rejected. All four names are always written in a fixed order, and a null
     * propertyCount goes through the nullable adapter, which writes a JSON null only if the writer
     * is set to serialize nulls.
     */
    override fun toJson(writer: JsonWriter, value: Area?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("displayValue")
        stringAdapter.toJson(writer, value.displayValue)
        writer.name("propertyCount")
        nullablePropertyCountAdapter.toJson(writer, value.propertyCount)
        writer.endObject()
    }
}
