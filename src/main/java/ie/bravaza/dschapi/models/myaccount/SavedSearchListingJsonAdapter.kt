/*
 * Maps SavedSearchListing to and from a nine-key JSON object and shares one adapter per value type
 * across fields. fromJson reads every key into a nullable local and then builds the result in two
 * passes. The first SavedSearchListing is built without channels or notificationFrequency, so it
 * supplies the class's defaults. The second copies each value that was read and falls back to
 * those defaults, which keeps the defaults for absent keys while an explicit null for channels is
 * kept. toJson writes all nine keys in a fixed order.
 */
package ie.bravaza.dschapi.models.myaccount

import ie.bravaza.dschapi.models.search.parameters.SearchParametersBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SavedSearchListingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SavedSearchListing>() {
    /**
     * Each key's position in this list is the index selectName returns, so keep it in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "channels",
      "id",
      "title",
      "details",
      "filters",
      "numberOfFilters",
      "notificationFrequency",
      "fromLegacy",
      "request"
  )
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "notificationChannels")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    /**
     * One nullable String adapter, created under the name title, is shared by title, details,
     * filters and numberOfFilters.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    /**
     * A non-null String adapter, because the notificationFrequency property cannot hold null;
     * fromJson rejects a JSON null for it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "notificationFrequency")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "fromLegacy")

    private val nullableSearchParametersBodyAdapter: JsonAdapter<SearchParametersBody?> = moshi.adapter<SearchParametersBody?>(SearchParametersBody::class.java, emptySet(), "request")

    /**
     * Throws on a null listing. Otherwise every property, null ones included, goes to the writer,
     * and its serializeNulls setting decides whether nulls appear.
     */
    override fun toJson(writer: JsonWriter, value: SavedSearchListing?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        nullableListOfStringAdapter.toJson(writer, value.notificationChannels)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("details")
        nullableStringAdapter.toJson(writer, value.details)
        writer.name("filters")
        nullableStringAdapter.toJson(writer, value.filters)
        writer.name("numberOfFilters")
        nullableStringAdapter.toJson(writer, value.numberOfFilters)
        writer.name("notificationFrequency")
        stringAdapter.toJson(writer, value.notificationFrequency)
        writer.name("fromLegacy")
        nullableBooleanAdapter.toJson(writer, value.fromLegacy)
        writer.name("request")
        nullableSearchParametersBodyAdapter.toJson(writer, value.request)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SavedSearchListing {
        var notificationChannels: List<String>? = null
        var id: Int? = null
        var title: String? = null
        var details: String? = null
        var filters: String? = null
        var numberOfFilters: String? = null
        var notificationFrequency: String? = null
        var fromLegacy: Boolean? = null
        var request: SearchParametersBody? = null
        // Tracks whether "channels" was present, since null is a valid value for it
        var channelsSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
          notificationChannels = nullableListOfStringAdapter.fromJson(reader)
          // {"channels":null} keeps null, while a body with no channels key gets the default empty
          // list.
          channelsSet = true
        }

                1 -> id = nullableIntAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> details = nullableStringAdapter.fromJson(reader)
                4 -> filters = nullableStringAdapter.fromJson(reader)
                5 -> numberOfFilters = nullableStringAdapter.fromJson(reader)
                // Unlike the other keys, a JSON null here throws, e.g.
                // {"notificationFrequency":null}; a missing key is allowed and later becomes
                // "NONE".
                6 -> notificationFrequency = stringAdapter.fromJson(reader) ?: throw
                    JsonDataException("Non-null value 'notificationFrequency' was null at ${reader.path}")

                7 -> fromLegacy = nullableBooleanAdapter.fromJson(reader)
                8 -> request = nullableSearchParametersBodyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Leaves out notificationChannels and notificationFrequency so the constructor fills in
        // emptyList() and "NONE". Every other argument is required and comes straight from the
        // locals.
        val result = SavedSearchListing(
        id = id,
        title = title,
        details = details,
        filters = filters,
        numberOfFilters = numberOfFilters,
        fromLegacy = fromLegacy,
        request = request
        )
        // For {"id":7} the result has id 7, empty notificationChannels, notificationFrequency
        // "NONE" and every other field null. The fallbacks on the other fields return the same
        // local, since result was built from it.
        return SavedSearchListing(
            notificationChannels = if (channelsSet) notificationChannels else result.notificationChannels,
            id = id ?: result.id,
            title = title ?: result.title,
            details = details ?: result.details,
            filters = filters ?: result.filters,
            numberOfFilters = numberOfFilters ?: result.numberOfFilters,
            notificationFrequency = notificationFrequency ?: result.notificationFrequency,
            fromLegacy = fromLegacy ?: result.fromLegacy,
            request = request ?: result.request
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SavedSearchListing)"
}
