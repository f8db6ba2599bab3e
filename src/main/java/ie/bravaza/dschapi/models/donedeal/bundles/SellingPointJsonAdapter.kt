/*
 * Converts SellingPoint to and from a JSON object with the keys title, description and toolTip,
 * sending both strings through one nullable String adapter and the tooltip through Moshi's ToolTip
 * adapter. Reading fills locals and presence flags, then builds the result from a default
 * SellingPoint so that absent keys keep the constructor defaults.
 */
package ie.bravaza.dschapi.models.donedeal.bundles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SellingPointJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SellingPoint>() {
  /**
   * The indices 0, 1 and 2 that selectName returns follow this order, so the branches in fromJson
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "toolTip")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableToolTipAdapter: JsonAdapter<ToolTip?> = moshi.adapter(ToolTip::class.java,
      emptySet(), "toolTip")

  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("SellingPoint").append(')') }

  override fun fromJson(reader: JsonReader): SellingPoint {
    var title: String? = null
    // The flag separates a key that was present with a JSON null from a missing key, although both
    // end as null here because every constructor default is null.
    var titleSet: Boolean = false
    var description: String? = null
    var descriptionSet: Boolean = false
    var toolTip: ToolTip? = null
    var toolTipSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // title
          title = nullableStringAdapter.fromJson(reader)
          titleSet = true
        }
        1 -> {
          // description
          description = nullableStringAdapter.fromJson(reader)
          descriptionSet = true
        }
        2 -> {
          // toolTip
          toolTip = nullableToolTipAdapter.fromJson(reader)
          toolTipSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = SellingPoint()
    // Example: {"title":"A","extra":1} yields title "A" with description and toolTip null, and the
    // extra key is skipped.
    return result.copy(
      title = if (titleSet) title else result.title,
      description = if (descriptionSet) description else result.description,
      toolTip = if (toolTipSet) toolTip else result.toolTip
    )
  }

  override fun toJson(writer: JsonWriter, value: SellingPoint?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("toolTip")
    nullableToolTipAdapter.toJson(writer, value.toolTip)
    writer.endObject()
  }
}
