/*
 * Maps DealerDirectoryRequest to and from a JSON object with the keys from, pageSize, geolat,
 * geolon and dealerRestrict, using Moshi's Int, Long and Boolean adapters. Reading accepts keys in
 * any order, skips unknown ones, rejects explicit nulls and fills missing keys from a
 * default-constructed request. Writing always emits all five keys in declaration order.
 */
package ie.bravaza.dschapi.models.donedeal.dealers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DealerDirectoryRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DealerDirectoryRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("from", "pageSize", "geolat",
      "geolon", "dealerRestrict")

  /**
   * The last argument only names the field in error messages; this same Int adapter also serves
   * pageSize, just as longAdapter also serves geolon.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "from")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "geolat")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "dealerRestrict")

  override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("DealerDirectoryRequest").append(')') }

  override fun fromJson(reader: JsonReader): DealerDirectoryRequest {
    // Null in these locals means the key has not been seen; a key that is present can never leave
    // a null, since each branch throws on a JSON null.
    var from: Int? = null
    var pageSize: Int? = null
    var geolat: Long? = null
    var geolon: Long? = null
    var dealerRestrict: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"from":null} fails with "Non-null value 'from' was null at $.from" instead of
        // falling back to 0.
        0 -> {
          // from
          from = intAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'from' was null at ${reader.path}")
        }
        1 -> {
          // pageSize
          pageSize = intAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'pageSize' was null at ${reader.path}")
        }
        2 -> {
          // geolat
          geolat = longAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'geolat' was null at ${reader.path}")
        }
        3 -> {
          // geolon
          geolon = longAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'geolon' was null at ${reader.path}")
        }
        4 -> {
          // dealerRestrict
          dealerRestrict = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'dealerRestrict' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = DealerDirectoryRequest()
    // Example: {"pageSize":20} builds from 0, pageSize 20, geolat 0, geolon 0 and dealerRestrict
    // false; the result comes from the constructor because this class has no copy().
    return DealerDirectoryRequest(
      from = from ?: result.from,
      pageSize = pageSize ?: result.pageSize,
      geolat = geolat ?: result.geolat,
      geolon = geolon ?: result.geolon,
      dealerRestrict = dealerRestrict ?: result.dealerRestrict
    )
  }

  override fun toJson(writer: JsonWriter, value: DealerDirectoryRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    intAdapter.toJson(writer, value.from)
    writer.name("pageSize")
    intAdapter.toJson(writer, value.pageSize)
    writer.name("geolat")
    longAdapter.toJson(writer, value.geolat)
    writer.name("geolon")
    longAdapter.toJson(writer, value.geolon)
    writer.name("dealerRestrict")
    booleanAdapter.toJson(writer, value.dealerRestrict)
    writer.endObject()
  }
}
