/*
 * Converts GeoFilter to and from a JSON object with Moshi, handing each field's value to a
 * delegate adapter fetched from the Moshi instance at construction. fromJson reads the object's
 * names and records which of the eleven known keys appeared by clearing one bit per key in a mask.
 * It then builds the result with the primary constructor when all keys were seen, or otherwise
 * with the defaults constructor, which it finds by reflection once and caches. toJson writes a
 * name and delegates the value for every field in declaration order.
 */
package com.tornemex.ie.network.models.search.parameters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GeoFilterJsonAdapter(moshi: Moshi) : JsonAdapter<GeoFilter>() {
  /**
   * The position of each name here is the index that selectName returns, and the when branches in
   * fromJson depend on it: "lat" is 0 and "mapView" is 10, so reordering the list without changing
   * the branches would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon", "rad",
      "storedShapeIds", "name", "geoSearchType", "top", "left", "right", "bottom", "mapView")

  /**
   * This one adapter serves all seven Double fields: lat, lon, rad, top, left, right and bottom.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "storedShapeIds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableGeoSearchTypeAdapter: JsonAdapter<GeoSearchType?> = moshi.adapter(GeoSearchType::class.java,
      emptySet(), "geoSearchType")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "mapView")

  @Volatile
  private var constructorRef: Constructor<GeoFilter>? = null

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("GeoFilter").append(')') }

  public override fun fromJson(reader: JsonReader): GeoFilter {
    var lat: Double? = null
    var lon: Double? = null
    var rad: Double? = null
    var storedShapeIds: List<String>? = null
    var name: String? = null
    var geoSearchType: GeoSearchType? = null
    var top: Double? = null
    var left: Double? = null
    var right: Double? = null
    var bottom: Double? = null
    var mapView: Boolean? = null
    // Starts as all ones; each key read clears its own bit, so a bit still set at the end marks a
    // key that was absent. For example, input holding only lat and lon clears 0x1 and 0x2 and
    // leaves 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the matching name in options, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null counts as
          // present and is passed on as null.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          lon = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          rad = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          storedShapeIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          geoSearchType = nullableGeoSearchTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          top = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          left = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          right = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          bottom = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          mapView = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 has the low eleven bits cleared, meaning every key was seen and no defaults are
    // needed.
    return if (mask0 == 0xfffff800.toInt()) {
      GeoFilter(
        lat = lat,
        lon = lon,
        rad = rad,
        storedShapeIds = storedShapeIds,
        name = name,
        geoSearchType = geoSearchType,
        top = top,
        left = left,
        right = right,
        bottom = bottom,
        mapView = mapView
      )
    } else {
      // Reads the volatile field once so that the null check and the use see the same value. In
      // the lat/lon example, the mask 0xfffffffc reaches this branch and makes rad and the later
      // fields take their declared defaults.
      val localConstructorRef = this.constructorRef
      @Suppress("UNCHECKED_CAST")
      if (localConstructorRef == null) {
        // The defaults constructor takes the eleven values, then the int mask whose set bits
        // select declared defaults, then a marker argument passed as null below.
        val constructorRef = GeoFilter::class.java.getDeclaredConstructor(
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            List::class.java,
            String::class.java,
            GeoSearchType::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
        constructorRef
      } else {
        localConstructorRef
      }.newInstance(
          lat,
          lon,
          rad,
          storedShapeIds,
          name,
          geoSearchType,
          top,
          left,
          right,
          bottom,
          mapView,
          mask0,
          null)
    }
  }

  /**
   * Rejects a null value; callers that need null output must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: GeoFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    nullableDoubleAdapter.toJson(writer, value_.lon)
    writer.name("rad")
    nullableDoubleAdapter.toJson(writer, value_.rad)
    writer.name("storedShapeIds")
    nullableListOfStringAdapter.toJson(writer, value_.storedShapeIds)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("geoSearchType")
    nullableGeoSearchTypeAdapter.toJson(writer, value_.geoSearchType)
    writer.name("top")
    nullableDoubleAdapter.toJson(writer, value_.top)
    writer.name("left")
    nullableDoubleAdapter.toJson(writer, value_.left)
    writer.name("right")
    nullableDoubleAdapter.toJson(writer, value_.right)
    writer.name("bottom")
    nullableDoubleAdapter.toJson(writer, value_.bottom)
    writer.name("mapView")
    nullableBooleanAdapter.toJson(writer, value_.mapView)
    writer.endObject()
  }
}
