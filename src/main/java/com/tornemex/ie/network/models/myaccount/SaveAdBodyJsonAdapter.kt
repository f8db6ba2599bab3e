/*
 * Reads and writes SaveAdBody as JSON, tracking which optional flags were present so that absent
 * ones take the class defaults. fromJson records each flag it sees by clearing a bit in mask0. If
 * all three flags were seen, it calls the primary constructor. Otherwise it looks up the synthetic
 * defaults constructor by reflection once, caches it in constructorRef and passes the mask along.
 * adId is required on both paths, and toJson always writes all four fields.
 */
package com.tornemex.ie.network.models.myaccount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SaveAdBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SaveAdBody>() {
    /**
     * The index order here fixes the branch numbers in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adId", "openViewingAlert", "priceChangeAlert", "statusAlert")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "adId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "openViewingAlert")

    /**
     * Marked volatile so that a constructor cached by one thread is visible to other threads;
     * whichever call first finds it unset does the reflection lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SaveAdBody>? = null

    /**
     * Capacity 32 is the length of "GeneratedJsonAdapter(SaveAdBody)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SaveAdBody").append(')')
    }

    override fun fromJson(reader: JsonReader): SaveAdBody? {
        var adId: Int? = null
        // The flags start false but are used only when their mask bit has been cleared; while a
        // bit stays set, the constructor takes the declared default instead.
        var openViewingAlert: Boolean? = false
        var priceChangeAlert: Boolean? = false
        var statusAlert: Boolean? = false
        // -1 has every bit set. Bit n stands for constructor parameter n, and bit 0, which is
        // adId's, is never cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adId = intAdapter.fromJson(reader)
                    if (adId == null) {
                        throw Util.unexpectedNull("adId", "adId", reader)
                    }
                }
                1 -> {
                    openViewingAlert = booleanAdapter.fromJson(reader)
                    if (openViewingAlert == null) {
                        throw Util.unexpectedNull("openViewingAlert", "openViewingAlert", reader)
                    }

                    // Clears bit 1, which is openViewingAlert's parameter position.
                    mask0 = mask0 and 0b10.inv()
                }
                2 -> {
                    priceChangeAlert = booleanAdapter.fromJson(reader)
                    if (priceChangeAlert == null) {
                        throw Util.unexpectedNull("priceChangeAlert", "priceChangeAlert", reader)
                    }

                    mask0 = mask0 and 0b100.inv()
                }
                3 -> {
                    statusAlert = booleanAdapter.fromJson(reader)
                    if (statusAlert == null) {
                        throw Util.unexpectedNull("statusAlert", "statusAlert", reader)
                    }

                    mask0 = mask0 and 0b1000.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every optional property was present, so the primary constructor suffices
        if (mask0 == -0b1111) {

            // -0b1111 is -15, which is -1 with bits 1 to 3 (0b1110) cleared. The !! casts hold
            // because in this branch each flag was assigned a non-null value.
            return SaveAdBody(
                adId = adId ?: throw Util.missingProperty("adId", "adId", reader),
                openViewingAlert = openViewingAlert!!,
                priceChangeAlert = priceChangeAlert!!,
                statusAlert = statusAlert!!
            )
        } else {

            // Missing properties fall back to their defaults via the synthetic constructor
            val constructorRef = this.constructorRef ?: SaveAdBody::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // A set bit in mask0 makes the synthetic constructor use the default for that
            // parameter. For example, if only statusAlert is present, mask0 = -1 and 0b1000.inv()
            // = -9, so openViewingAlert and priceChangeAlert fall back to false. The trailing null
            // fills the marker parameter.
            return constructorRef.newInstance(
                adId ?: throw Util.missingProperty("adId", "adId", reader),
                openViewingAlert,
                priceChangeAlert,
                statusAlert,
                mask0,
                null
            )
        }
    }

    /**
     * All four fields are written every time, so default flag values appear explicitly in the
     * output.
     */
    override fun toJson(writer: JsonWriter, value_: SaveAdBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adId")
        intAdapter.toJson(writer, value_.adId)
        writer.name("openViewingAlert")
        booleanAdapter.toJson(writer, value_.openViewingAlert)
        writer.name("priceChangeAlert")
        booleanAdapter.toJson(writer, value_.priceChangeAlert)
        writer.name("statusAlert")
        booleanAdapter.toJson(writer, value_.statusAlert)
        writer.endObject()
    }
}
