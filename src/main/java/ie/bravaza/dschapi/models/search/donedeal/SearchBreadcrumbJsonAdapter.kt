/*
 * A Moshi adapter for SearchBreadcrumb. fromJson records which keys appeared, then builds the
 * result, taking each missing property from a default-constructed instance, so absent keys keep
 * the constructor defaults. id and containsSubsections may be absent, but a JSON null for either
 * throws JsonDataException with the reader path. toJson always writes all six keys and uses the
 * JSON name containsSubsections for the Kotlin property isContainsSubsections.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchBreadcrumbJsonAdapter(moshi: Moshi) : JsonAdapter<SearchBreadcrumb>() {
  /**
   * The index of each name here is what selectName returns, and it must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "displayName", "title",
      "name", "subdomain", "containsSubsections")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isContainsSubsections")

  override fun toString(): String = "GeneratedJsonAdapter(SearchBreadcrumb)"

  override fun fromJson(reader: JsonReader): SearchBreadcrumb {
    // For the non-null properties a Kotlin null alone means the key was absent; the nullable
    // strings also need a Set flag, because a JSON null is a valid value for them.
    var id: Int? = null
    var _displayName: String? = null
    var _displayNameSet: Boolean = false
    var title: String? = null
    var titleSet: Boolean = false
    var name: String? = null
    var nameSet: Boolean = false
    var subdomain: String? = null
    var subdomainSet: Boolean = false
    var isContainsSubsections: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present but null id is rejected instead of falling back to the default.
          id = intAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        }
        1 -> {
          _displayName = nullableStringAdapter.fromJson(reader)
          // Marks the key as seen, so an explicit JSON null is kept rather than replaced by the
          // default.
          _displayNameSet = true
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          titleSet = true
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        4 -> {
          subdomain = nullableStringAdapter.fromJson(reader)
          subdomainSet = true
        }
        5 -> isContainsSubsections = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'isContainsSubsections' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips both the unknown name and its value so the next read starts at the following
          // entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties missing from the JSON keep the constructor defaults
    val result = SearchBreadcrumb()
    return SearchBreadcrumb(
        id = id ?: result.id,
        displayName = if(_displayNameSet) _displayName else result.displayName,
        title = if(titleSet) title else result.title,
        name = if(nameSet) name else result.name,
        subdomain = if(subdomainSet) subdomain else result.subdomain,
        isContainsSubsections = isContainsSubsections ?: result.isContainsSubsections
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchBreadcrumb?) {
    // A null breadcrumb is rejected here; nullSafe() is needed to write null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value.displayName)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("subdomain")
    nullableStringAdapter.toJson(writer, value.subdomain)
    // The JSON key differs from the Kotlin property name, matching the annotations on
    // SearchBreadcrumb.
    writer.name("containsSubsections")
    booleanAdapter.toJson(writer, value.isContainsSubsections)
    writer.endObject()
  }
}
