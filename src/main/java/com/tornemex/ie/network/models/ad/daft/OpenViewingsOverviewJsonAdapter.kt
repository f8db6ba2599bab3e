/*
 * Converts OpenViewingsOverview to and from JSON, mapping the viewings property to the key
 * "details" in both directions. The list is decoded through an OpenViewing list adapter built from
 * a parameterized type. A mask records whether that list was present. When it is absent, a
 * reflected defaults constructor cached in constructorRef supplies the class's empty-list default.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OpenViewingsOverviewJsonAdapter(moshi: Moshi) : JsonAdapter<OpenViewingsOverview>() {
  /**
   * The JSON key is "details", not the property name viewings.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("summary", "details")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "summary")

  private val listOfOpenViewingAdapter: JsonAdapter<List<OpenViewing>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OpenViewing::class.java),
      emptySet(), "viewings")

  @Volatile
  private var constructorRef: Constructor<OpenViewingsOverview>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OpenViewingsOverview").append(')') }

  override fun fromJson(reader: JsonReader): OpenViewingsOverview {
    var summary: String? = null
    var viewings: List<OpenViewing>? = null
    // Only bit 1, for viewings, is ever cleared; summary has no default, so its bit 0 stays set.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary",
              reader)
        }
        1 -> {
          // Errors report both names: the property viewings and the JSON key details.
          viewings = listOfOpenViewingAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("viewings", "details", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 is all bits set except bit 1, meaning details was read; a missing details leaves mask at
    // -1 and goes to the reflective constructor.
    return if (mask == -3) {
      // Call fast constructor
      OpenViewingsOverview(
          summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
          viewings = viewings as List<OpenViewing>
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OpenViewingsOverview> = this.constructorRef ?:
          OpenViewingsOverview::class.java.getDeclaredConstructor(String::class.java,
              List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 1 still set, the null viewings is ignored and the constructor uses emptyList()
      // instead.
      localConstructor.newInstance(
          summary ?: throw Util.missingProperty("summary", "summary", reader),
          viewings,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OpenViewingsOverview?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("summary")
    stringAdapter.toJson(writer, value_.summary)
    writer.name("details")
    listOfOpenViewingAdapter.toJson(writer, value_.viewings)
    writer.endObject()
  }
}
