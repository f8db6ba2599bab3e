/*
 * Converts Consent to and from a JSON object with Moshi. fromJson matches each name against
 * options and reads its value with one shared nullable Boolean adapter. toJson writes the same
 * three names in a fixed order. A name's position in options is its case number in fromJson, so
 * the two must stay aligned.
 */
package com.tornemex.ie.network.models.auth.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConsentJsonAdapter(moshi: Moshi) : JsonAdapter<Consent>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("termsOfUseAccepted", "receiveEmailAccepted", "receiveNotificationAccepted")

    /**
     * Uses the boxed Boolean type, so a JSON null reads as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "termsOfUseAccepted")

    /**
     * 29 is the exact length of GeneratedJsonAdapter(Consent): 21 + 7 + 1 characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Consent").append(')')
    }

    override fun fromJson(reader: JsonReader): Consent {
        var termsOfUseAccepted: Boolean? = null

        var receiveEmailAccepted: Boolean? = null

        var receiveNotificationAccepted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows options, so termsOfUseAccepted gives 0 and
            // receiveNotificationAccepted gives 2; a repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> termsOfUseAccepted = nullableBooleanAdapter.fromJson(reader)
                1 -> receiveEmailAccepted = nullableBooleanAdapter.fromJson(reader)
                2 -> receiveNotificationAccepted = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value must both be skipped to reach the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys leave their fields null, so {} reads as Consent(null, null, null).
        return Consent(
            termsOfUseAccepted = termsOfUseAccepted,
            receiveEmailAccepted = receiveEmailAccepted,
            receiveNotificationAccepted = receiveNotificationAccepted
        )
    }

    override fun toJson(writer: JsonWriter, value: Consent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("termsOfUseAccepted")
        nullableBooleanAdapter.toJson(writer, value.termsOfUseAccepted)
        writer.name("receiveEmailAccepted")
        nullableBooleanAdapter.toJson(writer, value.receiveEmailAccepted)
        writer.name("receiveNotificationAccepted")
        nullableBooleanAdapter.toJson(writer, value.receiveNotificationAccepted)
        writer.endObject()
    }
}
