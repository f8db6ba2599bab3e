/*
 * Reads and writes FranchiseFilterValues as a JSON object. The displayLabel string and the
 * franchises list are handed to adapters fetched from the given Moshi, and each list element goes
 * through whatever adapter Moshi holds for Franchise. Reading starts from a default instance and
 * copies in each recognised key.
 */
package ie.bravaza.dschapi.models.donedeal.dealers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FranchiseFilterValuesJsonAdapter(moshi: Moshi) : JsonAdapter<FranchiseFilterValues>() {

  /**
   * The order here sets the indices selectName returns: 0 for displayLabel and 1 for franchises,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayLabel", "franchises")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayLabel")

  private val nullableListOfFranchiseAdapter: JsonAdapter<List<Franchise>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Franchise::class.java),
      emptySet(), "franchises")

  override fun toString(): String = "GeneratedJsonAdapter(FranchiseFilterValues)"

  override fun fromJson(reader: JsonReader): FranchiseFilterValues {
    var result: FranchiseFilterValues = FranchiseFilterValues()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the value read before it, and a JSON null is stored as null.
        0 -> result = result.copy(displayLabel = nullableStringAdapter.fromJson(reader))
        1 -> result = result.copy(franchises = nullableListOfFranchiseAdapter.fromJson(reader))
        else -> {
          // An unrecognised key is dropped together with its value, so extra fields in the payload
          // never make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return result
  }

  override fun toJson(writer: JsonWriter, value: FranchiseFilterValues?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayLabel")
    nullableStringAdapter.toJson(writer, value.displayLabel)
    writer.name("franchises")
    nullableListOfFranchiseAdapter.toJson(writer, value.franchises)
    writer.endObject()
  }
}
