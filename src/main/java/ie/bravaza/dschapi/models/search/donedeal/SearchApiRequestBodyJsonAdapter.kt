/*
 * Converts SearchApiRequestBody to and from JSON with Moshi, using one delegate adapter per
 * property type, built once in the constructor. fromJson matches each field name against a fixed
 * Options table by index, so the table order and the when branches must agree, and names outside
 * the table are skipped. Every property is nullable, so a missing key leaves it null. toJson
 * always writes all nine names in the table's order, including those whose values are null.
 */
package ie.bravaza.dschapi.models.search.donedeal

import ie.bravaza.dschapi.models.search.parameters.Filter
import ie.bravaza.dschapi.models.search.parameters.GeoFilter
import ie.bravaza.dschapi.models.search.parameters.MakeModelFilter
import ie.bravaza.dschapi.models.search.parameters.Paging
import ie.bravaza.dschapi.models.search.parameters.RangeFilter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchApiRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SearchApiRequestBody>() {
  /**
   * selectName returns a name's position in this list, so "sort" gives 5 and "geoFilter" gives 8;
   * a new name needs a matching branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("filters",
      "makeModelFilters", "paging", "ranges", "sections", "sort", "startTime", "terms", "geoFilter")

  private val nullableListOfFilterAdapter: JsonAdapter<List<Filter>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Filter::class.java), emptySet(),
      "filters")

  private val nullableListOfMakeModelFilterAdapter: JsonAdapter<List<MakeModelFilter>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MakeModelFilter::class.java),
      emptySet(), "makeModelFilters")

  private val nullablePagingAdapter: JsonAdapter<Paging?> = moshi.adapter(Paging::class.java,
      emptySet(), "paging")

  private val nullableListOfRangeFilterAdapter: JsonAdapter<List<RangeFilter>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RangeFilter::class.java),
      emptySet(), "ranges")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "sections")

  /**
   * Used for both sort and terms, since both are plain nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sort")

  /**
   * The boxed Long type lets a JSON null come back as null instead of needing a primitive value.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "startTime")

  private val nullableGeoFilterAdapter: JsonAdapter<GeoFilter?> = moshi.adapter(GeoFilter::class.java,
      emptySet(), "geoFilter")

  override fun toString(): String = "GeneratedJsonAdapter(SearchApiRequestBody)"

  override fun fromJson(reader: JsonReader): SearchApiRequestBody {
    var filters: List<Filter>? = null
    var makeModelFilters: List<MakeModelFilter>? = null
    var paging: Paging? = null
    var ranges: List<RangeFilter>? = null
    var sections: List<String>? = null
    var sort: String? = null
    var startTime: Long? = null
    var terms: String? = null
    var geoFilter: GeoFilter? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for any name not in options, without consuming it.
      when (reader.selectName(options)) {
        0 -> filters = nullableListOfFilterAdapter.fromJson(reader)
        1 -> makeModelFilters = nullableListOfMakeModelFilterAdapter.fromJson(reader)
        2 -> paging = nullablePagingAdapter.fromJson(reader)
        3 -> ranges = nullableListOfRangeFilterAdapter.fromJson(reader)
        4 -> sections = nullableListOfStringAdapter.fromJson(reader)
        5 -> sort = nullableStringAdapter.fromJson(reader)
        6 -> startTime = nullableLongAdapter.fromJson(reader)
        7 -> terms = nullableStringAdapter.fromJson(reader)
        8 -> geoFilter = nullableGeoFilterAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be skipped, or the next hasNext and selectName calls
          // would land in the middle of this entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are positional, so their order must match the SearchApiRequestBody constructor.
    return SearchApiRequestBody(
        filters,
        makeModelFilters,
        paging,
        ranges,
        sections,
        sort,
        startTime,
        terms,
        geoFilter
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchApiRequestBody?) {
    // A null body is rejected here; callers who need to write null must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filters")
    nullableListOfFilterAdapter.toJson(writer, value.filters)
    writer.name("makeModelFilters")
    nullableListOfMakeModelFilterAdapter.toJson(writer, value.makeModelFilters)
    writer.name("paging")
    nullablePagingAdapter.toJson(writer, value.paging)
    writer.name("ranges")
    nullableListOfRangeFilterAdapter.toJson(writer, value.ranges)
    writer.name("sections")
    nullableListOfStringAdapter.toJson(writer, value.sections)
    writer.name("sort")
    nullableStringAdapter.toJson(writer, value.sort)
    writer.name("startTime")
    nullableLongAdapter.toJson(writer, value.startTime)
    writer.name("terms")
    nullableStringAdapter.toJson(writer, value.terms)
    writer.name("geoFilter")
    nullableGeoFilterAdapter.toJson(writer, value.geoFilter)
    writer.endObject()
  }
}
