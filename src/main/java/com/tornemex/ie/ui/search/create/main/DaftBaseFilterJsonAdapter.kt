/*
 * Reads and writes DaftBaseFilter as a JSON object with filter, isHidden and isChecked keys,
 * passing the filter value to Moshi's BaseFilter adapter and both flags to one Boolean adapter.
 * fromJson records in a bit mask which flags appeared, then calls either the plain constructor or
 * Kotlin's synthetic defaults constructor, which is looked up by reflection once and then cached.
 * toJson writes all three keys for any non-null value.
 */
package com.tornemex.ie.ui.search.create.main

import com.tornemex.ie.network.models.search.filters.BaseFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DaftBaseFilterJsonAdapter(moshi: Moshi) : JsonAdapter<DaftBaseFilter>() {
  /**
   * selectName returns a key's position in this list, so this order must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("filter", "isHidden",
      "isChecked")

  private val filterAdapter: JsonAdapter<BaseFilter> = moshi.adapter(BaseFilter::class.java,
      emptySet(), "filter")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isHidden")

  @Volatile
  private var cachedConstructor: Constructor<DaftBaseFilter>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DaftBaseFilter").append(')') }

  override fun fromJson(reader: JsonReader): DaftBaseFilter {
    var isHidden: kotlin.Boolean? = false
    var isChecked: kotlin.Boolean? = false
    var localfilter: BaseFilter? = null
    // All bits start set; reading isHidden clears bit 1 and reading isChecked clears bit 2, so
    // each bit still set marks a parameter left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            localfilter = filterAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("filter", "filter", reader)
        }
        1 -> {
          isHidden = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isHidden", "isHidden", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          isChecked = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isChecked", "isChecked", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared: both flags were present, so no defaults apply.
    if (mask0 == 0xFFFFFFF9.toInt()) {
        if (localfilter == null) {
            throw Util.missingProperty("filter", "filter", reader)
        }
        return DaftBaseFilter(localfilter, isHidden as Boolean, isChecked as Boolean)
    } else {
      // A flag is missing here: for example, only isHidden gives mask 0xFFFFFFFD, so the synthetic
      // constructor fills isChecked with its default false.
      val localConstructor: Constructor<DaftBaseFilter> = this.cachedConstructor ?:
          DaftBaseFilter::class.java.getDeclaredConstructor(BaseFilter::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
        if (localfilter == null) {
            throw Util.missingProperty("filter", "filter", reader)
        }
        return localConstructor.newInstance(localfilter, isHidden, isChecked, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: DaftBaseFilter?) {
    if (value == null) {
      // Null is rejected here; only a nullSafe wrapper lets null be written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter")
    filterAdapter.toJson(writer, value.filter)
    writer.name("isHidden")
    booleanAdapter.toJson(writer, value.isHidden)
    writer.name("isChecked")
    booleanAdapter.toJson(writer, value.isChecked)
    writer.endObject()
  }
}
