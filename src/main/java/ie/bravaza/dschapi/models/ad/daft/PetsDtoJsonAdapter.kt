/*
 * Moshi adapter turning PetsDto into a JSON object with a boolean hasPets and a string
 * petDescription. fromJson reads names in any order, skips unrecognized ones, and requires both
 * properties. toJson writes them back with hasPets first.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PetsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PetsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hasPets", "petDescription")
    /**
     * The adapter is obtained for the primitive boolean type, yet its result is still checked for
     * null below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "hasPets")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "petDescription")

    override fun toString(): String = "GeneratedJsonAdapter(PetsDto)"
    override fun fromJson(reader: JsonReader): PetsDto {
        reader.beginObject()
        var hasPets: Boolean? = null
        var petDescription: String? = null

        while (reader.hasNext()) {
            // 0 maps to hasPets and 1 to petDescription, following options; a repeated name keeps
            // its last value, and an explicit null throws straight away.
            when (reader.selectName(this.options)) {
                0 -> hasPets = this.booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'hasPets' was null at ${reader.path}")

                1 -> petDescription = this.stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'petDescription' was null at ${reader.path}")

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, so the reader has consumed the whole object before
        // failing; for example, {"hasPets":false} fails on petDescription.
        if (hasPets == null) throw JsonDataException("Required property 'hasPets' missing at ${reader.path}")
        if (petDescription == null) throw JsonDataException("Required property 'petDescription' missing at ${reader.path}")
        return PetsDto(
            hasPets = hasPets,
            petDescription = petDescription
        )
    }

    /**
     * A null PetsDto throws instead of being written as JSON null; both fields are always written.
     */
    override fun toJson(writer: JsonWriter, value: PetsDto?) {
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hasPets")
        this.booleanAdapter.toJson(writer, value.hasPets)
        writer.name("petDescription")
        this.stringAdapter.toJson(writer, value.petDescription)
        writer.endObject()
    }
}
