/*
 * Converts DealerHubPublishFilter objects to and from JSON objects with Moshi. fromJson reads the
 * object's keys once, matches each against options and passes its value to one of the element
 * adapters built in the constructor, keeping results in local variables. After the object closes,
 * it starts from a default DealerHubPublishFilter and copies in only what was read. toJson writes
 * all twelve keys in a fixed order through the same adapters. Nullable properties track whether
 * their key was present with a separate flag, while non-null properties treat a JSON null as an
 * error.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

import ie.bravaza.dschapi.models.search.dealerhub.DHFilterType

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter

public class DealerHubPublishFilterJsonAdapter(
  moshi: Moshi,
 ) : JsonAdapter<DealerHubPublishFilter>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * must follow this exact order; "optional" at index 5 is the JSON key for the isOptional
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "displayName", "filterType", "values", "optional",
      "maxLength", "placeHolder", "validationError", "selectedValues", "hasValidationError",
      "isSecondaryFilter")

  /**
   * Used for both id and maxLength, when reading and when writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

  /**
   * Used for name, displayName, placeHolder and validationError, and it accepts a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableDHFilterTypeAdapter: JsonAdapter<DHFilterType?> =
      moshi.adapter(DHFilterType::class.java, emptySet(), "filterType")

  /**
   * Resolved from Moshi as a List of DealerHubFilterValue, so each element goes through the
   * adapter Moshi holds for that type.
   */
  private val listOfDealerHubFilterValueAdapter:
      JsonAdapter<List<DealerHubFilterValue>> = moshi.adapter(Types.newParameterizedType(List::class.java, DealerHubFilterValue::class.java),
      emptySet(), "values")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
      "isOptional")

  /**
   * Requested with the same List type as the values adapter, and used only for selectedValues.
   */
  private val mutableListOfDealerHubFilterValueAdapter:
      JsonAdapter<MutableList<DealerHubFilterValue>> = moshi.adapter(Types.newParameterizedType(List::class.java, DealerHubFilterValue::class.java),
      emptySet(), "selectedValues")

  public override fun toString(): String = "GeneratedJsonAdapter(DealerHubPublishFilter)"

  /**
   * Keys may arrive in any order, and a repeated key keeps its last value. For example,
   * {"id":5,"name":null} yields id 5 and name null because nameSet becomes true; every other
   * property keeps the DealerHubPublishFilter() default.
   */
  public override fun fromJson(reader: JsonReader): DealerHubPublishFilter {
    var id: Int? = null
    var name: String? = null
    // The Set flags exist because a null local cannot tell an absent key from an explicit JSON
    // null for the nullable properties.
    var nameSet: Boolean = false
    var displayName: String? = null
    var displayNameSet: Boolean = false
    var filterType: DHFilterType? = null
    var filterTypeSet: Boolean = false
    var values: List<DealerHubFilterValue>? = null
    var isOptional: Boolean? = null
    var maxLength: Int? = null
    var placeHolder: String? = null
    var placeHolderSet: Boolean = false
    var validationError: String? = null
    var validationErrorSet: Boolean = false
    var selectedValues: MutableList<DealerHubFilterValue>? = null
    var hasValidationError: Boolean? = null
    var isSecondaryFilter: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key returns -1, and its name and value are both skipped so that the reader
      // stops on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property fails with JsonDataException naming the reader
          // path, rather than falling back to the default.
          id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        2 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          displayNameSet = true
        }
        3 -> {
          filterType = nullableDHFilterTypeAdapter.fromJson(reader)
          filterTypeSet = true
        }
        4 -> {
          values = listOfDealerHubFilterValueAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'values' was null at ${reader.path}")
        }
        5 -> {
          isOptional = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'isOptional' was null at ${reader.path}")
        }
        6 -> {
          maxLength = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'maxLength' was null at ${reader.path}")
        }
        7 -> {
          placeHolder = nullableStringAdapter.fromJson(reader)
          placeHolderSet = true
        }
        8 -> {
          validationError = nullableStringAdapter.fromJson(reader)
          validationErrorSet = true
        }
        9 -> {
          selectedValues = mutableListOfDealerHubFilterValueAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'selectedValues' was null at ${reader.path}")
        }
        10 -> {
          hasValidationError = booleanAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'hasValidationError' was null at ${reader.path}")
        }
        11 -> {
          isSecondaryFilter = booleanAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'isSecondaryFilter' was null at ${reader.path}")
        }

      }
    }
    reader.endObject()
    // This no-argument instance supplies the value for every key not present, so
    // DealerHubPublishFilter must keep defaults for all its parameters.
    val result = DealerHubPublishFilter()
    // Non-null properties fall back with ?: because null here can only mean the key was absent;
    // nullable properties use their Set flag, so an explicit null overrides the default.
    return result.copy(
        id = id ?: result.id,
        name = if (nameSet) name else result.name,
        displayName = if (displayNameSet) displayName else result.displayName,
        filterType = if (filterTypeSet) filterType else result.filterType,
        values = values ?: result.values,
        isOptional = isOptional ?: result.isOptional,
        maxLength = maxLength ?: result.maxLength,
        placeHolder = if (placeHolderSet) placeHolder else result.placeHolder,
        validationError = if (validationErrorSet) validationError else result.validationError,
        selectedValues = selectedValues ?: result.selectedValues,
        hasValidationError = hasValidationError ?: result.hasValidationError,
        isSecondaryFilter = isSecondaryFilter ?: result.isSecondaryFilter
    )
  }

  /**
   * Throws for a null value; wrap the adapter with nullSafe() when a nullable filter must be
   * written.
   */
  public override fun toJson(writer: JsonWriter, value: DealerHubPublishFilter?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether null properties are written as null or dropped depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value.displayName)
    writer.name("filterType")
    nullableDHFilterTypeAdapter.toJson(writer, value.filterType)
    writer.name("values")
    listOfDealerHubFilterValueAdapter.toJson(writer, value.values)
    // isOptional is written under "optional", the same key fromJson reads, so a round trip keeps
    // it.
    writer.name("optional")
    booleanAdapter.toJson(writer, value.isOptional)
    writer.name("maxLength")
    intAdapter.toJson(writer, value.maxLength)
    writer.name("placeHolder")
    nullableStringAdapter.toJson(writer, value.placeHolder)
    writer.name("validationError")
    nullableStringAdapter.toJson(writer, value.validationError)
    writer.name("selectedValues")
    mutableListOfDealerHubFilterValueAdapter.toJson(writer, value.selectedValues)
    writer.name("hasValidationError")
    booleanAdapter.toJson(writer, value.hasValidationError)
    writer.name("isSecondaryFilter")
    booleanAdapter.toJson(writer, value.isSecondaryFilter)
    writer.endObject()
  }
}
