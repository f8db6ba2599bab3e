/*
 * Converts Photo to and from a JSON object with Moshi, using one key per Photo property. Reading
 * matches each key against a fixed name table and skips unknown keys. For each nullable string it
 * also keeps a flag recording whether its key appeared. Only after the whole object is read does
 * it build a default Photo, overwriting just the properties whose keys were present, so absent
 * keys keep the class defaults. Writing emits every property in a fixed order and rejects a null
 * Photo.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhotoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Photo>() {
  /**
   * selectName returns the index of a key in this list, so this order must match the numbered
   * branches in fromJson. Reordering it would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("id", "large", "largeWebp", "medium", "mediumWebp", "name", "small", "small2",
      "small2Webp", "smallWebp", "sortOrder", "xLarge", "xLargeWebp")

  /**
   * Non-null Int adapter shared by id and sortOrder. A JSON null for either throws
   * JsonDataException instead of falling back to 0.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "large")

  /**
   * Used only for name, which must not be null in the JSON.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  override fun toString(): String = "GeneratedJsonAdapter(Photo)"

  override fun fromJson(reader: JsonReader): Photo {
    reader.beginObject()
    var id: Int? = null
    var large: String? = null
    var largeSet = false
    var largeWebp: String? = null
    var largeWebpSet = false
    var medium: String? = null
    var mediumSet = false
    var mediumWebp: String? = null
    var mediumWebpSet = false
    var name: String? = null
    var small: String? = null
    var smallSet = false
    var small2: String? = null
    var small2Set = false
    var small2Webp: String? = null
    var small2WebpSet = false
    var smallWebp: String? = null
    var smallWebpSet = false
    var sortOrder: Int? = null
    var xLarge: String? = null
    var xLargeSet = false
    var xLargeWebp: String? = null
    var xLargeWebpSet = false
    while (reader.hasNext()) {
      // -1 means the key is not in options, so both the name and its value are skipped and the
      // reader stays aligned on the next key.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _fromJson = this.intAdapter.fromJson(reader)
          if (_fromJson == null) {
            throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
          } else {
            id = _fromJson
          }
        }
        // The Set flag separates an explicit JSON null from a missing key. An explicit null still
        // overwrites the property, while a missing key leaves its default.
        1 -> {
          large = this.nullableStringAdapter.fromJson(reader)
          largeSet = true
        }
        2 -> {
          largeWebp = this.nullableStringAdapter.fromJson(reader)
          largeWebpSet = true
        }
        3 -> {
          medium = this.nullableStringAdapter.fromJson(reader)
          mediumSet = true
        }
        4 -> {
          mediumWebp = this.nullableStringAdapter.fromJson(reader)
          mediumWebpSet = true
        }
        5 -> {
          val _fromJson = this.stringAdapter.fromJson(reader)
          if (_fromJson == null) {
            throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
          } else {
            name = _fromJson
          }
        }
        6 -> {
          small = this.nullableStringAdapter.fromJson(reader)
          smallSet = true
        }
        7 -> {
          small2 = this.nullableStringAdapter.fromJson(reader)
          small2Set = true
        }
        8 -> {
          small2Webp = this.nullableStringAdapter.fromJson(reader)
          small2WebpSet = true
        }
        9 -> {
          smallWebp = this.nullableStringAdapter.fromJson(reader)
          smallWebpSet = true
        }
        10 -> {
          val _fromJson = this.intAdapter.fromJson(reader)
          if (_fromJson == null) {
            throw JsonDataException("Non-null value 'sortOrder' was null at ${reader.path}")
          } else {
            sortOrder = _fromJson
          }
        }
        11 -> {
          xLarge = this.nullableStringAdapter.fromJson(reader)
          xLargeSet = true
        }
        12 -> {
          xLargeWebp = this.nullableStringAdapter.fromJson(reader)
          xLargeWebpSet = true
        }
      }
    }
    reader.endObject()
    // Built only after the reader finishes, so a key that appears twice keeps the last value read.
    val result = Photo()
    // id, name and sortOrder use null to mean "not seen", since their JSON values cannot be null.
    // For example, with no id key the result keeps 0.
    result.id = id ?: result.id
    if (largeSet) {
      result.large = large
    }
    if (largeWebpSet) {
      result.largeWebp = largeWebp
    }
    if (mediumSet) {
      result.medium = medium
    }
    if (mediumWebpSet) {
      result.mediumWebp = mediumWebp
    }
    result.name = name ?: result.name
    if (smallSet) {
      result.small = small
    }
    if (small2Set) {
      result.small2 = small2
    }
    if (small2WebpSet) {
      result.small2Webp = small2Webp
    }
    // When smallWebp is absent, the right side goes through the getter. For example, small "s.jpg"
    // with no smallWebp stores "s.jpg" in the smallWebp field.
    result.smallWebp = if (smallWebpSet) smallWebp else result.smallWebp
    result.sortOrder = sortOrder ?: result.sortOrder
    if (xLargeSet) {
      result.xLarge = xLarge
    }
    if (xLargeWebpSet) {
      result.xLargeWebp = xLargeWebp
    }
    return result
  }

  /**
   * Writes the keys in the same order as options, each through its own adapter, between
   * beginObject and endObject.
   */
  override fun toJson(writer: JsonWriter, value: Photo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value.id)
    writer.name("large")
    this.nullableStringAdapter.toJson(writer, value.large)
    writer.name("largeWebp")
    this.nullableStringAdapter.toJson(writer, value.largeWebp)
    writer.name("medium")
    this.nullableStringAdapter.toJson(writer, value.medium)
    writer.name("mediumWebp")
    this.nullableStringAdapter.toJson(writer, value.mediumWebp)
    writer.name("name")
    this.stringAdapter.toJson(writer, value.name)
    writer.name("small")
    this.nullableStringAdapter.toJson(writer, value.small)
    writer.name("small2")
    this.nullableStringAdapter.toJson(writer, value.small2)
    writer.name("small2Webp")
    this.nullableStringAdapter.toJson(writer, value.small2Webp)
    // Reads through the smallWebp getter, so the small URL is written here when no WebP value is
    // stored.
    writer.name("smallWebp")
    this.nullableStringAdapter.toJson(writer, value.smallWebp)
    writer.name("sortOrder")
    this.intAdapter.toJson(writer, value.sortOrder)
    writer.name("xLarge")
    this.nullableStringAdapter.toJson(writer, value.xLarge)
    writer.name("xLargeWebp")
    this.nullableStringAdapter.toJson(writer, value.xLargeWebp)
    writer.endObject()
  }
}
