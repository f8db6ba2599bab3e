package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonDataException

import np.w_2

import uk.a_2

import zl.b0_2
import zl.h0_2
import zl.r_2
import zl.u_2

/**
 * Absent keys keep the defaults of Dealer(); explicit nulls for id, numberOfLiveAds or
 * isGreenlightVerified throw.
 */
public class DealerJsonAdapter(
  moshi: h0_2,
 ) : r_2<Dealer>() {
  /**
   * Each case below is the position of its key here; reordering this list breaks the mapping.
   */
  private val options: u_2 = u_2.a("id", "name", "featureSet", "numberOfLiveAds", "county",
      "dealerType", "isGreenlightVerified")

  /**
   * Shared by id and numberOfLiveAds.
   */
  private val intAdapter: r_2<Int> = moshi.c(Int::class.javaPrimitiveType!!, w_2.a, "id")

  private val nullableStringAdapter: r_2<String?> = moshi.c(String::class.java, w_2.a, "name")

  private val booleanAdapter: r_2<Boolean> =
      moshi.c(Boolean::class.javaPrimitiveType!!, w_2.a, "isGreenlightVerified")

  public override fun toString(): String = "GeneratedJsonAdapter(Dealer)"

  public override fun fromJson(reader: zl.w_2): Dealer {
    var id: Int? = null
    var name: String? = null
    var nameSet: Boolean = false
    var featureSet: String? = null
    // featureSetSet marks that the key was present, so an explicit null can replace the default;
    // likewise for name, county and dealerType.
    var featureSetSet: Boolean = false
    var numberOfLiveAds: Int? = null
    var county: String? = null
    var countySet: Boolean = false
    var dealerType: String? = null
    var dealerTypeSet: Boolean = false
    var isGreenlightVerified: Boolean? = null
    reader.c()
    while (reader.t()) {
      when (reader.m0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.o0()
          reader.p0()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader,
              StringBuilder("Non-null value 'id' was null at ")))
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        2 -> {
          featureSet = nullableStringAdapter.fromJson(reader)
          featureSetSet = true
        }
        3 -> {
          numberOfLiveAds = intAdapter.fromJson(reader) ?: throw JsonDataException(a_2.n(reader,
              StringBuilder("Non-null value 'numberOfLiveAds' was null at ")))
        }
        4 -> {
          county = nullableStringAdapter.fromJson(reader)
          countySet = true
        }
        5 -> {
          dealerType = nullableStringAdapter.fromJson(reader)
          dealerTypeSet = true
        }
        6 -> {
          isGreenlightVerified = booleanAdapter.fromJson(reader) ?:
              throw JsonDataException(a_2.n(reader,
                  StringBuilder("Non-null value 'isGreenlightVerified' was null at ")))
        }

      }
    }
    reader.g()
    // Every field starts from Dealer(), so changing its defaults changes what missing keys decode
    // to.
    val result = Dealer()
    return result.copy(
        id = id ?: result.id,
        name = if (nameSet) name else result.name,
        featureSet = if (featureSetSet) featureSet else result.featureSet,
        numberOfLiveAds = numberOfLiveAds ?: result.numberOfLiveAds,
        county = if (countySet) county else result.county,
        dealerType = if (dealerTypeSet) dealerType else result.dealerType,
        isGreenlightVerified = isGreenlightVerified ?: result.isGreenlightVerified
    )
  }

  /**
   * Throws on null instead of writing it.
   */
  public override fun toJson(writer: b0_2, value: Dealer?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    // Keys match the read options exactly, so output reads back field for field.
    writer.I("id")
    intAdapter.toJson(writer, value.id)
    writer.I("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.I("featureSet")
    nullableStringAdapter.toJson(writer, value.featureSet)
    writer.I("numberOfLiveAds")
    intAdapter.toJson(writer, value.numberOfLiveAds)
    writer.I("county")
    nullableStringAdapter.toJson(writer, value.county)
    writer.I("dealerType")
    nullableStringAdapter.toJson(writer, value.dealerType)
    writer.I("isGreenlightVerified")
    booleanAdapter.toJson(writer, value.isGreenlightVerified)
    writer.k()
  }
}
