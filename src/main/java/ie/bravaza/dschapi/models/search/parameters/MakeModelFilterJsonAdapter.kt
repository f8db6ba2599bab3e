/*
 * Reads and writes MakeModelFilter as a JSON object with make, model and trim. make goes through a
 * non-null String adapter and must be present and non-null, or a JsonDataException is thrown.
 * model and trim use flags that record whether their keys appeared, so absent keys keep the
 * constructor defaults. Writing always emits all three keys in a fixed order.
 */
package ie.bravaza.dschapi.models.search.parameters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MakeModelFilterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MakeModelFilter>() {
  /**
   * Indices 0 to 2 returned by selectName follow this order and drive the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("make", "model", "trim")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "make")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "model")

  override fun toString(): String = "GeneratedJsonAdapter(MakeModelFilter)"

  override fun fromJson(reader: JsonReader): MakeModelFilter {
    // make needs no flag because it has no default: a null value after the loop can only mean the
    // key never appeared, since an explicit null throws at once.
    var make: String? = null
    var model: String? = null
    var trim: String? = null
    var model_set = false
    var trim_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          make = stringAdapter.fromJson(reader)
          // A present-but-null make fails here, naming its JSON path.
          if (make == null) {
            throw JsonDataException("Non-null value 'make' was null at ${reader.path}")
          }
        }
        1 -> {
          model = nullableStringAdapter.fromJson(reader)
          model_set = true
        }
        2 -> {
          trim = nullableStringAdapter.fromJson(reader)
          trim_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check catches a make key that never appeared. It runs after the whole object is
    // consumed, so the error path points past that object.
    if (make == null) {
      throw JsonDataException("Required property 'make' missing at ${reader.path}")
    }
    // The object is built with make alone, and the copy then applies model and trim only if they
    // were seen. For example, {"make":"Ford"} yields model and trim equal to the constructor
    // defaults.
    val result = MakeModelFilter(
        make = make
    )
    return result.copy(
        model = if (model_set) model else result.model,
        trim = if (trim_set) trim else result.trim
    )
  }

  /**
   * Writing null throws; a nullable MakeModelFilter must go through nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: MakeModelFilter?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("make")
    stringAdapter.toJson(writer, value.make)
    writer.name("model")
    nullableStringAdapter.toJson(writer, value.model)
    writer.name("trim")
    nullableStringAdapter.toJson(writer, value.trim)
    writer.endObject()
  }
}
