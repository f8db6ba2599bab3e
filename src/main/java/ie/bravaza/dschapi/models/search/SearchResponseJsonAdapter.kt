/*
 * Converts between JSON objects and SearchResponse with Moshi, handing each property to a nested
 * adapter fetched once when the adapter is built. Reading walks the object's names and matches
 * each one by index against a fixed option table. Each decoded value goes into a local variable,
 * and the response is built only after the whole object has been read. Writing emits all eight
 * names in a fixed order.
 */
package ie.bravaza.dschapi.models.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ie.bravaza.dschapi.models.Paging
import ie.bravaza.dschapi.models.ad.BaseAd

class SearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchResponse>() {
  /**
   * Order matters: selectName returns the index of the matched name, and the when branches 0 to 7
   * in fromJson depend on exactly this order, so adding or moving a name means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("listings",
      "paging",
      "dfpTargetingValues",
      "showcaseListings",
      "mapView",
      "savedSearch",
      "canonicalUrl",
      "savedSearchID")

  /**
   * Shared by ads and showcaseListings; the trailing string names the property in Moshi's error
   * messages.
   */
  private val listOfBaseAdAdapter: JsonAdapter<List<BaseAd>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      BaseAd::class.java), emptySet(), "ads")

  private val pagingAdapter: JsonAdapter<Paging> = moshi.adapter(Paging::class.java, emptySet(),
      "paging")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "dfpTargetingValues")

  /**
   * Used for both mapView and savedSearch.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "mapView")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "canonicalUrl")

  /**
   * Built for the boxed Int type because savedSearchID is nullable.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "savedSearchID")

  override fun toString(): String = "GeneratedJsonAdapter(SearchResponse)"

  /**
   * Each local starts as null, so after the loop a null means the name never appeared. If a name
   * is repeated, the later value replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader): SearchResponse {
    var ads: List<BaseAd>? = null
    var paging: Paging? = null
    var dfpTargetingValues: Map<String, Any>? = null
    var showcaseListings: List<BaseAd>? = null
    var mapView: Boolean? = null
    var savedSearch: Boolean? = null
    var canonicalUrl: String? = null
    var savedSearchID: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            ads = listOfBaseAdAdapter.fromJson(reader)
            // An explicit JSON null for a required property fails at once, with the reader's
            // current path in the message.
            if (ads == null) {
              throw JsonDataException("Non-null value 'ads' was null at ${reader.path}")
            }
          }
        1 -> {
            paging = pagingAdapter.fromJson(reader)
            if (paging == null) {
              throw JsonDataException("Non-null value 'paging' was null at ${reader.path}")
            }
          }
        2 -> {
            dfpTargetingValues = mapOfStringAnyAdapter.fromJson(reader)
            if (dfpTargetingValues == null) {
              throw JsonDataException("Non-null value 'dfpTargetingValues' was null at ${reader.path}")
            }
          }
        3 -> {
            showcaseListings = listOfBaseAdAdapter.fromJson(reader)
            if (showcaseListings == null) {
              throw JsonDataException("Non-null value 'showcaseListings' was null at ${reader.path}")
            }
          }
        4 -> {
            mapView = booleanAdapter.fromJson(reader)
            if (mapView == null) {
              throw JsonDataException("Non-null value 'mapView' was null at ${reader.path}")
            }
          }
        5 -> {
            savedSearch = booleanAdapter.fromJson(reader)
            if (savedSearch == null) {
              throw JsonDataException("Non-null value 'savedSearch' was null at ${reader.path}")
            }
          }
        6 -> {
            canonicalUrl = stringAdapter.fromJson(reader)
            if (canonicalUrl == null) {
              throw JsonDataException("Non-null value 'canonicalUrl' was null at ${reader.path}")
            }
          }
        // There is no null check here, so an explicit null and a missing name both leave
        // savedSearchID null.
        7 -> savedSearchID = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume a name it cannot match, so both the name and its value
          // must be skipped to keep the reader on the next entry.
          reader.skipValue()
        }
      }
    }
    // The required-property checks run after endObject, in constructor-argument order, so an
    // object missing both ads and paging reports 'ads'.
    reader.endObject()
    return SearchResponse(
        ads = ads ?: throw JsonDataException("Required property 'ads' missing at ${reader.path}"),
        paging = paging ?: throw JsonDataException("Required property 'paging' missing at ${reader.path}"),
        dfpTargetingValues = dfpTargetingValues ?: throw JsonDataException(
            "Required property 'dfpTargetingValues' missing at ${reader.path}"),
        showcaseListings = showcaseListings ?: throw JsonDataException(
            "Required property 'showcaseListings' missing at ${reader.path}"),
        mapView = mapView ?: throw JsonDataException("Required property 'mapView' missing at ${reader.path}"),
        savedSearch = savedSearch ?: throw JsonDataException(
            "Required property 'savedSearch' missing at ${reader.path}"),
        canonicalUrl = canonicalUrl ?: throw JsonDataException(
            "Required property 'canonicalUrl' missing at ${reader.path}"),
        savedSearchID = savedSearchID
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchResponse?) {
    // A null response is rejected instead of being written as JSON null; callers that need null
    // must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("listings")
    listOfBaseAdAdapter.toJson(writer, value.ads)
    writer.name("paging")
    pagingAdapter.toJson(writer, value.paging)
    writer.name("dfpTargetingValues")
    mapOfStringAnyAdapter.toJson(writer, value.dfpTargetingValues)
    writer.name("showcaseListings")
    listOfBaseAdAdapter.toJson(writer, value.showcaseListings)
    writer.name("mapView")
    booleanAdapter.toJson(writer, value.mapView)
    writer.name("savedSearch")
    booleanAdapter.toJson(writer, value.savedSearch)
    writer.name("canonicalUrl")
    stringAdapter.toJson(writer, value.canonicalUrl)
    writer.name("savedSearchID")
    // savedSearchID is passed on even when it is null; whether its name then appears in the output
    // depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value.savedSearchID)
    writer.endObject()
  }
}
