/*
 * Converts Dealer objects to and from JSON with Moshi. fromJson matches each key against options,
 * stores the value in a local variable and, after the object ends, copies those values over a
 * default Dealer(). toJson writes all seven keys in the order of options. id and numberOfLiveAds
 * share one Int adapter, and the four string properties share one nullable String adapter.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

public class DealerJsonAdapter(
  moshi: Moshi,
 ) : JsonAdapter<Dealer>() {
  /**
   * selectName returns the position in this list, and the when branches in fromJson use it as
   * their case numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "featureSet", "numberOfLiveAds", "county",
      "dealerType", "isGreenlightVerified")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isGreenlightVerified")

  public override fun toString(): String = "GeneratedJsonAdapter(Dealer)"

  /**
   * A key seen twice keeps its later value, and unknown keys are skipped. For example,
   * {"id":3,"county":null,"extra":1} gives id 3 and county null, skips extra, and takes every
   * other property from Dealer().
   */
  public override fun fromJson(reader: JsonReader): Dealer {
    var id: Int? = null
    var name: String? = null
    var nameSet: Boolean = false
    var featureSet: String? = null
    var featureSetSet: Boolean = false
    var numberOfLiveAds: Int? = null
    var county: String? = null
    // Without this flag, the copy below could not tell an explicit JSON null county from a missing
    // one; the other Set flags work the same way.
    var countySet: Boolean = false
    var dealerType: String? = null
    var dealerTypeSet: Boolean = false
    var isGreenlightVerified: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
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
          // numberOfLiveAds rejects a JSON null just as id does, but a missing key keeps the
          // Dealer() default.
          numberOfLiveAds = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'numberOfLiveAds' was null at ${reader.path}")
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
              throw JsonDataException("Non-null value 'isGreenlightVerified' was null at ${reader.path}")
        }

      }
    }
    reader.endObject()
    // Dealer must be constructible with no arguments, because every absent key takes its value
    // from this instance.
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

  public override fun toJson(writer: JsonWriter, value: Dealer?) {
    // A null value is rejected here; wrap the adapter with nullSafe() to write nullable values.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("featureSet")
    nullableStringAdapter.toJson(writer, value.featureSet)
    writer.name("numberOfLiveAds")
    intAdapter.toJson(writer, value.numberOfLiveAds)
    writer.name("county")
    nullableStringAdapter.toJson(writer, value.county)
    writer.name("dealerType")
    nullableStringAdapter.toJson(writer, value.dealerType)
    writer.name("isGreenlightVerified")
    booleanAdapter.toJson(writer, value.isGreenlightVerified)
    writer.endObject()
  }
}
