/*
 * Converts MortgageComparisonResult to and from JSON, passing the lender list, paging object and
 * summary to child adapters looked up once from Moshi. Every property is nullable, so fromJson
 * leaves missing keys as null and never fails because a key is absent. toJson rejects only a null
 * result itself.
 */
package com.tornemex.ie.network.models.ad.daft.mortgage

import com.tornemex.ie.network.models.Paging
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MortgageComparisonResultJsonAdapter(moshi: Moshi) : JsonAdapter<MortgageComparisonResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("results", "paging", "resultsSummary")

    /**
     * Moshi builds this list adapter on top of the Lender adapter, so each array element is read
     * and written by LenderJsonAdapter's rules.
     */
    private val nullableListOfLenderAdapter: JsonAdapter<List<Lender?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Lender::class.java), 
                    emptySet(), "results")

    private val nullablePagingAdapter: JsonAdapter<Paging?> =
            moshi.adapter(Paging::class.java, emptySet(), "paging")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "resultsSummary")

    /**
     * Capacity 46 matches the result length: 21 prefix characters, 24 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("MortgageComparisonResult")
        append(')')
    }

    override fun fromJson(reader: JsonReader): MortgageComparisonResult {
        var results: List<Lender?>? = null
        var paging: Paging? = null
        var resultsSummary: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> results = nullableListOfLenderAdapter.fromJson(reader)
                1 -> paging = nullablePagingAdapter.fromJson(reader)
                2 -> resultsSummary = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps an unknown key's value, even a whole nested
                    // object, from being read as the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MortgageComparisonResult(
            results = results,
            paging = paging,
            resultsSummary = resultsSummary
        )
    }

    override fun toJson(writer: JsonWriter, value_: MortgageComparisonResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        // Names are written in the same order as the options table, and null properties pass
        // through the nullable adapters.
        nullableListOfLenderAdapter.toJson(writer, value_.results)
        writer.name("paging")
        nullablePagingAdapter.toJson(writer, value_.paging)
        writer.name("resultsSummary")
        nullableStringAdapter.toJson(writer, value_.resultsSummary)
        writer.endObject()
    }
}
