/*
 * Converts VehicleLookup to and from JSON objects with Moshi. fromJson matches each name against a
 * fixed option table and keeps each known string in a local variable. It skips unknown names and
 * builds the result with empty strings for missing keys, but rejects an explicit JSON null for a
 * known key. toJson writes all seventeen names in the same order, so its output reads back through
 * fromJson into the same values. Both directions share one String adapter obtained from the Moshi
 * instance at construction.
 */
package ie.bravaza.dschapi.models.vehicles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Uses the Moshi instance only to obtain its String adapter. Both fields are read-only, so one
 * adapter instance can serve any number of reads and writes.
 */
public class VehicleLookupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VehicleLookup>() {
    /**
     * Each name's position in this list is the index selectName returns, so the order must match
     * the when branches in fromJson. For example, "registration" yields 0 and "mileageType" yields
     * 16. Reordering the list without renumbering the branches would store values in the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "registration",
        "bodyType",
        "country",
        "previousOwners",
        "year",
        "modelOnly",
        "colour",
        "transmission",
        "numDoors",
        "fuelType",
        "engine",
        "model",
        "make",
        "nct",
        "roadTax",
        "mileage",
        "mileageType",
    )

    /**
     * One adapter serves every property because all seventeen are plain strings. The empty
     * annotation set asks for the unqualified String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "registration")

    /**
     * The capacity 35 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
     * "VehicleLookup" is 13, and ")" is 1.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VehicleLookup").append(')') }

    /**
     * Expects the reader to be positioned at a JSON object, since beginObject fails on any other
     * token.
     */
    public override fun fromJson(reader: JsonReader): VehicleLookup {
        // Each local starts as null, meaning the key has not been seen yet. A repeated key
        // overwrites the earlier value, so the last occurrence wins.
        var registration: String? = null
        var bodyType: String? = null
        var country: String? = null
        var previousOwners: String? = null
        var year: String? = null
        var modelOnly: String? = null
        var colour: String? = null
        var transmission: String? = null
        var numDoors: String? = null
        var fuelType: String? = null
        var engine: String? = null
        var model: String? = null
        var make: String? = null
        var nct: String? = null
        var roadTax: String? = null
        var mileage: String? = null
        var mileageType: String? = null
        reader.beginObject()
        // Reads name and value pairs until the object's closing brace. Key order in the input does
        // not matter, because selectName maps each name to its index.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value is rejected rather than defaulted.
                // For {"registration": null}, the String adapter returns null and the elvis throws
                // with the reader's path, such as $.registration.
                0 -> registration = stringAdapter.fromJson(reader) ?: throw
                    JsonDataException("Non-null value 'registration' was null at ${reader.path}")
                1 -> bodyType = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'bodyType' was null at ${reader.path}")
                2 -> country = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'country' was null at ${reader.path}")
                3 -> previousOwners = stringAdapter.fromJson(reader) ?: throw
                JsonDataException("Non-null value 'previousOwners' was null at ${reader.path}")
                4 -> year = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'year' was null at ${reader.path}")
                5 -> modelOnly = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'modelOnly' was null at ${reader.path}")
                6 -> colour = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'colour' was null at ${reader.path}")
                7 -> transmission = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'transmission' was null at ${reader.path}")
                8 -> numDoors = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'numDoors' was null at ${reader.path}")
                9 -> fuelType = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'fuelType' was null at ${reader.path}")
                10 -> engine = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'engine' was null at ${reader.path}")
                11 -> model = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'model' was null at ${reader.path}")
                12 -> make = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'make' was null at ${reader.path}")
                13 -> nct = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'nct' was null at ${reader.path}")
                14 -> roadTax = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'roadTax' was null at ${reader.path}")
                15 -> mileage = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'mileage' was null at ${reader.path}")
                16 -> mileageType = stringAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'mileageType' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader on the next name.
                    // Without skipValue, a nested object or array under an unknown key would be
                    // mistaken for further names.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so a caller reading an enclosing array or object continues
        // from the right position.
        reader.endObject()
        // Absent properties fall back to their empty defaults.
        return VehicleLookup(
            registration = registration ?: "",
            bodyType = bodyType ?: "",
            country = country ?: "",
            previousOwners = previousOwners ?: "",
            year = year ?: "",
            modelOnly = modelOnly ?: "",
            colour = colour ?: "",
            transmission = transmission ?: "",
            numDoors = numDoors ?: "",
            fuelType = fuelType ?: "",
            engine = engine ?: "",
            model = model ?: "",
            make = make ?: "",
            nct = nct ?: "",
            roadTax = roadTax ?: "",
            mileage = mileage ?: "",
            mileageType = mileageType ?: "",
        )
    }

    /**
     * Writes keys in the same order as the options table and writes every property, including
     * empty strings. A freshly constructed VehicleLookup therefore serializes to seventeen keys,
     * each with the value "".
     */
    public override fun toJson(writer: JsonWriter, value: VehicleLookup?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registration")
        stringAdapter.toJson(writer, value.registration)
        writer.name("bodyType")
        stringAdapter.toJson(writer, value.bodyType)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("previousOwners")
        stringAdapter.toJson(writer, value.previousOwners)
        writer.name("year")
        stringAdapter.toJson(writer, value.year)
        writer.name("modelOnly")
        stringAdapter.toJson(writer, value.modelOnly)
        writer.name("colour")
        stringAdapter.toJson(writer, value.colour)
        writer.name("transmission")
        stringAdapter.toJson(writer, value.transmission)
        writer.name("numDoors")
        stringAdapter.toJson(writer, value.numDoors)
        writer.name("fuelType")
        stringAdapter.toJson(writer, value.fuelType)
        writer.name("engine")
        stringAdapter.toJson(writer, value.engine)
        writer.name("model")
        stringAdapter.toJson(writer, value.model)
        writer.name("make")
        stringAdapter.toJson(writer, value.make)
        writer.name("nct")
        stringAdapter.toJson(writer, value.nct)
        writer.name("roadTax")
        stringAdapter.toJson(writer, value.roadTax)
        writer.name("mileage")
        stringAdapter.toJson(writer, value.mileage)
        writer.name("mileageType")
        stringAdapter.toJson(writer, value.mileageType)
        // Closes the object opened by beginObject, keeping the writer's nesting balanced for any
        // enclosing structure.
        writer.endObject()
    }
}
