/*
 * Converts ClassifiedAreasResponse to and from JSON with Moshi, using the keys cities, colleges
 * and counties. All three keys go through one shared list adapter. fromJson walks the object once
 * and matches each key against a prepared options table. It builds the response only after
 * endObject, so a null value or an absent key throws instead of giving a partly filled object.
 * toJson writes the three keys back in a fixed order.
 */
package com.tornemex.ie.network.models.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ClassifiedAreasResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClassifiedAreasResponse>() {
  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * 0, 1 and 2 branches in fromJson; reordering the names without the branches would put lists in
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cities", "colleges", "counties")

  /**
   * One adapter serves all three fields because they share the type List<Area>.
   */
  private val listOfAreaAdapter: JsonAdapter<List<Area>> = moshi.adapter(Types.newParameterizedType(List::class.java, Area::class.java), emptySet(), "cities")

  /**
   * Capacity 45 equals the finished text: 21 characters of prefix, 23 of the type name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("ClassifiedAreasResponse").append(')') }

  override fun fromJson(reader: JsonReader): ClassifiedAreasResponse {
    var cities: List<Area>? = null
    var colleges: List<Area>? = null
    var counties: List<Area>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1 and both its name and value are skipped; a repeated key
      // overwrites the list read earlier.
      when (reader.selectName(options)) {
        0 -> {
          cities = listOfAreaAdapter.fromJson(reader)
          if (cities == null) throw unexpectedNull("cities", "cities", reader)
        }
        1 -> {
          colleges = listOfAreaAdapter.fromJson(reader)
          if (colleges == null) throw unexpectedNull("colleges", "colleges", reader)
        }
        2 -> {
          counties = listOfAreaAdapter.fromJson(reader)
          if (counties == null) throw unexpectedNull("counties", "counties", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught here: for {"cities":[],"colleges":[]} the loop leaves counties null,
    // so missingProperty throws for counties.
    return ClassifiedAreasResponse(
        cities = cities ?: throw missingProperty("cities", "cities", reader),
        colleges = colleges ?: throw missingProperty("colleges", "colleges", reader),
        counties = counties ?: throw missingProperty("counties", "counties", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClassifiedAreasResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cities")
    listOfAreaAdapter.toJson(writer, value_.cities)
    writer.name("colleges")
    listOfAreaAdapter.toJson(writer, value_.colleges)
    writer.name("counties")
    listOfAreaAdapter.toJson(writer, value_.counties)
    writer.endObject()
  }
}
