/*
 * Reads and writes PagingCounts as a JSON object with Moshi, using one boxed Int adapter for all
 * five fields. fromJson matches keys by their position in the name table and records which keys
 * appeared. It then copies those values onto a default PagingCounts, while unknown keys are
 * skipped. toJson writes all five fields in table order.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PagingCountsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PagingCounts>() {
  /**
   * Branch numbers in fromJson follow this order, so the table and the branches must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayValue", "privateCount",
      "total", "tradeCount", "nextStart")

  /**
   * javaObjectType selects the boxed Integer, so a JSON null is accepted and stored as null
   * instead of stopping the read.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "displayValue")

  override fun toString(): String = "GeneratedJsonAdapter(PagingCounts)"

  override fun fromJson(reader: JsonReader): PagingCounts {
    reader.beginObject()
    var displayValue: Int? = null
    var privateCount: Int? = null
    var total: Int? = null
    var tradeCount: Int? = null
    var nextStart: Int? = null
    var displayValueIsSet = false
    var privateCountIsSet = false
    var totalIsSet = false
    var tradeCountIsSet = false
    var nextStartIsSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          displayValue = nullableIntAdapter.fromJson(reader)
          displayValueIsSet = true
        }
        1 -> {
          privateCount = nullableIntAdapter.fromJson(reader)
          privateCountIsSet = true
        }
        2 -> {
          total = nullableIntAdapter.fromJson(reader)
          totalIsSet = true
        }
        3 -> {
          tradeCount = nullableIntAdapter.fromJson(reader)
          tradeCountIsSet = true
        }
        4 -> {
          nextStart = nullableIntAdapter.fromJson(reader)
          nextStartIsSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every default is null, so an absent key and an explicit null give the same result; the flags
    // only make a difference if a default is changed. Example: {"total":12} gives total 12 and the
    // other four fields null.
    val counts = PagingCounts()
    return counts.copy(
        displayValue = if (displayValueIsSet) displayValue else counts.displayValue,
        privateCount = if (privateCountIsSet) privateCount else counts.privateCount,
        total = if (totalIsSet) total else counts.total,
        tradeCount = if (tradeCountIsSet) tradeCount else counts.tradeCount,
        nextStart = if (nextStartIsSet) nextStart else counts.nextStart
    )
  }

  /**
   * A null PagingCounts is refused; null fields are passed to the writer, whose serializeNulls
   * setting decides whether they are emitted.
   */
  override fun toJson(writer: JsonWriter, value_: PagingCounts?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayValue")
    nullableIntAdapter.toJson(writer, value_.displayValue)
    writer.name("privateCount")
    nullableIntAdapter.toJson(writer, value_.privateCount)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.name("tradeCount")
    nullableIntAdapter.toJson(writer, value_.tradeCount)
    writer.name("nextStart")
    nullableIntAdapter.toJson(writer, value_.nextStart)
    writer.endObject()
  }
}
