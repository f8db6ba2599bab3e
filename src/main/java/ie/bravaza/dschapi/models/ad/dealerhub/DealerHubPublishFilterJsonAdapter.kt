package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonDataException

import ie.bravaza.dschapi.models.search.dealerhub.DHFilterType

import np.w_2

import uk.a_2

import zl.b0_2
import zl.h0_2
import zl.l0_2
import zl.r_2
import zl.u_2

/**
 * Reads and writes DealerHubPublishFilter field by field; a key absent from the JSON keeps the
 * value DealerHubPublishFilter() gives it.
 */
public class DealerHubPublishFilterJsonAdapter(
  moshi: h0_2,
 ) : r_2<DealerHubPublishFilter>() {
  /**
   * Order matters: each case below is the position of its key in this list, so inserting a key
   * shifts every later case. The property isOptional travels under the JSON key "optional".
   */
  private val options: u_2 = u_2.a("id", "name", "displayName", "filterType", "values", "optional",
      "maxLength", "placeHolder", "validationError", "selectedValues", "hasValidationError",
      "isSecondaryFilter")

  private val intAdapter: r_2<Int> = moshi.c(Int::class.javaPrimitiveType!!, w_2.a, "id")

  private val nullableStringAdapter: r_2<String?> = moshi.c(String::class.java, w_2.a, "name")

  private val nullableDHFilterTypeAdapter: r_2<DHFilterType?> =
      moshi.c(DHFilterType::class.java, w_2.a, "filterType")

  private val listOfDealerHubFilterValueAdapter:
      r_2<List<DealerHubFilterValue>> = moshi.c(l0_2.g(List::class.java, DealerHubFilterValue::class.java),
      w_2.a, "values")

  private val booleanAdapter: r_2<Boolean> = moshi.c(Boolean::class.javaPrimitiveType!!, w_2.a,
      "isOptional")

  private val mutableListOfDealerHubFilterValueAdapter:
      r_2<MutableList<DealerHubFilterValue>> = moshi.c(l0_2.g(List::class.java, DealerHubFilterValue::class.java),
      w_2.a, "selectedValues")

  public override fun toString(): String = "GeneratedJsonAdapter(DealerHubPublishFilter)"

  public override fun fromJson(reader: zl.w_2): DealerHubPublishFilter {
    var id: Int? = null
    var name: String? = null
    // The Set flags let an explicit JSON null replace a default for the nullable fields; a missing
    // key leaves the default.
    var nameSet: Boolean = false
    var displayName: String? = null
    var displayNameSet: Boolean = false
    var filterType: DHFilterType? = null
    var filterTypeSet: Boolean = false
    var values: List<DealerHubFilterValue>? = null
    // The non-null fields need no Set flag, because null is never accepted from the JSON, so null
    // here can only mean absent.
    var isOptional: Boolean? = null
    var maxLength: Int? = null
    var placeHolder: String? = null
    var placeHolderSet: Boolean = false
    var validationError: String? = null
    var validationErrorSet: Boolean = false
    var selectedValues: MutableList<DealerHubFilterValue>? = null
    var hasValidationError: Boolean? = null
    var isSecondaryFilter: Boolean? = null
    reader.c()
    while (reader.t()) {
      when (reader.m0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.o0()
          reader.p0()
        }
        0 -> {
          // A JSON null for a non-null field such as id or maxLength throws rather than falling
          // back to the default, although an absent key would.
          id = intAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader,
              StringBuilder("Non-null value 'id' was null at ")))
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
              throw JsonDataException(a_2.n(reader,
                  StringBuilder("Non-null value 'values' was null at ")))
        }
        5 -> {
          isOptional = booleanAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader,
              StringBuilder("Non-null value 'isOptional' was null at ")))
        }
        6 -> {
          maxLength = intAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader,
              StringBuilder("Non-null value 'maxLength' was null at ")))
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
              throw JsonDataException(a_2.n(reader,
                  StringBuilder("Non-null value 'selectedValues' was null at ")))
        }
        10 -> {
          hasValidationError = booleanAdapter.fromJson(reader) ?:
              throw JsonDataException(a_2.n(reader,
                  StringBuilder("Non-null value 'hasValidationError' was null at ")))
        }
        11 -> {
          isSecondaryFilter = booleanAdapter.fromJson(reader) ?:
              throw JsonDataException(a_2.n(reader,
                  StringBuilder("Non-null value 'isSecondaryFilter' was null at ")))
        }

      }
    }
    reader.g()
    // Defaults come from the empty instance, so changing a constructor default changes what absent
    // keys produce here.
    val result = DealerHubPublishFilter()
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
   * Null is rejected rather than written; callers needing null output must wrap this adapter.
   */
  public override fun toJson(writer: b0_2, value: DealerHubPublishFilter?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.I("id")
    intAdapter.toJson(writer, value.id)
    writer.I("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.I("displayName")
    nullableStringAdapter.toJson(writer, value.displayName)
    writer.I("filterType")
    nullableDHFilterTypeAdapter.toJson(writer, value.filterType)
    writer.I("values")
    listOfDealerHubFilterValueAdapter.toJson(writer, value.values)
    // Written as "optional", not "isOptional", so the output reads back through case 5.
    writer.I("optional")
    booleanAdapter.toJson(writer, value.isOptional)
    writer.I("maxLength")
    intAdapter.toJson(writer, value.maxLength)
    writer.I("placeHolder")
    nullableStringAdapter.toJson(writer, value.placeHolder)
    writer.I("validationError")
    nullableStringAdapter.toJson(writer, value.validationError)
    writer.I("selectedValues")
    mutableListOfDealerHubFilterValueAdapter.toJson(writer, value.selectedValues)
    writer.I("hasValidationError")
    booleanAdapter.toJson(writer, value.hasValidationError)
    writer.I("isSecondaryFilter")
    booleanAdapter.toJson(writer, value.isSecondaryFilter)
    writer.k()
  }
}
