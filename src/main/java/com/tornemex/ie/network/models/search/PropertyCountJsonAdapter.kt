/*
 * Converts PropertyCount to and from JSON with Moshi, sharing a single int adapter across all nine
 * count fields. fromJson keeps one nullable local per field so it can tell an absent key from a
 * value. It fills them in one pass over the object and builds the result only after endObject,
 * throwing for the first field still unset. toJson writes all nine keys in constructor order and
 * needs no per-field null handling, since every field is a plain Int.
 */
package com.tornemex.ie.network.models.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PropertyCountJsonAdapter(moshi: Moshi) : JsonAdapter<PropertyCount>() {
  /**
   * Positions 0 through 8 in this list are the numbers selectName returns, so each when branch
   * below is tied to its name by place; inserting a key in the middle shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("residentialForSale", "residentialForRent", "sharing",
      "commercialForSale", "commercialToRent", "parkingForSale", "parkingToRent", "newHomes", "holidayHomes")

  /**
   * javaPrimitiveType is non-null for Int, so the !! cannot fail here; it selects the primitive
   * int adapter, which all nine fields share because they have the same type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "residentialForSale")

  /**
   * 35 matches the result: 21 prefix characters, 13 for PropertyCount and one closing parenthesis.
   */
  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("PropertyCount").append(')') }

  override fun fromJson(reader: JsonReader): PropertyCount {
    // A nullable local marks a field as not yet seen, so null after the loop means the key never
    // appeared.
    var residentialForSale: Int? = null
    var residentialForRent: Int? = null
    var sharing: Int? = null
    var commercialForSale: Int? = null
    var commercialToRent: Int? = null
    var parkingForSale: Int? = null
    var parkingToRent: Int? = null
    var newHomes: Int? = null
    var holidayHomes: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch order does not matter in a when on an Int, so the -1 case listed first behaves as
      // it would if listed last.
      when (reader.selectName(options)) {
        -1 -> {
          // Any key outside the nine names has both its name and value skipped, so the reader
          // stays positioned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier count, and this null check throws at once
          // instead of waiting for the final checks.
          residentialForSale = intAdapter.fromJson(reader)
          if (residentialForSale == null) throw unexpectedNull("residentialForSale", "residentialForSale", reader)
        }
        1 -> {
          residentialForRent = intAdapter.fromJson(reader)
          if (residentialForRent == null) throw unexpectedNull("residentialForRent", "residentialForRent", reader)
        }
        2 -> {
          sharing = intAdapter.fromJson(reader)
          if (sharing == null) throw unexpectedNull("sharing", "sharing", reader)
        }
        3 -> {
          commercialForSale = intAdapter.fromJson(reader)
          if (commercialForSale == null) throw unexpectedNull("commercialForSale", "commercialForSale", reader)
        }
        4 -> {
          commercialToRent = intAdapter.fromJson(reader)
          if (commercialToRent == null) throw unexpectedNull("commercialToRent", "commercialToRent", reader)
        }
        5 -> {
          parkingForSale = intAdapter.fromJson(reader)
          if (parkingForSale == null) throw unexpectedNull("parkingForSale", "parkingForSale", reader)
        }
        6 -> {
          parkingToRent = intAdapter.fromJson(reader)
          if (parkingToRent == null) throw unexpectedNull("parkingToRent", "parkingToRent", reader)
        }
        7 -> {
          newHomes = intAdapter.fromJson(reader)
          if (newHomes == null) throw unexpectedNull("newHomes", "newHomes", reader)
        }
        8 -> {
          holidayHomes = intAdapter.fromJson(reader)
          if (holidayHomes == null) throw unexpectedNull("holidayHomes", "holidayHomes", reader)
        }
      }
    }
    reader.endObject()
    // The elvis checks run in argument order, so an empty object {} fails on residentialForSale
    // first; if only holidayHomes is missing, the other eight pass and missingProperty names
    // holidayHomes.
    return PropertyCount(
        residentialForSale = residentialForSale ?: throw missingProperty("residentialForSale",
            "residentialForSale", reader),
        residentialForRent = residentialForRent ?: throw missingProperty("residentialForRent",
            "residentialForRent", reader),
        sharing = sharing ?: throw missingProperty("sharing", "sharing", reader),
        commercialForSale = commercialForSale ?: throw missingProperty("commercialForSale",
            "commercialForSale", reader),
        commercialToRent = commercialToRent ?: throw missingProperty("commercialToRent",
            "commercialToRent", reader),
        parkingForSale = parkingForSale ?: throw missingProperty("parkingForSale", "parkingForSale",
            reader),
        parkingToRent = parkingToRent ?: throw missingProperty("parkingToRent", "parkingToRent",
            reader),
        newHomes = newHomes ?: throw missingProperty("newHomes", "newHomes", reader),
        holidayHomes = holidayHomes ?: throw missingProperty("holidayHomes", "holidayHomes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PropertyCount?) {
    // Only the whole value is checked for null when writing, because the Int properties themselves
    // cannot hold null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, so a read followed by a write keeps
    // that layout but drops any unknown input keys.
    writer.beginObject()
    writer.name("residentialForSale")
    intAdapter.toJson(writer, value_.residentialForSale)
    writer.name("residentialForRent")
    intAdapter.toJson(writer, value_.residentialForRent)
    writer.name("sharing")
    intAdapter.toJson(writer, value_.sharing)
    writer.name("commercialForSale")
    intAdapter.toJson(writer, value_.commercialForSale)
    writer.name("commercialToRent")
    intAdapter.toJson(writer, value_.commercialToRent)
    writer.name("parkingForSale")
    intAdapter.toJson(writer, value_.parkingForSale)
    writer.name("parkingToRent")
    intAdapter.toJson(writer, value_.parkingToRent)
    writer.name("newHomes")
    intAdapter.toJson(writer, value_.newHomes)
    writer.name("holidayHomes")
    intAdapter.toJson(writer, value_.holidayHomes)
    writer.endObject()
  }
}
