/*
 * Reads and writes a Validation as a JSON object with "field" and "message" keys through Moshi,
 * using one nullable-string adapter for both. fromJson records in a bit mask which keys appeared.
 * If both did, it calls the constructor directly. Otherwise it passes the mask to the reflective
 * default-arguments constructor, so missing properties take the data class defaults, both null.
 * toJson writes both names in a fixed order and throws on a null value.
 */
package com.tornemex.ie.network.models.ad.daft.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValidationJsonAdapter(moshi: Moshi) : JsonAdapter<Validation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("field", "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "field")

    @Volatile
    private var constructorRef: Constructor<Validation>? = null

    /**
     * A capacity of 32 is exactly the length of "GeneratedJsonAdapter(Validation)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Validation").append(')') }

    override fun fromJson(reader: JsonReader): Validation {
        var field: String? = null
        var message: String? = null
        // Bit 1 stands for field and bit 2 for message; a key that was read clears its bit, and
        // the bits left set mean defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    field = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys and their values are discarded, so extra properties in the body
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties were present, so no defaults are needed
        return if (mask0 == 3.inv()) {
            Validation(
                field = field,
                message = message
            )
        } else {
            // Example: {"message":"m"} leaves mask0 = -2, so only field defaults; the (String,
            // String, int, marker) signature is looked up on first use and then reused.
            val constructorRef = this.constructorRef ?:
            Validation::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            constructorRef.newInstance(
                field,
                message,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Validation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("field")
        nullableStringAdapter.toJson(writer, value_.field)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
