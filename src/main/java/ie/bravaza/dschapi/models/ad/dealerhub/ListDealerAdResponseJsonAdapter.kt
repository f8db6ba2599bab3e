/*
 * Converts ListDealerAdResponse to and from a JSON object with the keys pagingCounts, dealer and
 * ads, handing each value to an adapter taken from the Moshi instance at construction. Reading
 * records which keys appeared and lays them over a default response, so missing keys keep their
 * defaults and explicit nulls become null. Writing emits all three keys in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ListDealerAdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ListDealerAdResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("pagingCounts", "dealer", "ads")

    private val nullablePagingCountsAdapter: JsonAdapter<PagingCounts?> =
        moshi.adapter(PagingCounts::class.java, emptySet(), "pagingCounts")
    private val nullableDealerAdapter: JsonAdapter<Dealer?> =
        moshi.adapter(Dealer::class.java, emptySet(), "dealer")
    /**
     * Types.newParameterizedType builds the List<MyAdsItem> type, so the element type survives
     * erasure and each array entry is read as a MyAdsItem.
     */
    private val nullableMutableListOfMyAdsItemAdapter: JsonAdapter<MutableList<MyAdsItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                MyAdsItem::class.java
            ), emptySet(), "ads"
        )

    override fun toString(): String = "GeneratedJsonAdapter(ListDealerAdResponse)"

    override fun fromJson(reader: JsonReader): ListDealerAdResponse {
        reader.beginObject()
        var pagingCounts: PagingCounts? = null
        var dealer: Dealer? = null
        var ads: MutableList<MyAdsItem>? = null
        var pagingCountsSet = false
        var dealerSet = false
        var adsSet = false

        while (reader.hasNext()) {
            // The branch indexes follow the key order in options, and -1 means a key that is not
            // in options; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    pagingCounts = nullablePagingCountsAdapter.fromJson(reader)
                    pagingCountsSet = true
                }
                1 -> {
                    dealer = nullableDealerAdapter.fromJson(reader)
                    dealerSet = true
                }
                2 -> {
                    ads = nullableMutableListOfMyAdsItemAdapter.fromJson(reader)
                    adsSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Fields absent from the JSON keep the defaults of a freshly built instance
        val baseResponse = ListDealerAdResponse()
        // For example, {"dealer":null} gives a null dealer, while pagingCounts and ads keep the
        // default instance's values.
        return baseResponse.copy(
            pagingCounts = if (pagingCountsSet) pagingCounts else baseResponse.pagingCounts,
            dealer = if (dealerSet) dealer else baseResponse.dealer,
            ads = if (adsSet) ads else baseResponse.ads
        )
    }

    override fun toJson(writer: JsonWriter, value: ListDealerAdResponse?) {
        // A null response can't be written here; callers who want a JSON null must wrap this
        // adapter with nullSafe().
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("pagingCounts")
        nullablePagingCountsAdapter.toJson(writer, value.pagingCounts)
        writer.name("dealer")
        nullableDealerAdapter.toJson(writer, value.dealer)
        writer.name("ads")
        nullableMutableListOfMyAdsItemAdapter.toJson(writer, value.ads)
        writer.endObject()
    }
}
