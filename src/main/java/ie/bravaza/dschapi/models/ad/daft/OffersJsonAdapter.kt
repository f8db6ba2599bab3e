/*
 * Converts Offers to and from JSON objects with Moshi. fromJson reads the object's names once and
 * matches each one by index against a fixed name table. It reads each value with the adapter for
 * that property's type, builds the instance from the required status, and then copies in whichever
 * other properties were present. toJson writes all seven properties back in a fixed order. The
 * three child adapters are built once per adapter instance from the Moshi passed in.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OffersJsonAdapter(moshi: Moshi) : JsonAdapter<Offers>() {
    /**
     * The order of names here fixes the indices that fromJson matches, with awaitingBidders at 0
     * and status at 6; reordering this list without renumbering the when branches would send
     * values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("awaitingBidders", "bookingDeposit", "highestOffer", "minimumIncrement", "minimumOfferAmount", "offersCount", "status")
    /**
     * This one adapter reads and writes all five Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "awaitingBidders")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "highestOffer")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(Offers)"
    override fun fromJson(reader: JsonReader): Offers {
        reader.beginObject()
        var awaitingBidders: Int? = null
        var status: String? = null
        var highestOffer: String? = null
        var minimumIncrement: Int? = null
        var minimumOfferAmount: Int? = null
        var offersCount: Int? = null
        // Lets fromJson tell an explicit JSON null for highestOffer apart from an absent key,
        // since both leave highestOffer null.
        var highestOfferSet: Int = 0 // bitfield *not* total count of properties!
        var bookingDeposit: Int? = null

        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for any other name; a
            // repeated name overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(this.options)) {
                0 -> awaitingBidders = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'awaitingBidders' was null at ${reader.path}")

                1 -> bookingDeposit = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookingDeposit' was null at ${reader.path}")

                2 -> {
                    highestOffer = this.nullableStringAdapter.fromJson(reader)
                    highestOfferSet = 1 // set bitfield
                }
                3 -> minimumIncrement = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'minimumIncrement' was null at ${reader.path}")

                4 -> minimumOfferAmount = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'minimumOfferAmount' was null at ${reader.path}")

                5 -> offersCount = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'offersCount' was null at ${reader.path}")

                6 -> status = this.stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'status' was null at ${reader.path}")

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only status is required. For example, {"status":"x","highestOffer":null} yields
        // highestOffer null whatever the constructor default is, because highestOfferSet is 1. An
        // object lacking status reaches the throw below only after the whole object has been
        // consumed.
        if (status != null) {
            // All parameters (except any optional ones) are non-null, construct the instance using the constructor.
            var result: Offers = Offers(
                status = status
            )

            // Properties absent from the JSON keep the constructor defaults.
            return result.copy(
                awaitingBidders = awaitingBidders ?: result.awaitingBidders,
                bookingDeposit = bookingDeposit ?: result.bookingDeposit,
                highestOffer = if (highestOfferSet == 0) result.highestOffer else highestOffer,
                minimumIncrement = minimumIncrement ?: result.minimumIncrement,
                minimumOfferAmount = minimumOfferAmount ?: result.minimumOfferAmount,
                offersCount = offersCount ?: result.offersCount
            )
        }

        throw JsonDataException("Required property 'status' missing at ${reader.path}")
    }

    /**
     * Every property is written, including a null highestOffer, so the output always has all seven
     * names in options order; a null Offers is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Offers?) {
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("awaitingBidders")
        this.intAdapter.toJson(writer, value.awaitingBidders)
        writer.name("bookingDeposit")
        this.intAdapter.toJson(writer, value.bookingDeposit)
        writer.name("highestOffer")
        this.nullableStringAdapter.toJson(writer, value.highestOffer)
        writer.name("minimumIncrement")
        this.intAdapter.toJson(writer, value.minimumIncrement)
        writer.name("minimumOfferAmount")
        this.intAdapter.toJson(writer, value.minimumOfferAmount)
        writer.name("offersCount")
        this.intAdapter.toJson(writer, value.offersCount)
        writer.name("status")
        this.stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
