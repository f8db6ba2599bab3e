/*
 * Converts Badge to and from JSON with Moshi, handling only the icon key; id, displayName and
 * showBadge keep their defaults on read and are never written.
 */
package ie.bravaza.dschapi.models.donedeal.bundles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BadgeJsonAdapter(
  moshi: Moshi
): JsonAdapter<Badge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "icon")

  override fun fromJson(reader: JsonReader): Badge {
    var icon: String? = null
    // Records whether the key appeared, so an explicit "icon": null can be told apart from a
    // missing key; both give null here because the default is null.
    var icon_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          icon = nullableStringAdapter.fromJson(reader)
          icon_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys, including id and showBadge, are consumed with their whole value so the
          // loop stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Badge().apply {
      this.icon = if (icon_set) icon else this.icon
    }
  }

  override fun toJson(writer: JsonWriter, value: Badge?) {
    if (value == null) {
      // Only non-null badges are accepted; a field that may hold null needs this adapter wrapped
      // with nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Badge").append(')') }
}
