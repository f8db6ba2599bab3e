/*
 * Converts MortgageComparisonBody to and from JSON, where all three fields are required strings.
 * fromJson collects values into nullable locals while scanning the object and checks for absent
 * keys only after the closing brace, so key order does not matter. toJson writes the three keys in
 * a fixed order.
 */
package com.tornemex.ie.network.models.ad.daft.mortgage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MortgageComparisonBodyJsonAdapter(moshi: Moshi) : JsonAdapter<MortgageComparisonBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "mortgageAmount",
        "propertyValue",
        "term"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mortgageAmount")

    /**
     * Capacity 44 is the exact result length: 21 prefix characters, 22 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("MortgageComparisonBody")
        append(')')
    }

    override fun fromJson(reader: JsonReader): MortgageComparisonBody {
        var mortgageAmount: String? = null
        var propertyValue: String? = null
        var term: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here with unexpectedNull,
                // because the property is non-null.
                0 -> mortgageAmount = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "mortgageAmount", "mortgageAmount", reader)
                1 -> propertyValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "propertyValue", "propertyValue", reader)
                2 -> term = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("term", "term", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was never seen fails here with missingProperty instead; for example, input
        // with only mortgageAmount and propertyValue throws for term.
        return MortgageComparisonBody(
            mortgageAmount = mortgageAmount
                ?: throw Util.missingProperty("mortgageAmount", "mortgageAmount", reader),
            propertyValue = propertyValue
                ?: throw Util.missingProperty("propertyValue", "propertyValue", reader),
            term = term ?: throw Util.missingProperty("term", "term", reader)
        )
    }

    /**
     * A null body is rejected; otherwise stringAdapter writes each field as a JSON string.
     */
    override fun toJson(writer: JsonWriter, value_: MortgageComparisonBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mortgageAmount")
        stringAdapter.toJson(writer, value_.mortgageAmount)
        writer.name("propertyValue")
        stringAdapter.toJson(writer, value_.propertyValue)
        writer.name("term")
        stringAdapter.toJson(writer, value_.term)
        writer.endObject()
    }
}
