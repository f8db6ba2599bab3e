/*
 * Converts DDRelatedAdDto to and from JSON with Moshi's streaming reader and writer. fromJson
 * stores each known name in a local variable in whatever order the names appear, then builds the
 * DTO, so id and header are only checked once the object is closed. Photos and the nested section
 * are handed to adapters taken from the Moshi instance when this adapter is built. toJson writes
 * all eight names in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.donedeal.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DDRelatedAdDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DDRelatedAdDto>() {

  /**
   * selectName returns a name's index in this list, so its order must match the when branches
   * below: 0 is id through 7 is sectionDto, and unknown names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "header", "age", "price", "currency", "county", "photos", "sectionDto")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "age")

  private val nullableListOfPhotoDtoAdapter: JsonAdapter<List<PhotoDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PhotoDto::class.java), emptySet(), "photos")

  private val nullableDDSectionDtoAdapter: JsonAdapter<DDSectionDto?> = moshi.adapter(DDSectionDto::class.java, emptySet(), "sectionDto")

  override fun toString(): String = "GeneratedJsonAdapter(DDRelatedAdDto)"

  override fun fromJson(reader: JsonReader): DDRelatedAdDto {
    // These locals start as null, so a name absent from the JSON leaves its field null; the two
    // required fields are checked after the loop.
    var id: String? = null
    var header: String? = null
    var age: String? = null
    var price: String? = null
    var currency: String? = null
    var county: String? = null
    var photos: List<PhotoDto>? = null
    var sectionDto: DDSectionDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id fails here; a missing id fails after the loop instead.
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> header = stringAdapter.fromJson(reader) ?: throw JsonDataException(
           "Non-null value 'header' was null at ${reader.path}")
        // A name that appears twice keeps its last value.
        2 -> age = nullableStringAdapter.fromJson(reader)
        3 -> price = nullableStringAdapter.fromJson(reader)
        4 -> currency = nullableStringAdapter.fromJson(reader)
        5 -> county = nullableStringAdapter.fromJson(reader)
        6 -> photos = nullableListOfPhotoDtoAdapter.fromJson(reader)
        7 -> sectionDto = nullableDDSectionDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"7","header":"Bike"} gives a DTO with null in the other six fields, while
    // {"header":"Bike"} throws for the missing id.
    return DDRelatedAdDto(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        header = header ?: throw JsonDataException("Required property 'header' missing at ${reader.path}"),
        age = age,
        price = price,
        currency = currency,
        county = county,
        photos = photos,
        sectionDto = sectionDto
    )
  }

  override fun toJson(writer: JsonWriter, value: DDRelatedAdDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("header")
    stringAdapter.toJson(writer, value.header)
    writer.name("age")
    nullableStringAdapter.toJson(writer, value.age)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value.price)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.name("county")
    nullableStringAdapter.toJson(writer, value.county)
    writer.name("photos")
    nullableListOfPhotoDtoAdapter.toJson(writer, value.photos)
    writer.name("sectionDto")
    nullableDDSectionDtoAdapter.toJson(writer, value.sectionDto)
    writer.endObject()
  }
}
