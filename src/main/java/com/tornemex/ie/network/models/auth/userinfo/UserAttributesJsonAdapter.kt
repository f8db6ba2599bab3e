/*
 * Converts UserAttributes to and from a JSON object with a "key" and a "value", both required
 * strings. fromJson skips unknown names and fails on a null value at once. It fails on a missing
 * key only after the object closes. toJson always writes key, then value.
 */
package com.tornemex.ie.network.models.auth.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UserAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<UserAttributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * 36 = 21 + 14 + 1, the length of the text built below.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UserAttributes").append(')')
    }

    override fun fromJson(reader: JsonReader): UserAttributes {
        var key: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw unexpectedNull("key", "key", reader)
                // The error names the property as value__ and the JSON name as value.
                1 -> value = stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
                -1 -> {
                    // An unmatched name is still unread after selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read is the one used.
        return UserAttributes(
            key = key ?: throw missingProperty("key", "key", reader),
            value = value ?: throw missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserAttributes?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
