/*
 * Converts PriceHistory to and from a JSON object with Moshi, using one shared String adapter for
 * all four fields. fromJson walks the object's keys and matches each against the options table by
 * index. It skips keys it does not know. Once the object closes, it builds the PriceHistory and
 * throws JsonDataException if any field was absent or null. toJson refuses a null value and writes
 * the four keys in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PriceHistoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PriceHistory>() {
  /**
   * Positions 0 to 3 here must match the branches of the when in fromJson, so reordering one
   * requires reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "price", "direction",
      "priceDifference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

  public override fun toString(): String = "GeneratedJsonAdapter(PriceHistory)"

  public override fun fromJson(reader: JsonReader): PriceHistory {
    reader.beginObject()
    var date: String? = null
    var price: String? = null
    var direction: String? = null
    var priceDifference: String? = null
    while (reader.hasNext()) {
      // selectName returns the matching option index, or -1 for an unlisted key, and a repeated
      // key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> date = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'date' was null at ${reader.path}")
        1 -> price = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'price' was null at ${reader.path}")
        2 -> direction = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'direction' was null at ${reader.path}")
        3 -> priceDifference = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'priceDifference' was null at ${reader.path}")
        -1 -> {
          // An unmatched name is not consumed by selectName, so both the name and its value must
          // be skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-field checks run only after endObject, so an object lacking only "price" still
    // parses every other key before failing here.
    return PriceHistory(
        date = date ?: throw JsonDataException("Required property 'date' missing at ${reader.path}"),
        price = price ?: throw JsonDataException("Required property 'price' missing at ${reader.path}"),
        direction = direction ?: throw JsonDataException("Required property 'direction' missing at ${reader.path}"),
        priceDifference = priceDifference ?: throw JsonDataException("Required property 'priceDifference' missing at ${reader.path}")
    )
  }

  public override fun toJson(writer: JsonWriter, value: PriceHistory?) {
    // Callers that write a nullable PriceHistory must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("price")
    stringAdapter.toJson(writer, value.price)
    writer.name("direction")
    stringAdapter.toJson(writer, value.direction)
    writer.name("priceDifference")
    stringAdapter.toJson(writer, value.priceDifference)
    writer.endObject()
  }
}
