/*
 * Converts VehicleLookupResponse to and from JSON with Moshi. fromJson walks the object once and
 * matches each key against options by index. It keeps each value in a local plus a flag recording
 * that the key appeared, builds the response, then copies the inherited validation fields onto it.
 * Keys that are missing keep the values of a default VehicleLookupResponse, while keys present
 * with JSON null overwrite them with null. toJson writes all twenty-five keys in the same order as
 * options, and the delegate adapters are fetched from Moshi once, at construction.
 */
package ie.bravaza.dschapi.models.donedeal

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

import ie.bravaza.dschapi.models.vehicles.ExtraTextInfo

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

/**
 * Moshi is needed only to fetch the delegate adapters for the field types; the only fields are
 * those adapters and the name options, so nothing is kept between calls.
 */
class VehicleLookupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleLookupResponse>() {
    /**
     * A name's position here is the index selectName returns in fromJson, so adding, removing or
     * reordering a name needs the matching when branch renumbered. The first twenty names are the
     * class's own properties and the last five are the validation fields from ValidationResponse.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "make",
            "model",
            "modelOnly",
            "year",
            "transmission",
            "fuelType",
            "engine",
            "bodyType",
            "numDoors",
            "colour",
            "roadTax",
            "horsepower",
            "hours",
            "mileage",
            "nct",
            "country",
            "previousOwners",
            "showGreenlight",
            "greenlightTip",
            "specName",
            "code",
            "field",
            "message",
            "status",
            "statusMessage",
        )

    /**
     * One string adapter serves every nullable String property, own and inherited. Moshi's
     * built-in String adapter accepts JSON null and returns null; the last argument is the field
     * name passed to the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "make")

    /**
     * A null result from this adapter is rejected in fromJson with a JsonDataException, because
     * showGreenlight is a non-null Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showGreenlight")

    private val nullableExtraTextInfoAdapter: JsonAdapter<ExtraTextInfo?> =
        moshi.adapter(
            ExtraTextInfo::class.java,
            emptySet(),
            "greenlightTip",
        )

    /**
     * Used only for the inherited code key; as with the boolean adapter, fromJson rejects a null
     * result instead of storing it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    /**
     * Identifies the adapter in logs and error text as
     * GeneratedJsonAdapter(VehicleLookupResponse); 39 is only the builder's initial capacity.
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(")
            append("VehicleLookupResponse")
            append(')')
        }

    /**
     * Expects the reader at the start of a JSON object and leaves it just past the matching end.
     * Each property uses a value local and a Set flag, because a null value alone cannot tell a
     * missing key from a key present with null. Example: {"make":null} sets make to null and
     * makeSet to true, so the result's make is null. With {}, makeSet stays false and make comes
     * from the default instance.
     */
    override fun fromJson(reader: JsonReader): VehicleLookupResponse {
        reader.beginObject()
        var make: String? = null
        var makeSet = false
        var model: String? = null
        var modelSet = false
        var modelOnly: String? = null
        var modelOnlySet = false
        var year: String? = null
        var yearSet = false
        var transmission: String? = null
        var transmissionSet = false
        var fuelType: String? = null
        var fuelTypeSet = false
        var engine: String? = null
        var engineSet = false
        var bodyType: String? = null
        var bodyTypeSet = false
        var numDoors: String? = null
        var numDoorsSet = false
        var colour: String? = null
        var colourSet = false
        var roadTax: String? = null
        var roadTaxSet = false
        var horsepower: String? = null
        var horsepowerSet = false
        var hours: String? = null
        var hoursSet = false
        var mileage: String? = null
        var mileageSet = false
        var nct: String? = null
        var nctSet = false
        var country: String? = null
        var countrySet = false
        var previousOwners: String? = null
        var previousOwnersSet = false
        // showGreenlight and code have no Set flag: their branches never store null, so a non-null
        // local already shows the key was read.
        var showGreenlight: Boolean? = null
        var greenlightTip: ExtraTextInfo? = null
        var greenlightTipSet = false
        var specName: String? = null
        var specNameSet = false
        var code: Int? = null
        var field: String? = null
        var fieldSet = false
        var message: String? = null
        var messageSet = false
        var status: String? = null
        var statusSet = false
        var statusMessage: String? = null
        var statusMessageSet = false
        while (reader.hasNext()) {
            // selectName returns the index in options for a known key, or -1 for any other. A
            // repeated key runs its branch again, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested objects or
                    // arrays included, so extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Each string branch below follows this pattern: store whatever the adapter
                    // returns, null included, and mark the key as seen.
                    make = nullableStringAdapter.fromJson(reader)
                    makeSet = true
                }
                1 -> {
                    model = nullableStringAdapter.fromJson(reader)
                    modelSet = true
                }
                2 -> {
                    modelOnly = nullableStringAdapter.fromJson(reader)
                    modelOnlySet = true
                }
                3 -> {
                    year = nullableStringAdapter.fromJson(reader)
                    yearSet = true
                }
                4 -> {
                    transmission = nullableStringAdapter.fromJson(reader)
                    transmissionSet = true
                }
                5 -> {
                    fuelType = nullableStringAdapter.fromJson(reader)
                    fuelTypeSet = true
                }
                6 -> {
                    engine = nullableStringAdapter.fromJson(reader)
                    engineSet = true
                }
                7 -> {
                    bodyType = nullableStringAdapter.fromJson(reader)
                    bodyTypeSet = true
                }
                8 -> {
                    numDoors = nullableStringAdapter.fromJson(reader)
                    numDoorsSet = true
                }
                9 -> {
                    colour = nullableStringAdapter.fromJson(reader)
                    colourSet = true
                }
                10 -> {
                    roadTax = nullableStringAdapter.fromJson(reader)
                    roadTaxSet = true
                }
                11 -> {
                    horsepower = nullableStringAdapter.fromJson(reader)
                    horsepowerSet = true
                }
                12 -> {
                    hours = nullableStringAdapter.fromJson(reader)
                    hoursSet = true
                }
                13 -> {
                    mileage = nullableStringAdapter.fromJson(reader)
                    mileageSet = true
                }
                14 -> {
                    nct = nullableStringAdapter.fromJson(reader)
                    nctSet = true
                }
                15 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    countrySet = true
                }
                16 -> {
                    previousOwners = nullableStringAdapter.fromJson(reader)
                    previousOwnersSet = true
                }
                17 -> {
                    // For showGreenlight, JSON null is an error rather than a reset to false. The
                    // message carries reader.path, for example $.showGreenlight for a top-level
                    // object.
                    showGreenlight =
                        booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'showGreenlight' was null at ${reader.path}",
                        )
                }
                18 -> {
                    // The nested value is read by the ExtraTextInfo adapter; its Set flag works as
                    // for the strings.
                    greenlightTip = nullableExtraTextInfoAdapter.fromJson(reader)
                    greenlightTipSet = true
                }
                19 -> {
                    specName = nullableStringAdapter.fromJson(reader)
                    specNameSet = true
                }
                20 -> {
                    // code follows the same rule: a null value throws instead of keeping the
                    // default.
                    code =
                        intAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'code' was null at ${reader.path}",
                        )
                }
                21 -> {
                    field = nullableStringAdapter.fromJson(reader)
                    fieldSet = true
                }
                22 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                23 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                24 -> {
                    statusMessage = nullableStringAdapter.fromJson(reader)
                    statusMessageSet = true
                }
            }
        }
        // endObject consumes the closing brace, and it has to come after the loop, because hasNext
        // turns false only at that brace.
        reader.endObject()
        // A throwaway default instance supplies the value for each key the input lacked, so the
        // fallbacks always match the constructor defaults of VehicleLookupResponse.
        val result = VehicleLookupResponse()
        // Only the class's own properties are constructor parameters, so they are passed here; the
        // inherited validation fields are set afterwards inside apply.
        return VehicleLookupResponse(
            make = if (makeSet) make else result.make,
            model = if (modelSet) model else result.model,
            modelOnly = if (modelOnlySet) modelOnly else result.modelOnly,
            year = if (yearSet) year else result.year,
            transmission = if (transmissionSet) transmission else result.transmission,
            fuelType = if (fuelTypeSet) fuelType else result.fuelType,
            engine = if (engineSet) engine else result.engine,
            bodyType = if (bodyTypeSet) bodyType else result.bodyType,
            numDoors = if (numDoorsSet) numDoors else result.numDoors,
            colour = if (colourSet) colour else result.colour,
            roadTax = if (roadTaxSet) roadTax else result.roadTax,
            horsepower = if (horsepowerSet) horsepower else result.horsepower,
            hours = if (hoursSet) hours else result.hours,
            mileage = if (mileageSet) mileage else result.mileage,
            nct = if (nctSet) nct else result.nct,
            country = if (countrySet) country else result.country,
            previousOwners = if (previousOwnersSet) previousOwners else result.previousOwners,
            showGreenlight = showGreenlight ?: result.showGreenlight,
            greenlightTip = if (greenlightTipSet) greenlightTip else result.greenlightTip,
            specName = if (specNameSet) specName else result.specName,
        ).apply {
            // Here the fallback is the value the freshly built instance already holds, used when
            // code was absent from the input.
            this.code =
                code ?: this.code
            // The remaining validation fields follow the Set-flag rule: an explicit null
            // overwrites, and a missing key keeps the instance's value.
            this.field = if (fieldSet) field else this.field
            this.message = if (messageSet) message else this.message
            this.status = if (statusSet) status else this.status
            this.statusMessage = if (statusMessageSet) statusMessage else this.statusMessage
        }
    }

    /**
     * Writes every key unconditionally. Whether null properties come out as JSON nulls or are
     * dropped depends on the writer's serializeNulls setting, not on this method.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: VehicleLookupResponse?,
    ) {
        // A null root value is refused here instead of being written as JSON null; a nullSafe()
        // wrapper handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order. fromJson does not depend on key order, so output read
        // back by it restores each value by name.
        writer.beginObject()
        writer.name("make")
        nullableStringAdapter.toJson(writer, value_.make)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value_.model)
        writer.name("modelOnly")
        nullableStringAdapter.toJson(writer, value_.modelOnly)
        writer.name("year")
        nullableStringAdapter.toJson(writer, value_.year)
        writer.name("transmission")
        nullableStringAdapter.toJson(writer, value_.transmission)
        writer.name("fuelType")
        nullableStringAdapter.toJson(writer, value_.fuelType)
        writer.name("engine")
        nullableStringAdapter.toJson(writer, value_.engine)
        writer.name("bodyType")
        nullableStringAdapter.toJson(writer, value_.bodyType)
        writer.name("numDoors")
        nullableStringAdapter.toJson(writer, value_.numDoors)
        writer.name("colour")
        nullableStringAdapter.toJson(writer, value_.colour)
        writer.name("roadTax")
        nullableStringAdapter.toJson(writer, value_.roadTax)
        writer.name("horsepower")
        nullableStringAdapter.toJson(writer, value_.horsepower)
        writer.name("hours")
        nullableStringAdapter.toJson(writer, value_.hours)
        writer.name("mileage")
        nullableStringAdapter.toJson(writer, value_.mileage)
        writer.name("nct")
        nullableStringAdapter.toJson(writer, value_.nct)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("previousOwners")
        nullableStringAdapter.toJson(writer, value_.previousOwners)
        writer.name("showGreenlight")
        booleanAdapter.toJson(writer, value_.showGreenlight)
        writer.name("greenlightTip")
        nullableExtraTextInfoAdapter.toJson(
            writer,
            value_.greenlightTip,
        )
        writer.name("specName")
        nullableStringAdapter.toJson(writer, value_.specName)
        // The inherited validation fields go into the same JSON object after the vehicle
        // properties, flat rather than nested, which is the shape fromJson reads them from.
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("field")
        nullableStringAdapter.toJson(writer, value_.field)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value_.statusMessage)
        // Closing the object returns the writer to the enclosing level, so callers can go on
        // writing siblings, such as further elements of an array.
        writer.endObject()
    }
}
