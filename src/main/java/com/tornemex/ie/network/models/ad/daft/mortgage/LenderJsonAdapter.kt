/*
 * Converts Lender objects to and from JSON objects with Moshi's streaming reader and writer. Child
 * adapters are looked up once in the constructor and reused by every fromJson and toJson call.
 * fromJson collects values into locals and builds the Lender only after the closing brace, so the
 * order of keys in the input does not matter.
 */
package com.tornemex.ie.network.models.ad.daft.mortgage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LenderJsonAdapter(moshi: Moshi) : JsonAdapter<Lender>() {

    /**
     * Positions in this table are the indexes selectName returns, so they must stay in step with
     * the branches of fromJson's when; for example "rate" matches 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "lender",
            "monthlyRepayments",
            "rate",
            "aprc", "rateType",
            "fixedRateTerm",
            "accessViaBrokerOnly",
            "bestFor")

    /**
     * One string adapter, looked up once, serves all six string fields, not just lender.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "lender")

    /**
     * The boxed Boolean type is requested so a JSON null can be read and written as Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "accessViaBrokerOnly")

    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), 
                emptySet(), "bestFor")

    /**
     * Capacity 28 is the exact length of the result: 21 characters of prefix, 6 for Lender and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("Lender")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Lender {
        var lender: String? = null
        var monthlyRepayments: String? = null
        var rate: String? = null
        var aprc: String? = null
        var rateType: String? = null
        var fixedRateTerm: String? = null
        var accessViaBrokerOnly: Boolean? = null
        var bestFor: List<String?>? = null
        // Every field starts null and stays null when its key is missing, so absent keys never
        // cause a failure; a repeated key overwrites the earlier value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lender = nullableStringAdapter.fromJson(reader)
                1 -> monthlyRepayments = nullableStringAdapter.fromJson(reader)
                2 -> rate = nullableStringAdapter.fromJson(reader)
                3 -> aprc = nullableStringAdapter.fromJson(reader)
                4 -> rateType = nullableStringAdapter.fromJson(reader)
                5 -> fixedRateTerm = nullableStringAdapter.fromJson(reader)
                6 -> accessViaBrokerOnly = nullableBooleanAdapter.fromJson(reader)
                7 -> bestFor = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unknown name, so both skips are needed to
                    // keep the next selectName reading a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Lender(
                lender = lender,
                monthlyRepayments = monthlyRepayments,
                rate = rate,
                aprc = aprc,
                rateType = rateType,
                fixedRateTerm = fixedRateTerm,
                accessViaBrokerOnly = accessViaBrokerOnly,
                bestFor = bestFor
        )
    }

    /**
     * A non-null Lender is written with all eight names; whether null fields actually appear
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Lender?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lender")
        nullableStringAdapter.toJson(writer, value_.lender)
        writer.name("monthlyRepayments")
        nullableStringAdapter.toJson(writer, value_.monthlyRepayments)
        writer.name("rate")
        nullableStringAdapter.toJson(writer, value_.rate)
        writer.name("aprc")
        nullableStringAdapter.toJson(writer, value_.aprc)
        writer.name("rateType")
        nullableStringAdapter.toJson(writer, value_.rateType)
        writer.name("fixedRateTerm")
        nullableStringAdapter.toJson(writer, value_.fixedRateTerm)
        writer.name("accessViaBrokerOnly")
        nullableBooleanAdapter.toJson(writer, value_.accessViaBrokerOnly)
        writer.name("bestFor")
        nullableListOfStringAdapter.toJson(writer, value_.bestFor)
        writer.endObject()
    }
}
