/*
 * Converts a FilterResponse to and from a JSON object with the keys name, showByDefault and
 * hideByDefault. Both filter lists are decoded through List<BaseFilter> adapters obtained from the
 * Moshi instance. How each abstract BaseFilter element becomes a concrete subclass therefore rests
 * on whatever adapter that instance supplies for BaseFilter.
 */
package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FilterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FilterResponse>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("name", "showByDefault", "hideByDefault")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Both adapters use the same List<BaseFilter> type. This one feeds showByDefault, which
     * fromJson rejects when null.
     */
    private val listOfBaseFilterAdapter: JsonAdapter<List<BaseFilter>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BaseFilter::class.java),
            emptySet(), "showByDefault")

    /**
     * Typed as nullable, so hideByDefault may be JSON null or absent, and either case gives a null
     * property.
     */
    private val nullableListOfBaseFilterAdapter: JsonAdapter<List<BaseFilter>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BaseFilter::class.java),
            emptySet(), "hideByDefault")

    override fun toString(): String =
            "GeneratedJsonAdapter(FilterResponse)"

    override fun fromJson(reader: JsonReader): FilterResponse {
        var name: String? = null
        var showByDefault: List<BaseFilter>? = null
        var hideByDefault: List<BaseFilter>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'name' was null at ${reader.path}")
                }
                1 -> {
                    // A showByDefault that is present but null throws here. An absent one throws
                    // only after endObject.
                    showByDefault = listOfBaseFilterAdapter.fromJson(reader) ?: throw
                    JsonDataException("Non-null value 'showByDefault' was null at ${reader.path}")
                }
                2 -> {
                    hideByDefault = nullableListOfBaseFilterAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped name first, because selectName does not consume a
                    // name it fails to match.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"n","showByDefault":[]} builds a response with an empty shown list and
        // a null hideByDefault.
        return FilterResponse(
                name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
                showByDefault = showByDefault ?: throw JsonDataException(
                "Required property 'showByDefault' missing at ${reader.path}"),
                hideByDefault = hideByDefault
        )
    }

    override fun toJson(writer: JsonWriter, value: FilterResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("showByDefault")
        listOfBaseFilterAdapter.toJson(writer, value.showByDefault)
        writer.name("hideByDefault")
        // A null hideByDefault is handed to the writer as null, so whether the key appears depends
        // on the writer's serializeNulls setting.
        nullableListOfBaseFilterAdapter.toJson(writer, value.hideByDefault)
        writer.endObject()
    }
}
