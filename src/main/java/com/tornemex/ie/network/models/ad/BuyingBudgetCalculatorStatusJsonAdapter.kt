/*
 * Reads and writes a BuyingBudgetCalculatorStatus as a JSON object with one required string,
 * status. fromJson collects that value and skips any unknown names, then builds the object. toJson
 * writes the single field back under the same name.
 */
package com.tornemex.ie.network.models.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BuyingBudgetCalculatorStatusJsonAdapter(moshi: Moshi) :
    JsonAdapter<BuyingBudgetCalculatorStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString(): String =
        "GeneratedJsonAdapter(BuyingBudgetCalculatorStatus)"


    override fun fromJson(reader: JsonReader): BuyingBudgetCalculatorStatus {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for status throws at once. A repeated status key overwrites the
                // value read earlier.
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        // status is still null here only when the key never appeared, and that raises a
        // missing-property error naming the reader's path.
        return BuyingBudgetCalculatorStatus(status = status
            ?: throw Util.missingProperty("status", "status", reader))
    }

    override fun toJson(writer: JsonWriter, value: BuyingBudgetCalculatorStatus?) {
        if (value == null) {
            // The adapter is not null-safe, so a null value throws instead of writing JSON null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values."
            )
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
