package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonDataException

import np.w_2

import uk.a_2

import zl.b0_2
import zl.h0_2
import zl.l0_2
import zl.r_2
import zl.u_2

/**
 * Absent keys keep the defaults of DealerHubVehicleFiltersResponse(), so a missing id stays -1 and
 * a missing publishFilters an empty list.
 */
public class DealerHubVehicleFiltersResponseJsonAdapter(
  moshi: h0_2,
 ) : r_2<DealerHubVehicleFiltersResponse>() {
  /**
   * Cases 0 to 3 below are positions in this list; keep the two in step.
   */
  private val options: u_2 = u_2.a("id", "display", "name", "publishFilters")

  private val longAdapter: r_2<Long> = moshi.c(Long::class.javaPrimitiveType!!, w_2.a, "id")

  private val nullableStringAdapter: r_2<String?> = moshi.c(String::class.java, w_2.a,
      "display")

  private val mutableListOfDealerHubPublishFilterAdapter:
      r_2<MutableList<DealerHubPublishFilter>> = moshi.c(l0_2.g(List::class.java, DealerHubPublishFilter::class.java),
      w_2.a, "publishFilters")

  public override fun toString(): String = "GeneratedJsonAdapter(DealerHubVehicleFiltersResponse)"

  public override fun fromJson(reader: zl.w_2): DealerHubVehicleFiltersResponse {
    var id: Long? = null
    var display: String? = null
    // Set flags let an explicit null overwrite display or name; absent keys leave the null
    // default.
    var displaySet: Boolean = false
    var name: String? = null
    var nameSet: Boolean = false
    var publishFilters: MutableList<DealerHubPublishFilter>? = null
    reader.c()
    while (reader.t()) {
      when (reader.m0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.o0()
          reader.p0()
        }
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader,
              StringBuilder("Non-null value 'id' was null at ")))
        }
        1 -> {
          display = nullableStringAdapter.fromJson(reader)
          displaySet = true
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        3 -> {
          // A null publishFilters throws; only an absent key yields the empty list.
          publishFilters = mutableListOfDealerHubPublishFilterAdapter.fromJson(reader) ?:
              throw JsonDataException(a_2.n(reader,
                  StringBuilder("Non-null value 'publishFilters' was null at ")))
        }

      }
    }
    reader.g()
    val result = DealerHubVehicleFiltersResponse()
    return result.copy(
        id = id ?: result.id,
        display = if (displaySet) display else result.display,
        name = if (nameSet) name else result.name,
        publishFilters = publishFilters ?: result.publishFilters
    )
  }

  /**
   * Null values throw; wrap the adapter to write nulls.
   */
  public override fun toJson(writer: b0_2, value: DealerHubVehicleFiltersResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.I("id")
    longAdapter.toJson(writer, value.id)
    writer.I("display")
    nullableStringAdapter.toJson(writer, value.display)
    writer.I("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.I("publishFilters")
    mutableListOfDealerHubPublishFilterAdapter.toJson(writer, value.publishFilters)
    writer.k()
  }
}
