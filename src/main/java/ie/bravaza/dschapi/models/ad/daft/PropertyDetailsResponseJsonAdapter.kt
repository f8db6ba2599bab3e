/*
 * Reads and writes PropertyDetailsResponse as a JSON object using Moshi. It builds one delegate
 * adapter per field type, once, from the Moshi instance passed in. fromJson matches each key
 * against the options table and stores the decoded value in a nullable local. It skips unknown
 * keys, and only after the object closes does it check that the five required fields were seen. An
 * explicit JSON null is rejected at once for every key except buyingBudgetDetail, which may be
 * null or absent. toJson emits all six keys in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonDataException
import ie.bravaza.dschapi.models.ad.BuyingBudgetCalculatorStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class PropertyDetailsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PropertyDetailsResponse>() {
  /**
   * This order fixes the indices 0 to 5 used in fromJson. The last entry is the JSON name for
   * buyingBudgetCalculatorStatus, not the property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("listing", "dfpTargetingValues",
      "listingViews", "canonicalUrl", "savedAd", "buyingBudgetDetail")

  private val daftAdAdapter: JsonAdapter<DaftAd> = moshi.adapter(DaftAd::class.java, emptySet(),
      "listing")

  /**
   * Values come back as Moshi's generic objects, so a JSON number such as 3 arrives as the Double
   * 3.0.
   */
  private val mapOfStringObjectAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "dfpTargetingValues")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "listingViews")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "canonicalUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "savedAd")

  /**
   * The adapter is typed nullable because the JSON value may be null or missing.
   */
  private val buyingBudgetCalculatorStatusAdapter: JsonAdapter<BuyingBudgetCalculatorStatus?> =
      moshi.adapter(BuyingBudgetCalculatorStatus::class.java, emptySet(), "buyingBudgetCalculatorStatus")

  public override fun toString(): String = "GeneratedJsonAdapter(PropertyDetailsResponse)"

  public override fun fromJson(reader: JsonReader): PropertyDetailsResponse {
    reader.beginObject()
    var listing: DaftAd? = null
    var dfpTargetingValues: Map<String, Any>? = null
    var listingViews: Int? = null
    var canonicalUrl: String? = null
    var savedAd: Boolean? = null
    var buyingBudgetCalculatorStatus: BuyingBudgetCalculatorStatus? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and -1 marks a key that is not in options.
      when (reader.selectName(options)) {
        0 -> listing = daftAdAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'listing' was null at ${reader.path}")
        1 -> dfpTargetingValues = mapOfStringObjectAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'dfpTargetingValues' was null at ${reader.path}")
        2 -> listingViews = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'listingViews' was null at ${reader.path}")
        3 -> canonicalUrl = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'canonicalUrl' was null at ${reader.path}")
        4 -> savedAd = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'savedAd' was null at ${reader.path}")
        // There is no null check here, so a JSON null leaves the field null, just as an absent key
        // does.
        5 -> buyingBudgetCalculatorStatus = buyingBudgetCalculatorStatusAdapter.fromJson(reader)
        -1 -> {
          // selectName leaves an unmatched name unconsumed, so the name and then its value are
          // both skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object lacking only savedAd still reads every other key, then fails here with a
    // JsonDataException that names savedAd.
    return PropertyDetailsResponse(
        listing = listing ?: throw JsonDataException("Required property 'listing' missing at ${reader.path}"),
        dfpTargetingValues = dfpTargetingValues ?: throw JsonDataException("Required property 'dfpTargetingValues' missing at ${reader.path}"),
        listingViews = listingViews ?: throw JsonDataException("Required property 'listingViews' missing at ${reader.path}"),
        canonicalUrl = canonicalUrl ?: throw JsonDataException("Required property 'canonicalUrl' missing at ${reader.path}"),
        savedAd = savedAd ?: throw JsonDataException("Required property 'savedAd' missing at ${reader.path}"),
        buyingBudgetCalculatorStatus = buyingBudgetCalculatorStatus
    )
  }

  public override fun toJson(writer: JsonWriter, value: PropertyDetailsResponse?) {
    // Callers that write a nullable response must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("listing")
    daftAdAdapter.toJson(writer, value.listing)
    writer.name("dfpTargetingValues")
    mapOfStringObjectAdapter.toJson(writer, value.dfpTargetingValues)
    writer.name("listingViews")
    intAdapter.toJson(writer, value.listingViews)
    writer.name("canonicalUrl")
    stringAdapter.toJson(writer, value.canonicalUrl)
    writer.name("savedAd")
    booleanAdapter.toJson(writer, value.savedAd)
    // The key is written even when the status is null, and that null is handed to the delegate
    // adapter.
    writer.name("buyingBudgetDetail")
    buyingBudgetCalculatorStatusAdapter.toJson(writer, value.buyingBudgetCalculatorStatus)
    writer.endObject()
  }
}
