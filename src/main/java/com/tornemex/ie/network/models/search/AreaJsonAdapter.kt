/*
 * Parses and writes Area JSON through Moshi, reading the object in one pass keyed by a fixed name
 * table. id, displayName and displayValue are required. A JSON null for any of them throws as soon
 * as it is read, and an absent key throws after the object closes. Only propertyCount may be
 * absent, and a mask bit tracks whether it was seen so its default can apply through a reflective
 * constructor.
 */
package com.tornemex.ie.network.models.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantNullableReturnType")
class AreaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Area>() {
  /**
   * Positions 0 to 3 in this table map to the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "displayName",
      "displayValue", "propertyCount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  /**
   * fromJson stores whatever this adapter returns, null included, with no check, unlike the three
   * required fields.
   */
  private val nullablePropertyCountAdapter: JsonAdapter<PropertyCount?> =
      moshi.adapter(PropertyCount::class.java, emptySet(), "propertyCount")

  @Volatile
  private var constructorRef: Constructor<Area>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Area").append(')')
    }

  override fun fromJson(reader: JsonReader): Area {
    var mask0 = -1
    var id: Int? = null
    var displayName: String? = null
    var displayValue: String? = null
    var propertyCount: PropertyCount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> displayName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("displayName", "displayName", reader)
        2 -> displayValue = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("displayValue", "displayValue", reader)
        3 -> {
          propertyCount = nullablePropertyCountAdapter.fromJson(reader)
          // Bit 3 stands for the fourth constructor parameter, propertyCount, and 0xfffffff7 is -1
          // with that bit cleared.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is equal only if propertyCount appeared. The required fields' bits are never cleared,
    // since they have no defaults to choose.
    if (mask0 == 0xfffffff7.toInt()) {
      return Area(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
              reader),
          displayValue = displayValue ?: throw Util.missingProperty("displayValue", "displayValue",
              reader),
          propertyCount = propertyCount
      )
    } else {
      // This branch runs when propertyCount was absent, so bit 3 stays set and the constructor
      // uses its null default. For example, {"id":1,"displayName":"a","displayValue":"b"} comes
      // here. The constructor is looked up once and then cached.
      val localConstructor: Constructor<Area> = this.constructorRef ?:
          Area::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
          String::class.java, PropertyCount::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
          displayValue ?: throw Util.missingProperty("displayValue", "displayValue", reader),
          propertyCount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Area?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("displayValue")
    stringAdapter.toJson(writer, value_.displayValue)
    writer.name("propertyCount")
    nullablePropertyCountAdapter.toJson(writer, value_.propertyCount)
    writer.endObject()
  }
}
