/*
 * Reads and writes NewHome as a JSON object, using one adapter per field type from the supplied
 * Moshi; the five string fields share a single nullable string adapter. fromJson records, for each
 * key, both its value and whether it appeared at all, so an explicit JSON null stays null while a
 * missing key falls back to the constructor default taken from a freshly built NewHome. toJson
 * writes all nine keys in a fixed order and refuses a null NewHome.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class NewHomeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewHome>() {
  /**
   * The position of each name is the index selectName returns and the when branches 0 to 8 match,
   * so this list and those branches must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subUnits", "parentDevelopment",
      "totalUnitTypes", "tagLine", "location", "about", "sitePlan", "brochure", "floorPlan")

  /**
   * The last argument is only the property name Moshi uses in its error messages, not the JSON
   * key.
   */
  private val nullableListOfSubUnitAdapter: JsonAdapter<List<SubUnit>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubUnit::class.java), emptySet(),
      "newHomeUnits")

  private val nullableParentDevelopmentAdapter: JsonAdapter<ParentDevelopment?> =
      moshi.adapter(ParentDevelopment::class.java, emptySet(), "parentDevelopment")

  /**
   * javaObjectType gives the boxed Integer, so a JSON null can be read as null rather than failing
   * as it would for a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalUnitTypes")

  /**
   * Shared by tagLine, location, about, sitePlan, brochure and floorPlan; the "tagLine" label only
   * names it in errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tagLine")

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("NewHome").append(')') }

  public override fun fromJson(reader: JsonReader): NewHome {
    var newHomeUnits: List<SubUnit>? = null
    var parentDevelopment: ParentDevelopment? = null
    var totalUnitTypes: Int? = null
    var tagLine: String? = null
    var location: String? = null
    var about: String? = null
    var sitePlan: String? = null
    var brochure: String? = null
    var floorPlan: String? = null
    // These flags separate a key that is present with a null value from a key that is missing, and
    // only a missing key takes the default. For example, {"subUnits": null} yields newHomeUnits =
    // null, while {} yields the empty list from NewHome's default.
    var `newHomeUnitsSet`: Boolean = false
    var `parentDevelopmentSet`: Boolean = false
    var `totalUnitTypesSet`: Boolean = false
    var `tagLineSet`: Boolean = false
    var `locationSet`: Boolean = false
    var `aboutSet`: Boolean = false
    var `sitePlanSet`: Boolean = false
    var `brochureSet`: Boolean = false
    var `floorPlanSet`: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null list is accepted here, unlike the null checks in FloorAreaJsonAdapter.
          newHomeUnits = nullableListOfSubUnitAdapter.fromJson(reader)
          `newHomeUnitsSet` = true
        }
        1 -> {
          parentDevelopment = nullableParentDevelopmentAdapter.fromJson(reader)
          `parentDevelopmentSet` = true
        }
        2 -> {
          totalUnitTypes = nullableIntAdapter.fromJson(reader)
          `totalUnitTypesSet` = true
        }
        3 -> {
          tagLine = nullableStringAdapter.fromJson(reader)
          `tagLineSet` = true
        }
        4 -> {
          location = nullableStringAdapter.fromJson(reader)
          `locationSet` = true
        }
        5 -> {
          about = nullableStringAdapter.fromJson(reader)
          `aboutSet` = true
        }
        6 -> {
          sitePlan = nullableStringAdapter.fromJson(reader)
          `sitePlanSet` = true
        }
        7 -> {
          brochure = nullableStringAdapter.fromJson(reader)
          `brochureSet` = true
        }
        8 -> {
          floorPlan = nullableStringAdapter.fromJson(reader)
          `floorPlanSet` = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Instance holding the defaults for properties absent from the JSON
    val localResult = NewHome()
    return NewHome(
        newHomeUnits = if (`newHomeUnitsSet`) newHomeUnits else localResult.newHomeUnits,
        parentDevelopment = if (`parentDevelopmentSet`) parentDevelopment else
            localResult.parentDevelopment,
        totalUnitTypes = if (`totalUnitTypesSet`) totalUnitTypes else localResult.totalUnitTypes,
        tagLine = if (`tagLineSet`) tagLine else localResult.tagLine,
        location = if (`locationSet`) location else localResult.location,
        about = if (`aboutSet`) about else localResult.about,
        sitePlan = if (`sitePlanSet`) sitePlan else localResult.sitePlan,
        brochure = if (`brochureSet`) brochure else localResult.brochure,
        floorPlan = if (`floorPlanSet`) floorPlan else localResult.floorPlan
    )

  }

  public override fun toJson(writer: JsonWriter, value: NewHome?) {
    // Nullable NewHome values have to go through a nullSafe wrapper instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subUnits")
    // newHomeUnits is written under "subUnits", the same key fromJson reads, so output parses
    // back.
    nullableListOfSubUnitAdapter.toJson(writer, value.newHomeUnits)
    writer.name("parentDevelopment")
    nullableParentDevelopmentAdapter.toJson(writer, value.parentDevelopment)
    writer.name("totalUnitTypes")
    nullableIntAdapter.toJson(writer, value.totalUnitTypes)
    writer.name("tagLine")
    nullableStringAdapter.toJson(writer, value.tagLine)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value.location)
    writer.name("about")
    nullableStringAdapter.toJson(writer, value.about)
    writer.name("sitePlan")
    nullableStringAdapter.toJson(writer, value.sitePlan)
    writer.name("brochure")
    nullableStringAdapter.toJson(writer, value.brochure)
    writer.name("floorPlan")
    nullableStringAdapter.toJson(writer, value.floorPlan)
    writer.endObject()
  }
}
