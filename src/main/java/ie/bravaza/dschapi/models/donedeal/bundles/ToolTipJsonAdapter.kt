/*
 * Reads and writes ToolTip as a JSON object with name, title and description, all through one
 * nullable String adapter. fromJson records which keys appeared and copies only those onto a
 * default ToolTip, while toJson always emits the three names in a fixed order.
 */
package ie.bravaza.dschapi.models.donedeal.bundles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ToolTipJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ToolTip>() {
  /**
   * selectName returns the position in this list, 0 for name through 2 for description, or -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("ToolTip").append(')') }

  override fun fromJson(reader: JsonReader): ToolTip {
    var name: String? = null
    var nameSet: Boolean = false
    var title: String? = null
    var titleSet: Boolean = false
    var description: String? = null
    var descriptionSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        1 -> {
          // title
          title = nullableStringAdapter.fromJson(reader)
          titleSet = true
        }
        2 -> {
          // description
          description = nullableStringAdapter.fromJson(reader)
          descriptionSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested arrays or objects, so the reader
          // stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = ToolTip()
    // Example: {"name":"n"} yields name "n" with title and description left at ToolTip()'s
    // defaults.
    return result.copy(
      name = if (nameSet) name else result.name,
      title = if (titleSet) title else result.title,
      description = if (descriptionSet) description else result.description
    )
  }

  override fun toJson(writer: JsonWriter, value: ToolTip?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
