/*
 * Converts DDSectionDto to and from JSON with Moshi's streaming reader and writer. fromJson
 * gathers values by name into nullable local variables, then requires that name, displayName,
 * containsSubsections and showInPlaceAd were present and non-null. subSections goes through a list
 * adapter for DDSectionDto obtained from Moshi, so nested sections are parsed and written
 * recursively. toJson writes every field in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.donedeal.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DDSectionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DDSectionDto>() {

  /**
   * Indices in this list are the when branches in fromJson, 0 for id through 7 for subSections;
   * reordering the list would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title", "displayName", "parentName", "containsSubsections", "showInPlaceAd", "subSections")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Shared by containsSubsections and showInPlaceAd.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "containsSubsections")

  /**
   * With DDSectionDto as the element type, Moshi resolves the section adapter again for each
   * child, so sections can nest to any depth.
   */
  private val nullableListOfDDSectionDtoAdapter: JsonAdapter<List<DDSectionDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DDSectionDto::class.java), emptySet(), "subSections")

  override fun toString(): String = "GeneratedJsonAdapter(DDSectionDto)"

  override fun fromJson(reader: JsonReader): DDSectionDto {
    var id: String? = null
    var name: String? = null
    var title: String? = null
    var displayName: String? = null
    var parentName: String? = null
    // Boolean? rather than Boolean lets a missing flag be told apart from false, so a missing flag
    // throws instead of defaulting to false.
    var containsSubsections: Boolean? = null
    var showInPlaceAd: Boolean? = null
    var subSections: List<DDSectionDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id is optional, so a JSON null and a missing key both leave it null.
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException(
           "Non-null value 'name' was null at ${reader.path}")
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> displayName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
           "Non-null value 'displayName' was null at ${reader.path}")
        4 -> parentName = nullableStringAdapter.fromJson(reader)
        // A JSON null fails at once; a missing key fails when the DTO is built.
        5 -> containsSubsections = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'containsSubsections' was null at ${reader.path}")
        6 -> showInPlaceAd = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'showInPlaceAd' was null at ${reader.path}")
        7 -> subSections = nullableListOfDDSectionDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example:
    // {"name":"cars","displayName":"Cars","containsSubsections":false,"showInPlaceAd":true} builds
    // a section with null id, title, parentName and subSections; dropping showInPlaceAd throws.
    return DDSectionDto(
        id = id,
        name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
        title = title,
        displayName = displayName ?: throw JsonDataException("Required property 'displayName' missing at ${reader.path}"),
        parentName = parentName,
        containsSubsections = containsSubsections ?: throw JsonDataException("Required property 'containsSubsections' missing at ${reader.path}"),
        showInPlaceAd = showInPlaceAd ?: throw JsonDataException(
           "Required property 'showInPlaceAd' missing at ${reader.path}"),
        subSections = subSections
    )
  }

  override fun toJson(writer: JsonWriter, value: DDSectionDto?) {
    // Null is refused here; wrapping the adapter with nullSafe() handles null before this method
    // is reached.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("displayName")
    stringAdapter.toJson(writer, value.displayName)
    writer.name("parentName")
    nullableStringAdapter.toJson(writer, value.parentName)
    writer.name("containsSubsections")
    booleanAdapter.toJson(writer, value.containsSubsections)
    writer.name("showInPlaceAd")
    booleanAdapter.toJson(writer, value.showInPlaceAd)
    writer.name("subSections")
    nullableListOfDDSectionDtoAdapter.toJson(writer, value.subSections)
    writer.endObject()
  }
}
