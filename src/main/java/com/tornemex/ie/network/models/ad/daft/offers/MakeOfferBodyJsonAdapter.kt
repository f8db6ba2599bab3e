/*
 * Reads and writes MakeOfferBody as JSON with a required integer amount and an optional conditions
 * string. Parsing records in a bit mask whether conditions appeared. It then uses the plain
 * constructor if conditions did appear, or a cached reflective default-argument constructor if it
 * did not. Writing names both fields in order.
 */
package com.tornemex.ie.network.models.ad.daft.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MakeOfferBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MakeOfferBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "conditions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "amount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "conditions")

    @Volatile
    private var constructorRef: Constructor<MakeOfferBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MakeOfferBody)"

    override fun fromJson(reader: JsonReader): MakeOfferBody {
        var amount: Int? = null
        var conditions: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null amount throws unexpectedNull, while a missing amount is caught later
                // as missingProperty.
                0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                1 -> {
                    conditions = nullableStringAdapter.fromJson(reader)
                    // conditions is parameter 1, so clearing bit 1 turns -1 into 0xfffffffd.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is equal only when conditions was present, even as null. For example, {"amount": 5}
        // leaves mask0 at -1 and takes the reflective branch, where the set bit 1 makes conditions
        // default to null.
        if (mask0 == 0xfffffffd.toInt()) {
            return MakeOfferBody(
                    amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                    conditions = conditions
            )
        } else {
            // The signature is amount as a primitive int, then conditions, the mask and a marker.
            // The lookup happens once per adapter unless threads race on the first call.
            val localConstructor: Constructor<MakeOfferBody> = this.constructorRef ?: MakeOfferBody::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                    amount ?: throw Util.missingProperty("amount", "amount", reader),
                    conditions,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MakeOfferBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("conditions")
        nullableStringAdapter.toJson(writer, value_.conditions)
        writer.endObject()
    }
}
