/*
 * Converts DealerHubVehicleFiltersResponse to and from JSON with Moshi, reading keys into local
 * variables and then copying them over a default instance. The publishFilters list is handled
 * element by element by the adapter Moshi resolves for DealerHubPublishFilter, so nested filters
 * follow that adapter's rules for missing and null keys.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter

public class DealerHubVehicleFiltersResponseJsonAdapter(
  moshi: Moshi,
 ) : JsonAdapter<DealerHubVehicleFiltersResponse>() {
  /**
   * Indexes 0 to 3 in this list must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "display", "name", "publishFilters")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "display")

  private val mutableListOfDealerHubPublishFilterAdapter:
      JsonAdapter<MutableList<DealerHubPublishFilter>> = moshi.adapter(Types.newParameterizedType(List::class.java, DealerHubPublishFilter::class.java),
      emptySet(), "publishFilters")

  public override fun toString(): String = "GeneratedJsonAdapter(DealerHubVehicleFiltersResponse)"

  /**
   * For {"id":7,"publishFilters":[]}, the result has id 7, display and name null from the
   * defaults, and the empty list read from JSON. An empty object {} gives id -1 and an empty list.
   */
  public override fun fromJson(reader: JsonReader): DealerHubVehicleFiltersResponse {
    var id: Long? = null
    var display: String? = null
    var displaySet: Boolean = false
    var name: String? = null
    var nameSet: Boolean = false
    var publishFilters: MutableList<DealerHubPublishFilter>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null id throws JsonDataException instead of keeping the -1 default; only a
          // missing id keeps -1.
          id = longAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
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
          publishFilters = mutableListOfDealerHubPublishFilterAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'publishFilters' was null at ${reader.path}")
        }

      }
    }
    reader.endObject()
    // The defaults come from this instance: id -1, display and name null, and publishFilters an
    // empty mutable list.
    val result = DealerHubVehicleFiltersResponse()
    return result.copy(
        id = id ?: result.id,
        display = if (displaySet) display else result.display,
        name = if (nameSet) name else result.name,
        publishFilters = publishFilters ?: result.publishFilters
    )
  }

  public override fun toJson(writer: JsonWriter, value: DealerHubVehicleFiltersResponse?) {
    if (value == null) {
      // Callers that write a response which may be null need nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("display")
    nullableStringAdapter.toJson(writer, value.display)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("publishFilters")
    mutableListOfDealerHubPublishFilterAdapter.toJson(writer, value.publishFilters)
    writer.endObject()
  }
}
