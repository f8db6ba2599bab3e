/*
 * Converts VirtualTour to and from a JSON object with Moshi. fromJson matches each name in the
 * object against a fixed option list, keeps each value in a local, and builds the tour once the
 * object closes. toJson writes all five names in a fixed order. Two delegate adapters from the
 * supplied Moshi instance read and write the strings; one rejects null and the other allows it.
 */
package ie.bravaza.dschapi.models.ad.media

import com.squareup.moshi.JsonDataException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class VirtualTourJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VirtualTour>() {
  /**
   * selectName returns an index into this list, so the order here must match branches 0 to 4 in
   * fromJson; a name not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("externalVirtualTourUrl",
      "thumbnailUrl", "sponsor", "provider", "mobileSponsorLogo")

  /**
   * Delegate for the three required strings; callers turn a null it returns into a
   * JsonDataException.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "externalVirtualTourUrl")

  /**
   * Delegate for sponsor and mobileSponsorLogo, where an explicit JSON null is accepted.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sponsor")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("VirtualTour").append(')') }

  public override fun fromJson(reader: JsonReader): VirtualTour {
    var externalVirtualTourUrl: String? = null
    var thumbnailUrl: String? = null
    var sponsor: String? = null
    // These flags record whether the key appeared at all, so an explicit null can be told apart
    // from an absent key.
    var sponsorSet: Boolean = false
    var provider: String? = null
    var mobileSponsorLogo: String? = null
    var mobileSponsorLogoSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            externalVirtualTourUrl = stringAdapter.fromJson(reader) ?: throw
                JsonDataException("Non-null value 'externalVirtualTourUrl' was null at ${reader.path}")
        1 -> thumbnailUrl = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'thumbnailUrl' was null at ${reader.path}")
        2 -> {
            sponsor = nullableStringAdapter.fromJson(reader)
            sponsorSet = true
        }
        3 -> provider = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'provider' was null at ${reader.path}")
        4 -> {
            mobileSponsorLogo = nullableStringAdapter.fromJson(reader)
            mobileSponsorLogoSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null after the loop throws. The optional fields are copied in
    // only when their key was seen, so an absent key keeps VirtualTour's default instead of
    // overwriting it.
    return VirtualTour(
        externalVirtualTourUrl = externalVirtualTourUrl ?: throw
            JsonDataException("Required property 'externalVirtualTourUrl' missing at ${reader.path}"),
        thumbnailUrl = thumbnailUrl ?: throw JsonDataException(
            "Required property 'thumbnailUrl' missing at ${reader.path}"),
        provider = provider ?: throw JsonDataException("Required property 'provider' missing at ${reader.path}")
    ).let { tour -> tour.copy(sponsor = if (sponsorSet) sponsor else tour.sponsor,
        mobileSponsorLogo = if (mobileSponsorLogoSet) mobileSponsorLogo else tour.mobileSponsorLogo) }
  }

  public override fun toJson(writer: JsonWriter, value: VirtualTour?) {
    // A null value is rejected here; writing null is left to a nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("externalVirtualTourUrl")
    stringAdapter.toJson(writer, value.externalVirtualTourUrl)
    writer.name("thumbnailUrl")
    stringAdapter.toJson(writer, value.thumbnailUrl)
    writer.name("sponsor")
    nullableStringAdapter.toJson(writer, value.sponsor)
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.name("mobileSponsorLogo")
    nullableStringAdapter.toJson(writer, value.mobileSponsorLogo)
    writer.endObject()
  }
}
