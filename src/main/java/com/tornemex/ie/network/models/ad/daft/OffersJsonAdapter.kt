/*
 * Reads and writes the Offers JSON object through Moshi. fromJson matches keys against the options
 * table and records in a bit mask which of the first six properties appeared. It then calls the
 * Offers constructor directly when all six did, or otherwise a reflected defaults constructor
 * cached in constructorRef. toJson writes all seven properties in the same fixed order.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OffersJsonAdapter(moshi: Moshi) : JsonAdapter<Offers>() {
  /**
   * selectName returns a key's index in this list, so the order must match the when branches;
   * unlisted keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("awaitingBidders",
      "bookingDeposit", "highestOffer", "minimumIncrement", "minimumOfferAmount", "offersCount",
      "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "awaitingBidders")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "highestOffer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  @Volatile
  private var constructorRef: Constructor<Offers>? = null

  /**
   * 28 is the exact length of "GeneratedJsonAdapter(Offers)": 21 + 6 + 1.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Offers").append(')') }

  override fun fromJson(reader: JsonReader): Offers {
    // The Int fields start at 0, not null, because a missing value is still passed to the defaults
    // constructor, which then ignores it.
    var awaitingBidders: Int? = 0
    var bookingDeposit: Int? = 0
    var highestOffer: String? = null
    var minimumIncrement: Int? = 0
    var minimumOfferAmount: Int? = 0
    var offersCount: Int? = 0
    var status: String? = null
    // All bits are set to begin with; each of the first six fields clears its own bit when read,
    // bit 0 through bit 5.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          awaitingBidders = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("awaitingBidders", "awaitingBidders", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          bookingDeposit = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bookingDeposit", "bookingDeposit", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null is accepted and still clears bit 2, so it replaces the default,
          // unlike an absent key.
          highestOffer = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          minimumIncrement = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("minimumIncrement", "minimumIncrement", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          minimumOfferAmount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("minimumOfferAmount", "minimumOfferAmount", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          offersCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("offersCount", "offersCount", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        // Status clears no bit, so it never steers the constructor choice; a missing status is
        // reported by missingProperty when the result is built.
        6 -> {
          status = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("status", "status", reader)

        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 has only bits 0 to 5 cleared, so all six fields appeared; a missing offersCount keeps
    // bit 5, gives -32 and takes the reflective path.
    return if (mask == -64) {
      // Call fast constructor
      Offers(
          awaitingBidders = awaitingBidders!!,
          bookingDeposit = bookingDeposit!!,
          highestOffer = highestOffer,
          minimumIncrement = minimumIncrement!!,
          minimumOfferAmount = minimumOfferAmount!!,
          offersCount = offersCount!!,
          status = status ?: throw Util.missingProperty("status", "status", reader)
      )
    } else {
      // The seven declared parameter types are followed by the Int mask and the marker, as
      // Kotlin's default-argument constructor expects.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Offers> = this.constructorRef ?:
          Offers::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each parameter whose mask bit is still set takes its default value; the trailing null
      // fills the marker slot.
      localConstructor.newInstance(
          awaitingBidders,
          bookingDeposit,
          highestOffer,
          minimumIncrement,
          minimumOfferAmount,
          offersCount,
          status ?: throw Util.missingProperty("status", "status", reader),
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Offers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("awaitingBidders")
    intAdapter.toJson(writer, value_.awaitingBidders)
    writer.name("bookingDeposit")
    intAdapter.toJson(writer, value_.bookingDeposit)
    writer.name("highestOffer")
    nullableStringAdapter.toJson(writer, value_.highestOffer)
    writer.name("minimumIncrement")
    intAdapter.toJson(writer, value_.minimumIncrement)
    writer.name("minimumOfferAmount")
    intAdapter.toJson(writer, value_.minimumOfferAmount)
    writer.name("offersCount")
    intAdapter.toJson(writer, value_.offersCount)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
