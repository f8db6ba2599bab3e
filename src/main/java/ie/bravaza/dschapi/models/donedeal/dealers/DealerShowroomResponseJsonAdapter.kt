/*
 * Converts DealerShowroomResponse to and from JSON with Moshi. fromJson walks the object once,
 * matches each key against a fixed options table and hands the value to a per-type adapter, while
 * isSet flags record which keys appeared. It then builds the response from the three constructor
 * fields and sets status and statusMessage afterwards. toJson writes the same five keys in table
 * order.
 */
package ie.bravaza.dschapi.models.donedeal.dealers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvert
import ie.bravaza.dschapi.models.ad.donedeal.DoneDealDealer
import ie.bravaza.dschapi.models.search.donedeal.SearchPagingCounts

class DealerShowroomResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DealerShowroomResponse>() {
    /**
     * The position of each name here is the number selectName returns, so the when branches in
     * fromJson must follow this order; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ads", "pagingCounts",
            "motorDealer", "status", "statusMessage")

    private val nullableArrayListOfDoneDealAdvertAdapter:
            JsonAdapter<ArrayList<DoneDealAdvert>?> = moshi.adapter(Types.newParameterizedType(
            ArrayList::class.java, DoneDealAdvert::class.java), emptySet(), "ads")

    private val nullableSearchPagingCountsAdapter: JsonAdapter<SearchPagingCounts?> =
            moshi.adapter(SearchPagingCounts::class.java, emptySet(), "pagingCounts")

    private val nullableDoneDealDealerAdapter: JsonAdapter<DoneDealDealer?> =
            moshi.adapter(DoneDealDealer::class.java, emptySet(), "motorDealer")

    /**
     * One String adapter serves both status and statusMessage; the "status" argument only labels
     * it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): DealerShowroomResponse {
        var ads: ArrayList<DoneDealAdvert>? = null
        var pagingCounts: SearchPagingCounts? = null
        var motorDealer: DoneDealDealer? = null
        var status: String? = null
        var statusMessage: String? = null
        // These flags separate a key given as explicit null from a key that never appeared, which
        // instead falls back to the default value.
        var ads_isSet = false
        var pagingCounts_isSet = false
        var motorDealer_isSet = false
        var status_isSet = false
        var statusMessage_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ads = nullableArrayListOfDoneDealAdvertAdapter.fromJson(reader)
                    ads_isSet = true
                }
                1 -> {
                    pagingCounts = nullableSearchPagingCountsAdapter.fromJson(reader)
                    pagingCounts_isSet = true
                }
                2 -> {
                    motorDealer = nullableDoneDealDealerAdapter.fromJson(reader)
                    motorDealer_isSet = true
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_isSet = true
                }
                4 -> {
                    statusMessage = nullableStringAdapter.fromJson(reader)
                    statusMessage_isSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name in the reader, so the name is skipped
                    // first and then its value, with a nested object or array skipped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A default-built instance supplies the values for keys that did not appear; with the
        // constructor defaults these are all null.
        val result = DealerShowroomResponse()
        return DealerShowroomResponse(
                ads = if (ads_isSet) ads else result.ads,
                pagingCounts = if (pagingCounts_isSet) pagingCounts else result.pagingCounts,
                motorDealer = if (motorDealer_isSet) motorDealer else result.motorDealer
        ).apply {
            // status and statusMessage are not constructor parameters, so they are set on the
            // built object, and a missing key keeps the object's current value.
            this.status = if (status_isSet) status else this.status
            this.statusMessage = if (statusMessage_isSet) statusMessage else this.statusMessage
        }
    }

    override fun toJson(writer: JsonWriter, value: DealerShowroomResponse?) {
        // Null input throws; callers that need null support wrap this adapter with nullSafe(),
        // which writes null before reaching here.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in turn. Whether a null field appears as a null value or is dropped
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ads")
        nullableArrayListOfDoneDealAdvertAdapter.toJson(writer, value.ads)
        writer.name("pagingCounts")
        nullableSearchPagingCountsAdapter.toJson(writer, value.pagingCounts)
        writer.name("motorDealer")
        nullableDoneDealDealerAdapter.toJson(writer, value.motorDealer)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value.statusMessage)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(57)
            .append("GeneratedJsonAdapter(").append("DealerShowroomResponse").append(')')
            .toString()
}
