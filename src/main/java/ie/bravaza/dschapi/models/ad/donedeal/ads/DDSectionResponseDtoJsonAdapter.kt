/*
 * Converts DDSectionResponseDto to and from a one-key JSON object, handing the list and its
 * elements to a Moshi list adapter resolved once at construction. Reading takes keys in any order,
 * skips unknown ones, and fails if the list is missing or null.
 */
package ie.bravaza.dschapi.models.ad.donedeal.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class DDSectionResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DDSectionResponseDto>() {
  /**
   * selectName maps this key to index 0 and returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("homepageSectionViewWithSubsections")

  private val listOfDDSectionDtoAdapter: JsonAdapter<List<DDSectionDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DDSectionDto::class.java),
      emptySet(), "homepageSectionViewWithSubsections")

  public override fun toJson(writer: JsonWriter, value: DDSectionResponseDto?) {
    // Null throws instead of writing JSON null; nullSafe() wraps this adapter when null must be
    // written.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("homepageSectionViewWithSubsections")
    listOfDDSectionDtoAdapter.toJson(writer, value.homepageSectionViewWithSubsections)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): DDSectionResponseDto {
    var homepageSectionViewWithSubsections: List<DDSectionDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier list, and a JSON null throws at once with the
        // reader path.
        0 -> homepageSectionViewWithSubsections = listOfDDSectionDtoAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'homepageSectionViewWithSubsections' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves the local null, so this throws only after the whole object has been
    // consumed.
    return DDSectionResponseDto(
        homepageSectionViewWithSubsections = homepageSectionViewWithSubsections ?: throw
            JsonDataException("Required property 'homepageSectionViewWithSubsections' missing at ${reader.path}")
    )
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DDSectionResponseDto").append(')') }
}
