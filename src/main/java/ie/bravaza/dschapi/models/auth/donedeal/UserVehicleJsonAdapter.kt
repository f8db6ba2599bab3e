/*
 * Turns JSON objects into UserVehicle and back for Moshi. fromJson walks the object's keys,
 * matches each against options by index and reads it with the adapter for that property's type. It
 * then builds the result by copying a default UserVehicle with only the keys that appeared. toJson
 * writes all four properties in a fixed order. The JSON key for the last property is
 * "doesNotOwnAVehicle", not the Gson name on the property.
 */
package ie.bravaza.dschapi.models.auth.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class UserVehicleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserVehicle>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("registrationNumber", "insuranceRenewal",
            "insuranceRenewalList", "doesNotOwnAVehicle")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "registrationNumber")

    private val nullableMutableListOfInsuranceRenewalAdapter:
            JsonAdapter<MutableList<InsuranceRenewal>?> =
            moshi.adapter<MutableList<InsuranceRenewal>?>(Types.newParameterizedType(MutableList::class.java,
            InsuranceRenewal::class.java), emptySet(), "insuranceRenewalList")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "doesNotOwnAVehicle")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UserVehicle").append(')')
    }

    override fun fromJson(reader: JsonReader): UserVehicle {
        var registrationNumber: String? = null
        // Each Set flag records that the key appeared, so a key given as JSON null is kept as null
        // while a missing key keeps the constructor default.
        var registrationNumberSet = false
        var insuranceRenewal: String? = null
        var insuranceRenewalSet = false
        var insuranceRenewalList: MutableList<InsuranceRenewal>? = null
        var insuranceRenewalListSet = false
        // Nullable only so that a missing key can be told apart; the property itself is non-null.
        var doesNotOwnAVehicle: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    registrationNumber = nullableStringAdapter.fromJson(reader)
                    registrationNumberSet = true
                }
                1 -> {
                    insuranceRenewal = nullableStringAdapter.fromJson(reader)
                    insuranceRenewalSet = true
                }
                2 -> {
                    insuranceRenewalList = nullableMutableListOfInsuranceRenewalAdapter.fromJson(reader)
                    insuranceRenewalListSet = true
                }
                3 -> {
                    // An explicit JSON null here is rejected with the reader path, while a missing
                    // key falls back to false.
                    doesNotOwnAVehicle = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'doesNotOwnAVehicle' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = UserVehicle()
        // Only keys that were seen override the defaults, e.g. {"registrationNumber":"x"} yields
        // registrationNumber "x" and everything else as constructed.
        return result.copy(
                registrationNumber = if (registrationNumberSet) registrationNumber else result.registrationNumber,
                insuranceRenewal = if (insuranceRenewalSet) insuranceRenewal else result.insuranceRenewal,
                insuranceRenewalList = if (insuranceRenewalListSet) insuranceRenewalList else result.insuranceRenewalList,
                doesNotOwnAVehicle = doesNotOwnAVehicle ?: result.doesNotOwnAVehicle
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserVehicle?) {
        // Null input throws rather than writing anything; callers must wrap the adapter in
        // nullSafe() to accept null.
        value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("registrationNumber")
        nullableStringAdapter.toJson(writer, value_.registrationNumber)
        writer.name("insuranceRenewal")
        nullableStringAdapter.toJson(writer, value_.insuranceRenewal)
        writer.name("insuranceRenewalList")
        nullableMutableListOfInsuranceRenewalAdapter.toJson(writer, value_.insuranceRenewalList)
        writer.name("doesNotOwnAVehicle")
        booleanAdapter.toJson(writer, value_.doesNotOwnAVehicle)
        writer.endObject()
    }
}
