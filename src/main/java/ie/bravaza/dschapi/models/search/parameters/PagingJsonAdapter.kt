/*
 * Reads and writes Paging as a JSON object with from and pageSize, both handled by one Int
 * adapter. Each key may be absent, in which case Paging's default applies, but an explicit null
 * throws JsonDataException. Writing always emits both keys.
 */
package ie.bravaza.dschapi.models.search.parameters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PagingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Paging>() {
  private val options: JsonReader.Options = JsonReader.Options.of("from", "pageSize")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "from")

  override fun toString(): String = "GeneratedJsonAdapter(Paging)"

  override fun fromJson(reader: JsonReader): Paging {
    // No presence flags are needed: nulls are rejected below, so a null local after the loop means
    // the key was absent.
    var from: Int? = null
    var pageSize: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          from = intAdapter.fromJson(reader)
          // An explicit "from": null fails rather than falling back to the default.
          if (from == null) {
            throw JsonDataException("Non-null value 'from' was null at ${reader.path}")
          }
        }
        1 -> {
          pageSize = intAdapter.fromJson(reader)
          if (pageSize == null) {
            throw JsonDataException("Non-null value 'pageSize' was null at ${reader.path}")
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The Elvis operators fill absent fields from Paging(). For example, {"pageSize":20} gives
    // from 0 and pageSize 20, and {} gives Paging() unchanged.
    val result = Paging()
    return result.copy(
        from = from ?: result.from,
        pageSize = pageSize ?: result.pageSize
    )
  }

  /**
   * Writing a null Paging throws instead of emitting JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Paging?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    intAdapter.toJson(writer, value.from)
    writer.name("pageSize")
    intAdapter.toJson(writer, value.pageSize)
    writer.endObject()
  }
}
