package ie.bravaza.dschapi.models.search.dealerhub

import com.squareup.moshi.JsonDataException

import np.w_2

import uk.a_2

import zl.b0_2
import zl.h0_2
import zl.l0_2
import zl.r_2
import zl.u_2

public class DHSearchFilterJsonAdapter(
  moshi: h0_2
) : r_2<DHSearchFilter>() {
  /**
   * Positions here are the branch numbers in fromJson, 0 through 14, so adding or reordering names
   * requires renumbering every branch to match.
   */
  private val options: u_2 = u_2.a("dependantSearchFilter",
      "displayName", "filterType", "id", "infoTip", "maxLength", "minimizeByDefault", "name",
      "optional", "placeHolder", "selectedFilterValue", "toolTip", "validationError",
      "validationRegEx", "values")

  private val nullableDHSearchFilterAdapter: r_2<DHSearchFilter?> =
      moshi.c(DHSearchFilter::class.java, w_2.a, "dependantSearchFilter")

  private val nullableStringAdapter: r_2<String?> = moshi.c(String::class.java, w_2.a,
      "displayName")

  private val nullableDHFilterTypeAdapter: r_2<DHFilterType?> =
      moshi.c(DHFilterType::class.java, w_2.a, "filterType")

  private val intAdapter: r_2<Int> = moshi.c(Int::class.javaPrimitiveType, w_2.a, "id")

  private val booleanAdapter: r_2<Boolean> = moshi.c(Boolean::class.javaPrimitiveType, w_2.a,
      "minimizeByDefault")

  private val nullableDHSearchFilterValueAdapter: r_2<DHSearchFilterValue?> =
      moshi.c(DHSearchFilterValue::class.java, w_2.a, "selectedFilterValue")

  private val nullableMutableListOfDHSearchFilterValueAdapter:
      r_2<MutableList<DHSearchFilterValue>?> =
      moshi.c(l0_2.g(MutableList::class.java,
      DHSearchFilterValue::class.java), w_2.a, "values")

  override fun toString(): String = "GeneratedJsonAdapter(DHSearchFilter)"

  override fun fromJson(reader: zl.w_2): DHSearchFilter {
    // Nullable properties pair with a Set flag because null is a legal value for them; the four
    // non-null properties need none, since null there means only that the key never appeared.
    var dependantSearchFilter: DHSearchFilter? = null
    var dependantSearchFilterSet: Boolean = false
    var displayName: String? = null
    var displayNameSet: Boolean = false
    var filterType: DHFilterType? = null
    var filterTypeSet: Boolean = false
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
    var values: MutableList<DHSearchFilterValue>? = null
    var valuesSet: Boolean = false
    reader.c()
    while (reader.t()) {
      when (reader.m0(options)) {
        -1 -> {
          reader.o0()
          reader.p0()
        }
        0 -> {
          // Reads a whole nested filter, which may itself hold another, so a deeply nested payload
          // gives an equally deep call chain.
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
          // id, maxLength, minimizeByDefault and optional are non-null in the model, so a JSON
          // null for any of them throws, while an absent key still parses.
          if (id == null) {
            throw JsonDataException(a_2.n(reader, StringBuilder("Non-null value 'id' was null at ")))
          }

        }
        4 -> {
          infoTip = nullableStringAdapter.fromJson(reader)
          infoTipSet = true
        }
        5 -> {
          maxLength = intAdapter.fromJson(reader)
          if (maxLength == null) {
            throw JsonDataException(a_2.n(reader,
                StringBuilder("Non-null value 'maxLength' was null at ")))
          }

        }
        6 -> {
          minimizeByDefault = booleanAdapter.fromJson(reader)
          if (minimizeByDefault == null) {
            throw JsonDataException(a_2.n(reader,
                StringBuilder("Non-null value 'minimizeByDefault' was null at ")))
          }

        }
        7 -> {
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        8 -> {
          optional = booleanAdapter.fromJson(reader)
          if (optional == null) {
            throw JsonDataException(a_2.n(reader,
                StringBuilder("Non-null value 'optional' was null at ")))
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
          // Read as a MutableList but stored in a List property, so callers of DHSearchFilter see
          // it only through List.
          values = nullableMutableListOfDHSearchFilterValueAdapter.fromJson(reader)
          valuesSet = true
        }
        else -> Unit
      }
    }
    reader.g()
    // Starting from a default instance means absent keys keep the class defaults: id 0, maxLength
    // 0, minimizeByDefault false, optional true.
    val result = DHSearchFilter()
    // With the Set flag, {"dependantSearchFilter": null} stores null, and omitting the key keeps
    // whatever the constructor set.
    result.dependantSearchFilter = if (dependantSearchFilterSet) dependantSearchFilter else
        result.dependantSearchFilter
    result.displayName = if (displayNameSet) displayName else result.displayName
    result.filterType = if (filterTypeSet) filterType else result.filterType
    result.id = id ?: result.id
    result.infoTip = if (infoTipSet) infoTip else result.infoTip
    result.maxLength = maxLength ?: result.maxLength
    result.minimizeByDefault = minimizeByDefault ?: result.minimizeByDefault
    result.name = if (nameSet) name else result.name
    // JSON without "optional" yields true, while {"optional": false} yields false.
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

  override fun toJson(writer: b0_2, value: DHSearchFilter?): Unit {
    // Only a non-null filter can be written; nullable positions must go through a null-safe
    // wrapper, as the message says.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    // Every property name is written in a fixed order, nulls included, using the same key names as
    // the options list, so written output can be read back by fromJson.
    writer.I("dependantSearchFilter")
    nullableDHSearchFilterAdapter.toJson(writer, value.dependantSearchFilter)
    writer.I("displayName")
    nullableStringAdapter.toJson(writer, value.displayName)
    writer.I("filterType")
    nullableDHFilterTypeAdapter.toJson(writer, value.filterType)
    writer.I("id")
    intAdapter.toJson(writer, value.id)
    writer.I("infoTip")
    nullableStringAdapter.toJson(writer, value.infoTip)
    writer.I("maxLength")
    intAdapter.toJson(writer, value.maxLength)
    writer.I("minimizeByDefault")
    booleanAdapter.toJson(writer, value.minimizeByDefault)
    writer.I("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.I("optional")
    booleanAdapter.toJson(writer, value.optional)
    writer.I("placeHolder")
    nullableStringAdapter.toJson(writer, value.placeHolder)
    writer.I("selectedFilterValue")
    nullableDHSearchFilterValueAdapter.toJson(writer, value.selectedFilterValue)
    writer.I("toolTip")
    nullableStringAdapter.toJson(writer, value.toolTip)
    writer.I("validationError")
    nullableStringAdapter.toJson(writer, value.validationError)
    writer.I("validationRegEx")
    nullableStringAdapter.toJson(writer, value.validationRegEx)
    writer.I("values")
    nullableMutableListOfDHSearchFilterValueAdapter.toJson(writer, value.values)
    writer.k()
  }
}
