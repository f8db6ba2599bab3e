/*
 * Converts FinanceBanner to and from JSON with Moshi's streaming reader and writer. The
 * constructor gets delegate adapters for nullable strings, booleans and FinancePPM from the given
 * Moshi. fromJson reads keys by index into locals plus "set" flags, then copies them over a
 * default-constructed FinanceBanner, so absent keys keep the class defaults. toJson writes all
 * eight keys in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FinanceBannerJsonAdapter(moshi: Moshi) : JsonAdapter<FinanceBanner>() {
  /**
   * The order of these names fixes the indices that selectName returns, so the when branches in
   * fromJson must match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "buttonText", "linkUrl",
      "external", "imageUrl", "pricePerMonth", "internalRedirectURL", "externalRedirectURL")

  /**
   * This single adapter serves all six string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * javaObjectType yields the boxed Boolean, so a JSON null can be read and written; the primitive
   * class could not hold null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "external")

  private val nullableFinancePPMAdapter: JsonAdapter<FinancePPM?> =
      moshi.adapter(FinancePPM::class.java, emptySet(), "pricePerMonth")

  /**
   * Produces "GeneratedJsonAdapter(FinanceBanner)"; 31 is only the builder's starting capacity.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("FinanceBanner").append(')') }

  public override fun fromJson(reader: JsonReader): FinanceBanner {
    var title: String? = null
    var buttonText: String? = null
    var linkUrl: String? = null
    var external: Boolean? = null
    var imageUrl: String? = null
    var pricePerMonth: FinancePPM? = null
    var internalRedirectURL: String? = null
    var externalRedirectURL: String? = null
    // The Set flags tell a key that is present with JSON null apart from an absent key. For
    // example, {"external": null} yields external null, while {} keeps the default false.
    var titleSet: Boolean = false
    var buttonTextSet: Boolean = false
    var linkUrlSet: Boolean = false
    var externalSet: Boolean = false
    var imageUrlSet: Boolean = false
    var pricePerMonthSet: Boolean = false
    var internalRedirectURLSet: Boolean = false
    var externalRedirectURLSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options of the matched name, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the local each time, so its last occurrence wins.
          title = nullableStringAdapter.fromJson(reader)
          titleSet = true
        }
        1 -> {
          buttonText = nullableStringAdapter.fromJson(reader)
          buttonTextSet = true
        }
        2 -> {
          linkUrl = nullableStringAdapter.fromJson(reader)
          linkUrlSet = true
        }
        3 -> {
          external = nullableBooleanAdapter.fromJson(reader)
          externalSet = true
        }
        4 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          imageUrlSet = true
        }
        5 -> {
          pricePerMonth = nullableFinancePPMAdapter.fromJson(reader)
          pricePerMonthSet = true
        }
        6 -> {
          internalRedirectURL = nullableStringAdapter.fromJson(reader)
          internalRedirectURLSet = true
        }
        7 -> {
          externalRedirectURL = nullableStringAdapter.fromJson(reader)
          externalRedirectURLSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Together with skipName, this discards the unknown key and its whole value, nested
          // objects or arrays included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The no-argument constructor supplies the defaults that copy keeps for every key that was not
    // seen.
    var result = FinanceBanner()
    result = result.copy(
        title = if (titleSet) title else result.title,
        buttonText = if (buttonTextSet) buttonText else result.buttonText,
        linkUrl = if (linkUrlSet) linkUrl else result.linkUrl,
        external = if (externalSet) external else result.external,
        imageUrl = if (imageUrlSet) imageUrl else result.imageUrl,
        pricePerMonth = if (pricePerMonthSet) pricePerMonth else result.pricePerMonth,
        internalRedirectURL = if (internalRedirectURLSet) internalRedirectURL else
        result.internalRedirectURL,
        externalRedirectURL = if (externalRedirectURLSet) externalRedirectURL else
        result.externalRedirectURL
    )
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: FinanceBanner?) {
    // A top-level null is refused here; wrapping the adapter with nullSafe() handles null before
    // this method is reached.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is handed to its delegate even when null; whether null entries appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("buttonText")
    nullableStringAdapter.toJson(writer, value_.buttonText)
    writer.name("linkUrl")
    nullableStringAdapter.toJson(writer, value_.linkUrl)
    writer.name("external")
    nullableBooleanAdapter.toJson(writer, value_.external)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("pricePerMonth")
    // The nested price object is written by the FinancePPM adapter obtained from Moshi.
    nullableFinancePPMAdapter.toJson(writer, value_.pricePerMonth)
    writer.name("internalRedirectURL")
    nullableStringAdapter.toJson(writer, value_.internalRedirectURL)
    writer.name("externalRedirectURL")
    nullableStringAdapter.toJson(writer, value_.externalRedirectURL)
    writer.endObject()
  }
}
