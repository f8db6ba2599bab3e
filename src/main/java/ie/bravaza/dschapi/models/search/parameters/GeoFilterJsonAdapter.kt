/*
 * Converts GeoFilter values to and from JSON objects through Moshi, delegating each field to a
 * Moshi adapter for its type. Reading walks the object once, keeping each recognised value in a
 * local variable and a matching flag that records whether the key appeared. It then copies those
 * values onto a no-argument GeoFilter, so absent keys keep that instance's defaults while keys
 * present with null override them. Writing passes all eleven keys to the writer in one fixed
 * order, whatever the values hold.
 */
package ie.bravaza.dschapi.models.search.parameters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GeoFilterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GeoFilter>() {
  /**
   * selectName returns each key's position in this list, and the when branches in fromJson are
   * numbered 0 to 10 to match. Inserting or reordering a name here shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat",
      "lon", "rad", "storedShapeIds", "name", "geoSearchType", "top", "left", "right", "bottom",
      "mapView")

  /**
   * This one adapter serves lat, lon, rad, top, left, right and bottom. javaObjectType asks for
   * the boxed Double so the type can hold null, and "lat" only labels this lookup.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  /**
   * A parameterized List<String> type is built because the List class literal alone carries no
   * element type, so Moshi could not pick a String element adapter.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "storedShapeIds")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableGeoSearchTypeAdapter: JsonAdapter<GeoSearchType?> =
      moshi.adapter(GeoSearchType::class.java, emptySet(), "geoSearchType")

  /**
   * The boxed Boolean class is requested for the same reason as the Double adapter: the property
   * type is nullable.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mapView")

  override fun toString(): String = "GeneratedJsonAdapter(GeoFilter)"

  override fun fromJson(reader: JsonReader): GeoFilter {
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
    // The null locals above cannot tell "key missing" from "key sent as null"; these flags can.
    // For example, "rad": null sets rad_set to true, so rad becomes null rather than its default.
    var lat_set = false
    var lon_set = false
    var rad_set = false
    var storedShapeIds_set = false
    var name_set = false
    var geoSearchType_set = false
    var top_set = false
    var left_set = false
    var right_set = false
    var bottom_set = false
    var mapView_set = false
    reader.beginObject()
    // Each pass consumes one name and its value. If a key appears twice, the later value
    // overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          lat_set = true
        }
        1 -> {
          lon = nullableDoubleAdapter.fromJson(reader)
          lon_set = true
        }
        2 -> {
          rad = nullableDoubleAdapter.fromJson(reader)
          rad_set = true
        }
        3 -> {
          storedShapeIds = nullableListOfStringAdapter.fromJson(reader)
          storedShapeIds_set = true
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          name_set = true
        }
        5 -> {
          geoSearchType = nullableGeoSearchTypeAdapter.fromJson(reader)
          geoSearchType_set = true
        }
        6 -> {
          top = nullableDoubleAdapter.fromJson(reader)
          top_set = true
        }
        7 -> {
          left = nullableDoubleAdapter.fromJson(reader)
          left_set = true
        }
        8 -> {
          right = nullableDoubleAdapter.fromJson(reader)
          right_set = true
        }
        9 -> {
          bottom = nullableDoubleAdapter.fromJson(reader)
          bottom_set = true
        }
        10 -> {
          mapView = nullableBooleanAdapter.fromJson(reader)
          mapView_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName; otherwise the next hasNext/selectName would land on
          // the unread value instead of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"lat":53.3,"name":null,"x":1} gives lat 53.3 and name null. The unknown "x" is
    // skipped, and the other nine fields come from GeoFilter().
    val result = GeoFilter()
    return result.copy(
        lat = if (lat_set) lat else result.lat,
        lon = if (lon_set) lon else result.lon,
        rad = if (rad_set) rad else result.rad,
        storedShapeIds = if (storedShapeIds_set) storedShapeIds else result.storedShapeIds,
        name = if (name_set) name else result.name,
        geoSearchType = if (geoSearchType_set) geoSearchType else result.geoSearchType,
        top = if (top_set) top else result.top,
        left = if (left_set) left else result.left,
        right = if (right_set) right else result.right,
        bottom = if (bottom_set) bottom else result.bottom,
        mapView = if (mapView_set) mapView else result.mapView
    )
  }

  /**
   * A null GeoFilter is rejected here, so callers that need to write null must use the nullSafe
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, value: GeoFilter?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys follow the same order as options, and every key is handed to the writer even if the
    // input that produced the value lacked it.
    writer.beginObject()
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value.lat)
    writer.name("lon")
    nullableDoubleAdapter.toJson(writer, value.lon)
    writer.name("rad")
    nullableDoubleAdapter.toJson(writer, value.rad)
    writer.name("storedShapeIds")
    nullableListOfStringAdapter.toJson(writer, value.storedShapeIds)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("geoSearchType")
    nullableGeoSearchTypeAdapter.toJson(writer, value.geoSearchType)
    writer.name("top")
    nullableDoubleAdapter.toJson(writer, value.top)
    writer.name("left")
    nullableDoubleAdapter.toJson(writer, value.left)
    writer.name("right")
    nullableDoubleAdapter.toJson(writer, value.right)
    writer.name("bottom")
    nullableDoubleAdapter.toJson(writer, value.bottom)
    writer.name("mapView")
    nullableBooleanAdapter.toJson(writer, value.mapView)
    writer.endObject()
  }
}
