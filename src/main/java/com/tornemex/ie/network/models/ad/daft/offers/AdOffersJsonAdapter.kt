/*
 * Reads and writes AdOffers as a JSON object with six keys, handing each value to a Moshi adapter
 * resolved once in the constructor. fromJson matches names against the options table, whose index
 * order must match the when branches, and any key it does not find stays null. toJson always emits
 * all six names in a fixed order. The list adapters pass each element to whatever adapter this
 * Moshi instance has for Bidder or Offer.
 */
package com.tornemex.ie.network.models.ad.daft.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdOffersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdOffers>() {
    /**
     * A name's position in this list is what selectName returns, so bidders is 0 and
     * makeOfferPrivate is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bidders",
            "minimumIncrement", "offers", "showOfferHistorySaleAgreed", "status",
            "makeOfferPrivate")

    private val nullableListOfBidderAdapter: JsonAdapter<List<Bidder>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Bidder::class.java),
            emptySet(), "bidders")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "minimumIncrement")

    private val nullableListOfOfferAdapter: JsonAdapter<List<Offer>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Offer::class.java),
            emptySet(), "offers")

    /**
     * This adapter is shared by showOfferHistorySaleAgreed and makeOfferPrivate.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "showOfferHistorySaleAgreed")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    /**
     * The capacity of 30 is the exact length of "GeneratedJsonAdapter(AdOffers)": 21 + 8 + 1
     * characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AdOffers").append(')') }

    override fun fromJson(reader: JsonReader): AdOffers {
        var bidders: List<Bidder>? = null
        var minimumIncrement: Int? = null
        var offers: List<Offer>? = null
        var showOfferHistorySaleAgreed: Boolean? = null
        var status: String? = null
        var makeOfferPrivate: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so its last occurrence wins.
            when (reader.selectName(options)) {
                0 -> bidders = nullableListOfBidderAdapter.fromJson(reader)
                1 -> minimumIncrement = nullableIntAdapter.fromJson(reader)
                2 -> offers = nullableListOfOfferAdapter.fromJson(reader)
                3 -> showOfferHistorySaleAgreed = nullableBooleanAdapter.fromJson(reader)
                4 -> status = nullableStringAdapter.fromJson(reader)
                5 -> makeOfferPrivate = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName has to run
                    // before skipValue drops the value, nested content included.
                    reader.skipValue()
                }
            }
        }
        // endObject checks for the closing brace; input that is not an object fails earlier, at
        // beginObject, and no AdOffers is built.
        reader.endObject()
        return AdOffers(
                bidders = bidders,
                minimumIncrement = minimumIncrement,
                offers = offers,
                showOfferHistorySaleAgreed = showOfferHistorySaleAgreed,
                status = status,
                makeOfferPrivate = makeOfferPrivate
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdOffers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields still go through their adapters, so a null status becomes "status": null
        // only when the writer serializes nulls; otherwise the name is dropped.
        writer.beginObject()
        writer.name("bidders")
        nullableListOfBidderAdapter.toJson(writer, value_.bidders)
        writer.name("minimumIncrement")
        nullableIntAdapter.toJson(writer, value_.minimumIncrement)
        writer.name("offers")
        nullableListOfOfferAdapter.toJson(writer, value_.offers)
        writer.name("showOfferHistorySaleAgreed")
        nullableBooleanAdapter.toJson(writer, value_.showOfferHistorySaleAgreed)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("makeOfferPrivate")
        nullableBooleanAdapter.toJson(writer, value_.makeOfferPrivate)
        writer.endObject()
    }
}
