/*
 * Converts SearchPagingCounts to and from a JSON object whose eight keys match the property names,
 * using one Int adapter from Moshi for every field. fromJson reads the object once and matches
 * each key by its index in options. It then builds the instance, taking the class default for any
 * absent key. toJson writes all eight keys in a fixed order. The index of each name in options
 * must stay in step with the branch numbers in fromJson.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchPagingCountsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchPagingCounts>() {
  /**
   * selectName returns a position in this list, so 0 means total and 7 means tradeCount;
   * reordering these names changes which branch handles which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total",
      "displayValue", "searchRequestPageSize", "paginationPageSize", "nextStart",
      "previousStart", "privateCount", "tradeCount")

  /**
   * One adapter is shared by all eight fields because they are all Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "total")

  override fun toString(): String = "GeneratedJsonAdapter(SearchPagingCounts)"

  override fun fromJson(reader: JsonReader): SearchPagingCounts {
    // A null local means the key has not appeared yet; an explicit JSON null is rejected below
    // rather than stored here.
    var total: Int? = null
    var displayValue: Int? = null
    var searchRequestPageSize: Int? = null
    var paginationPageSize: Int? = null
    var nextStart: Int? = null
    var previousStart: Int? = null
    var privateCount: Int? = null
    var tradeCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null such as {"total": null} throws JsonDataException with the reader path
        // instead of falling back to 0.
        0 -> total = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'total' was null at ${reader.path}")
        1 -> displayValue = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'displayValue' was null at ${reader.path}")
        2 -> searchRequestPageSize = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'searchRequestPageSize' was null at ${reader.path}")
        3 -> paginationPageSize = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'paginationPageSize' was null at ${reader.path}")
        4 -> nextStart = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'nextStart' was null at ${reader.path}")
        5 -> previousStart = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'previousStart' was null at ${reader.path}")
        6 -> privateCount = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'privateCount' was null at ${reader.path}")
        7 -> tradeCount = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'tradeCount' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value unread; skipValue consumes it, including any
          // nested object or array, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys take the constructor default of 0, so {"total": 5} gives total 5 and every
    // other field 0. Each fallback builds a throwaway SearchPagingCounts just to read that
    // default.
    return SearchPagingCounts(
        total = total ?: SearchPagingCounts().total,
        displayValue = displayValue ?: SearchPagingCounts().displayValue,
        searchRequestPageSize = searchRequestPageSize ?: SearchPagingCounts().searchRequestPageSize,
        paginationPageSize = paginationPageSize ?: SearchPagingCounts().paginationPageSize,
        nextStart = nextStart ?: SearchPagingCounts().nextStart,
        previousStart = previousStart ?: SearchPagingCounts().previousStart,
        privateCount = privateCount ?: SearchPagingCounts().privateCount,
        tradeCount = tradeCount ?: SearchPagingCounts().tradeCount
    )
  }

  /**
   * Writes every field, zeros included, so the output always has all eight keys; a null value
   * throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: SearchPagingCounts?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("displayValue")
    intAdapter.toJson(writer, value.displayValue)
    writer.name("searchRequestPageSize")
    intAdapter.toJson(writer, value.searchRequestPageSize)
    writer.name("paginationPageSize")
    intAdapter.toJson(writer, value.paginationPageSize)
    writer.name("nextStart")
    intAdapter.toJson(writer, value.nextStart)
    writer.name("previousStart")
    intAdapter.toJson(writer, value.previousStart)
    writer.name("privateCount")
    intAdapter.toJson(writer, value.privateCount)
    writer.name("tradeCount")
    intAdapter.toJson(writer, value.tradeCount)
    writer.endObject()
  }
}
