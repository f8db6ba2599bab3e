/*
 * Converts ContactInfo to and from a JSON object in which all three strings are required. fromJson
 * rejects an explicit null as soon as it reads it. A missing key is rejected only after the object
 * closes. toJson writes the three names in the same order as options.
 */
package com.tornemex.ie.network.models.auth.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ContactInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ContactInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("phoneInfo", "email", "altEmail")

    /**
     * One String adapter serves all three fields, and its result is checked for null at each use.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phoneInfo")

    /**
     * 33 = 21 characters of GeneratedJsonAdapter( + 11 of ContactInfo + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ContactInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ContactInfo {
        var phoneInfo: String? = null

        var email: String? = null

        var altEmail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails here with the reader's path; for example,
                // {"phoneInfo": null} throws before any later keys are read.
                0 -> phoneInfo = stringAdapter.fromJson(reader) ?: throw unexpectedNull("phoneInfo", "phoneInfo", reader)
                1 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email", reader)
                2 -> altEmail = stringAdapter.fromJson(reader) ?: throw unexpectedNull("altEmail", "altEmail", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped together
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each key must have appeared with a non-null value; {"email":"a","altEmail":"b"} throws
        // missingProperty for phoneInfo.
        return ContactInfo(
            phoneInfo = phoneInfo ?: throw missingProperty("phoneInfo", "phoneInfo", reader),
            email = email ?: throw missingProperty("email", "email", reader),
            altEmail = altEmail ?: throw missingProperty("altEmail", "altEmail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContactInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneInfo")
        stringAdapter.toJson(writer, value.phoneInfo)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("altEmail")
        stringAdapter.toJson(writer, value.altEmail)
        writer.endObject()
    }
}
