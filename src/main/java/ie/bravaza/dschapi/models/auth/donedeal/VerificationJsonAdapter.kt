/*
 * Turns JSON objects into Verification and back for Moshi. fromJson reads each known key with one
 * shared Boolean adapter and skips unknown keys. It then builds a Verification in which missing
 * keys take the constructor default of false. toJson writes all four flags under the same names,
 * in the same order as options.
 */
package ie.bravaza.dschapi.models.auth.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class VerificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Verification>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("email", "phone", "allowedAccess", "bank")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "email")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Verification").append(')') }

    override fun fromJson(reader: JsonReader): Verification {
        // Nullable locals mark whether a key appeared; null after the loop means the key was
        // absent.
        var email: Boolean? = null
        var phone: Boolean? = null
        var allowedAccess: Boolean? = null
        var bank: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with JSON null is an error naming the reader path; it does not
                    // fall back to false.
                    email = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'email' was null at ${reader.path}")
                }
                1 -> {
                    phone = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'phone' was null at ${reader.path}")
                }
                2 -> {
                    allowedAccess = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'allowedAccess' was null at ${reader.path}")
                }
                3 -> {
                    bank = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'bank' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Verification is not a data class, so there is no copy; the default instance only
        // supplies values for keys that were absent, e.g. {"bank":true} gives bank true and the
        // other three false.
        val result = Verification()
        return Verification(
                email = email ?: result.email,
                phone = phone ?: result.phone,
                allowedAccess = allowedAccess ?: result.allowedAccess,
                bank = bank ?: result.bank
        )
    }

    override fun toJson(writer: JsonWriter, value_: Verification?) {
        // Null input throws instead of writing JSON null; wrap with nullSafe() to allow it.
        value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("email")
        booleanAdapter.toJson(writer, value_.email)
        writer.name("phone")
        booleanAdapter.toJson(writer, value_.phone)
        writer.name("allowedAccess")
        booleanAdapter.toJson(writer, value_.allowedAccess)
        writer.name("bank")
        booleanAdapter.toJson(writer, value_.bank)
        writer.endObject()
    }
}
