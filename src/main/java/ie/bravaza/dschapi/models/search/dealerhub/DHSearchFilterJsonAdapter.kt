/*
 * Reads a DHSearchFilter from a JSON object by matching each key against a fixed name table,
 * decoding its value with a per-type Moshi adapter into a local, then copying the locals onto a
 * default-constructed DHSearchFilter. The four non-nullable fields (id, maxLength,
 * minimizeByDefault, optional) reject an explicit JSON null and otherwise keep their defaults when
 * absent; the nullable fields carry Set flags so an explicit null is applied while a missing key
 * is not. toJson writes all fifteen keys in the same order as the name table. A nested
 * dependantSearchFilter is read and written through the adapter Moshi returns for DHSearchFilter,
 * so nested filters recurse as deep as the JSON does.
 */
package ie.bravaza.dschapi.models.search.dealerhub

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter

public class DHSearchFilterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DHSearchFilter>() {
  /**
   * The index of each name here is what selectName returns, and branches 0 to 14 below rely on it;
   * a new key must be added here, in fromJson with its matching index, in the result copy and in
   * toJson together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dependantSearchFilter",
      "displayName", "filterType", "id", "infoTip", "maxLength", "minimizeByDefault", "name",
      "optional", "placeHolder", "selectedFilterValue", "toolTip", "validationError",
      "validationRegEx", "values")

  private val nullableDHSearchFilterAdapter: JsonAdapter<DHSearchFilter?> =
      moshi.adapter(DHSearchFilter::class.java, emptySet(), "dependantSearchFilter")

  /**
   * Shared by all seven nullable String fields, although it is created with the "displayName"
   * label.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  private val nullableDHFilterTypeAdapter: JsonAdapter<DHFilterType?> =
      moshi.adapter(DHFilterType::class.java, emptySet(), "filterType")

  /**
   * Shared by id and maxLength.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  /**
   * Shared by minimizeByDefault and optional.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "minimizeByDefault")

  private val nullableDHSearchFilterValueAdapter: JsonAdapter<DHSearchFilterValue?> =
      moshi.adapter(DHSearchFilterValue::class.java, emptySet(), "selectedFilterValue")

  /**
   * Requested as MutableList<DHSearchFilterValue> but held as List, with each element decoded by
   * Moshi's DHSearchFilterValue adapter.
   */
  private val nullableMutableListOfDHSearchFilterValueAdapter:
      JsonAdapter<List<DHSearchFilterValue>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      DHSearchFilterValue::class.java), emptySet(), "values")

  override fun toString(): String = "GeneratedJsonAdapter(DHSearchFilter)"

  override fun fromJson(reader: JsonReader): DHSearchFilter {
    var dependantSearchFilter: DHSearchFilter? = null
    var dependantSearchFilterSet: Boolean = false
    var displayName: String? = null
    var displayNameSet: Boolean = false
    var filterType: DHFilterType? = null
    var filterTypeSet: Boolean = false
    // The non-nullable fields have no Set flag: since an explicit null throws, a null local can
    // only mean the key was absent.
    var id: Int? = null
    var infoTip: String? = null
    var infoTipSet: Boolean = false
    var maxLength: Int? = null
    var minimizeByDefault: Boolean? = null
    var name: String? = null
    var nameSet: Boolean = false
    var optional: Boolean? = null
    var placeHolder: String? = null
    var placeHolderSet: Boolean = false
    var selectedFilterValue: DHSearchFilterValue? = null
    var selectedFilterValueSet: Boolean = false
    var toolTip: String? = null
    var toolTipSet: Boolean = false
    var validationError: String? = null
    var validationErrorSet: Boolean = false
    var validationRegEx: String? = null
    var validationRegExSet: Boolean = false
    var values: List<DHSearchFilterValue>? = null
    var valuesSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If a key appears twice, each branch simply overwrites its local, so the last
          // occurrence wins.
          dependantSearchFilter = nullableDHSearchFilterAdapter.fromJson(reader)
          dependantSearchFilterSet = true
        }
        1 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          displayNameSet = true
        }
        2 -> {
          filterType = nullableDHFilterTypeAdapter.fromJson(reader)
          filterTypeSet = true
        }
        3 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            // reader.path names where the null was found, for example "$.dependantSearchFilter.id"
            // for a nested filter's id.
            throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
          }

        }
        4 -> {
          infoTip = nullableStringAdapter.fromJson(reader)
          infoTipSet = true
        }
        5 -> {
          maxLength = intAdapter.fromJson(reader)
          if (maxLength == null) {
            throw JsonDataException("Non-null value 'maxLength' was null at ${reader.path}")
          }

        }
        6 -> {
          minimizeByDefault = booleanAdapter.fromJson(reader)
          if (minimizeByDefault == null) {
            throw JsonDataException("Non-null value 'minimizeByDefault' was null at ${reader.path}")
          }

        }
        7 -> {
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        8 -> {
          optional = booleanAdapter.fromJson(reader)
          if (optional == null) {
            throw JsonDataException("Non-null value 'optional' was null at ${reader.path}")
          }

        }
        9 -> {
          placeHolder = nullableStringAdapter.fromJson(reader)
          placeHolderSet = true
        }
        10 -> {
          selectedFilterValue = nullableDHSearchFilterValueAdapter.fromJson(reader)
          selectedFilterValueSet = true
        }
        11 -> {
          toolTip = nullableStringAdapter.fromJson(reader)
          toolTipSet = true
        }
        12 -> {
          validationError = nullableStringAdapter.fromJson(reader)
          validationErrorSet = true
        }
        13 -> {
          validationRegEx = nullableStringAdapter.fromJson(reader)
          validationRegExSet = true
        }
        14 -> {
          values = nullableMutableListOfDHSearchFilterValueAdapter.fromJson(reader)
          valuesSet = true
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Starting from the no-argument constructor means absent keys keep the class defaults; e.g.
    // {"name":"make"} yields id 0, maxLength 0, minimizeByDefault false, optional true and name
    // "make".
    val result = DHSearchFilter()
    // The Set flag lets {"dependantSearchFilter": null} assign null, while a missing key leaves
    // the default untouched.
    result.dependantSearchFilter = if (dependantSearchFilterSet) dependantSearchFilter else
        result.dependantSearchFilter
    result.displayName = if (displayNameSet) displayName else result.displayName
    result.filterType = if (filterTypeSet) filterType else result.filterType
    // The elvis fallback applies only when the key was absent, because an explicit null already
    // threw inside the loop.
    result.id = id ?: result.id
    result.infoTip = if (infoTipSet) infoTip else result.infoTip
    result.maxLength = maxLength ?: result.maxLength
    result.minimizeByDefault = minimizeByDefault ?: result.minimizeByDefault
    result.name = if (nameSet) name else result.name
    result.optional = optional ?: result.optional
    result.placeHolder = if (placeHolderSet) placeHolder else result.placeHolder
    result.selectedFilterValue = if (selectedFilterValueSet) selectedFilterValue else
        result.selectedFilterValue
    result.toolTip = if (toolTipSet) toolTip else result.toolTip
    result.validationError = if (validationErrorSet) validationError else result.validationError
    result.validationRegEx = if (validationRegExSet) validationRegEx else result.validationRegEx
    result.values = if (valuesSet) values else result.values
    return result
  }

  /**
   * Requires a non-null value; nullable use needs the adapter wrapped with nullSafe(), as the
   * message says.
   */
  override fun toJson(writer: JsonWriter, value: DHSearchFilter?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name() call is followed by exactly one value written through the matching adapter; the
    // nested filter is written recursively by the same kind of adapter.
    writer.name("dependantSearchFilter")
    nullableDHSearchFilterAdapter.toJson(writer, value.dependantSearchFilter)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value.displayName)
    writer.name("filterType")
    nullableDHFilterTypeAdapter.toJson(writer, value.filterType)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("infoTip")
    nullableStringAdapter.toJson(writer, value.infoTip)
    writer.name("maxLength")
    intAdapter.toJson(writer, value.maxLength)
    writer.name("minimizeByDefault")
    booleanAdapter.toJson(writer, value.minimizeByDefault)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("optional")
    booleanAdapter.toJson(writer, value.optional)
    writer.name("placeHolder")
    nullableStringAdapter.toJson(writer, value.placeHolder)
    writer.name("selectedFilterValue")
    nullableDHSearchFilterValueAdapter.toJson(writer, value.selectedFilterValue)
    writer.name("toolTip")
    nullableStringAdapter.toJson(writer, value.toolTip)
    writer.name("validationError")
    nullableStringAdapter.toJson(writer, value.validationError)
    writer.name("validationRegEx")
    nullableStringAdapter.toJson(writer, value.validationRegEx)
    writer.name("values")
    // Whether null values appear as "key": null or are left out depends on the writer's
    // serializeNulls setting, not on this adapter.
    nullableMutableListOfDHSearchFilterValueAdapter.toJson(writer, value.values)
    writer.endObject()
  }
}
