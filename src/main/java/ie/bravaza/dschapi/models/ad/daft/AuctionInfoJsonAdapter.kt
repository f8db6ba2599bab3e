/*
 * Maps AuctionInfo to and from a JSON object whose date, rawDate and address are all optional
 * strings. One nullable String adapter, requested once, handles all three keys in both directions.
 * fromJson accepts the keys in any order and leaves any missing or null key as null. toJson
 * rejects a null AuctionInfo and writes the three names in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuctionInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuctionInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "date",
            "rawDate",
            "address",
        )
    /**
     * Although labelled "date", this adapter is also used for rawDate and address.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "date",
        )

    override fun toString(): String = "GeneratedJsonAdapter(AuctionInfo)"

    override fun fromJson(reader: JsonReader): AuctionInfo {
        reader.beginObject()
        var date: String? = null
        var rawDate: String? = null
        var address: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are skipped, so the parse survives extra fields.
                    reader.skipValue()
                }
                0 -> date = nullableStringAdapter.fromJson(reader)
                1 -> rawDate = nullableStringAdapter.fromJson(reader)
                2 -> address = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An object with no matching keys, such as {}, produces an AuctionInfo with all three
        // fields null.
        return AuctionInfo(
            date = date,
            rawDate = rawDate,
            address = address,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        info: AuctionInfo?,
    ) {
        if (info == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        nullableStringAdapter.toJson(writer, info.date)
        writer.name("rawDate")
        nullableStringAdapter.toJson(writer, info.rawDate)
        writer.name("address")
        nullableStringAdapter.toJson(writer, info.address)
        writer.endObject()
    }
}
