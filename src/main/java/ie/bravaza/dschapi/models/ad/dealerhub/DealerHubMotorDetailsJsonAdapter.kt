/*
 * Converts DealerHubMotorDetails to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed name table and reads each value through one of two String adapters. For each
 * nullable field it records whether the key appeared, so an absent key keeps the data class
 * default while an explicit null is kept as null. numDoors and transmission reject an explicit
 * null but fall back to an empty string when missing. toJson writes every field in a fixed order
 * under the same JSON names, with the three NCT properties renamed.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance is used only to obtain the String adapters at construction. Nothing per call
 * is stored on the adapter, so one instance can serve repeated reads and writes.
 */
class DealerHubMotorDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DealerHubMotorDetails>() {
    /**
     * The position of each name here is the index selectName returns in fromJson: 0 is bodyType, 8
     * numDoors, 12 transmission and 17 to 19 the NCT keys. Inserting or reordering a name
     * therefore shifts every branch of the when below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "bodyType",
            "country",
            "previousOwners",
            "year",
            "mileageType",
            "mileage",
            "modelOnly",
            "colour",
            "numDoors",
            "fuelType",
            "engine",
            "registrationNumber",
            "transmission",
            "model",
            "make",
            "roadTax",
            "nct",
            "NCTYear",
            "NCTMonth",
            "NCTExpiry",
        )

    /**
     * Shared by all eighteen nullable fields; the field name argument only identifies the field in
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "bodyType",
        )

    /**
     * Although it is typed String?, this adapter serves the two non-null fields; a null result is
     * rejected in fromJson rather than by the adapter.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "numDoors",
        )

    /**
     * Fixed label for debugging output that contains no field values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(DealerHubMotorDetails)"

    /**
     * Reads one JSON object and builds the result. It throws JsonDataException if numDoors or
     * transmission is explicitly null.
     */
    override fun fromJson(reader: JsonReader): DealerHubMotorDetails {
        // Each nullable field pairs its value with a Set flag, because a null value alone cannot
        // tell a key sent as null from a key that never appeared.
        var bodyType: String? = null
        var bodyTypeSet = false
        var country: String? = null
        var countrySet = false
        var previousOwners: String? = null
        var previousOwnersSet = false
        var year: String? = null
        var yearSet = false
        var mileageType: String? = null
        var mileageTypeSet = false
        var mileage: String? = null
        var mileageSet = false
        var modelOnly: String? = null
        var modelOnlySet = false
        var colour: String? = null
        var colourSet = false
        // numDoors and transmission need no flag: an explicit null throws during the read, so a
        // null left here can only mean the key was absent.
        var numDoors: String? = null
        var fuelType: String? = null
        var fuelTypeSet = false
        var engine: String? = null
        var engineSet = false
        var registrationNumber: String? = null
        var registrationNumberSet = false
        var transmission: String? = null
        var model: String? = null
        var modelSet = false
        var make: String? = null
        var makeSet = false
        var roadTax: String? = null
        var roadTaxSet = false
        var nct: String? = null
        var nctSet = false
        var yearOfNct: String? = null
        var yearOfNctSet = false
        var monthOfNct: String? = null
        var monthOfNctSet = false
        var nctExpiry: String? = null
        var nctExpirySet = false

        reader.beginObject()
        // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the
        // last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bodyType = nullableStringAdapter.fromJson(reader)
                    bodyTypeSet = true
                }
                1 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    countrySet = true
                }
                2 -> {
                    previousOwners = nullableStringAdapter.fromJson(reader)
                    previousOwnersSet = true
                }
                3 -> {
                    year = nullableStringAdapter.fromJson(reader)
                    yearSet = true
                }
                4 -> {
                    mileageType = nullableStringAdapter.fromJson(reader)
                    mileageTypeSet = true
                }
                5 -> {
                    mileage = nullableStringAdapter.fromJson(reader)
                    mileageSet = true
                }
                6 -> {
                    modelOnly = nullableStringAdapter.fromJson(reader)
                    modelOnlySet = true
                }
                7 -> {
                    colour = nullableStringAdapter.fromJson(reader)
                    colourSet = true
                }
                8 -> {
                    // Example: {"numDoors": null} throws with a path such as $.numDoors, while
                    // omitting the key leaves numDoors null until the empty-string fallback below.
                    numDoors = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'numDoors' was null at ${reader.path}")
                }
                9 -> {
                    fuelType = nullableStringAdapter.fromJson(reader)
                    fuelTypeSet = true
                }
                10 -> {
                    engine = nullableStringAdapter.fromJson(reader)
                    engineSet = true
                }
                11 -> {
                    registrationNumber = nullableStringAdapter.fromJson(reader)
                    registrationNumberSet = true
                }
                12 -> {
                    // Same rule as numDoors: an explicit null aborts the whole read instead of
                    // defaulting to an empty string.
                    transmission = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'transmission' was null at ${reader.path}")
                }
                13 -> {
                    model = nullableStringAdapter.fromJson(reader)
                    modelSet = true
                }
                14 -> {
                    make = nullableStringAdapter.fromJson(reader)
                    makeSet = true
                }
                15 -> {
                    roadTax = nullableStringAdapter.fromJson(reader)
                    roadTaxSet = true
                }
                16 -> {
                    nct = nullableStringAdapter.fromJson(reader)
                    nctSet = true
                }
                17 -> {
                    yearOfNct = nullableStringAdapter.fromJson(reader)
                    yearOfNctSet = true
                }
                18 -> {
                    monthOfNct = nullableStringAdapter.fromJson(reader)
                    monthOfNctSet = true
                }
                19 -> {
                    nctExpiry = nullableStringAdapter.fromJson(reader)
                    nctExpirySet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName drops the unmatched key and skipValue drops
                    // its entire value, nested objects and arrays included, so the loop resumes at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so an enclosing reader can continue from the token after this
        // object.
        reader.endObject()

        // Starts from a default instance and overrides each field. A flagged field takes the value
        // read, even if null; otherwise it takes the class default. Example: {"make": null,
        // "numDoors": "4"} yields make null, numDoors "4", transmission "" and every other field
        // null.
        return DealerHubMotorDetails().copy(
            bodyType = if (bodyTypeSet) bodyType else DealerHubMotorDetails().bodyType,
            country = if (countrySet) country else DealerHubMotorDetails().country,
            previousOwners = if (previousOwnersSet) previousOwners else DealerHubMotorDetails().previousOwners,
            year = if (yearSet) year else DealerHubMotorDetails().year,
            mileageType = if (mileageTypeSet) mileageType else DealerHubMotorDetails().mileageType,
            mileage = if (mileageSet) mileage else DealerHubMotorDetails().mileage,
            modelOnly = if (modelOnlySet) modelOnly else DealerHubMotorDetails().modelOnly,
            colour = if (colourSet) colour else DealerHubMotorDetails().colour,
            numDoors = numDoors ?: DealerHubMotorDetails().numDoors,
            fuelType = if (fuelTypeSet) fuelType else DealerHubMotorDetails().fuelType,
            engine = if (engineSet) engine else DealerHubMotorDetails().engine,
            registrationNumber = if (registrationNumberSet) registrationNumber else DealerHubMotorDetails().registrationNumber,
            transmission = transmission ?: DealerHubMotorDetails().transmission,
            model = if (modelSet) model else DealerHubMotorDetails().model,
            make = if (makeSet) make else DealerHubMotorDetails().make,
            roadTax = if (roadTaxSet) roadTax else DealerHubMotorDetails().roadTax,
            nct = if (nctSet) nct else DealerHubMotorDetails().nct,
            yearOfNct = if (yearOfNctSet) yearOfNct else DealerHubMotorDetails().yearOfNct,
            monthOfNct = if (monthOfNctSet) monthOfNct else DealerHubMotorDetails().monthOfNct,
            nctExpiry = if (nctExpirySet) nctExpiry else DealerHubMotorDetails().nctExpiry,
        )
    }

    /**
     * Writes the object's properties one by one through the same two adapters used for reading.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: DealerHubMotorDetails?,
    ) {
        // A null value_ cannot be written as a JSON null by this adapter; it throws
        // NullPointerException instead.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table. fromJson accepts any key order,
        // so this order only affects how the output looks.
        writer.beginObject()
        writer.name("bodyType")
        nullableStringAdapter.toJson(writer, value_.bodyType)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("previousOwners")
        nullableStringAdapter.toJson(writer, value_.previousOwners)
        writer.name("year")
        nullableStringAdapter.toJson(writer, value_.year)
        writer.name("mileageType")
        nullableStringAdapter.toJson(writer, value_.mileageType)
        writer.name("mileage")
        nullableStringAdapter.toJson(writer, value_.mileage)
        writer.name("modelOnly")
        nullableStringAdapter.toJson(writer, value_.modelOnly)
        writer.name("colour")
        nullableStringAdapter.toJson(writer, value_.colour)
        writer.name("numDoors")
        // numDoors and transmission are non-null on the model, so these two always write a string,
        // possibly empty.
        stringAdapter.toJson(writer, value_.numDoors)
        writer.name("fuelType")
        nullableStringAdapter.toJson(writer, value_.fuelType)
        writer.name("engine")
        nullableStringAdapter.toJson(writer, value_.engine)
        writer.name("registrationNumber")
        nullableStringAdapter.toJson(writer, value_.registrationNumber)
        writer.name("transmission")
        stringAdapter.toJson(writer, value_.transmission)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value_.model)
        writer.name("make")
        nullableStringAdapter.toJson(writer, value_.make)
        writer.name("roadTax")
        nullableStringAdapter.toJson(writer, value_.roadTax)
        writer.name("nct")
        nullableStringAdapter.toJson(writer, value_.nct)
        // The NCT properties are written under NCTYear, NCTMonth and NCTExpiry, the same names
        // fromJson matches, so written output reads back into the same values.
        writer.name("NCTYear")
        nullableStringAdapter.toJson(writer, value_.yearOfNct)
        writer.name("NCTMonth")
        nullableStringAdapter.toJson(writer, value_.monthOfNct)
        writer.name("NCTExpiry")
        nullableStringAdapter.toJson(writer, value_.nctExpiry)
        writer.endObject()
    }
}
