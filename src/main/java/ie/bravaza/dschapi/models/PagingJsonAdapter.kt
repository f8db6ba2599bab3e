/*
 * Converts Paging to and from a JSON object of eight required integer keys. One int adapter,
 * obtained from Moshi at construction, reads and writes every field. fromJson stores each matched
 * key in a nullable local, rejects explicit nulls as they arrive and skips unknown keys. Only
 * after the object closes does it check that all eight keys were seen, then it builds Paging with
 * named arguments. toJson writes the eight keys in the same fixed order as the option list.
 */
package ie.bravaza.dschapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PagingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Paging>() {
    
    /**
     * Each name's position is the index that selectName returns, so branches 0 to 7 below depend
     * on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "totalPages",
        "currentPage",
        "pageSize",
        "nextFrom",
        "previousFrom",
        "displayingFrom",
        "displayingTo",
        "totalResults"
    )
    
    /**
     * The same adapter instance serves all eight fields, although it is requested under the name
     * totalPages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "totalPages")
    
    override fun fromJson(reader: JsonReader): Paging {
        // Every local starts as null so the final checks can tell a key that never appeared from
        // one that did.
        var totalPages: Int? = null
        var currentPage: Int? = null
        var pageSize: Int? = null
        var nextFrom: Int? = null
        var previousFrom: Int? = null
        var displayingFrom: Int? = null
        var displayingTo: Int? = null
        var totalResults: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. A JSON null fails at once with this
                // key's own message instead of falling through to the missing-property check.
                0 -> totalPages = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'totalPages' was null at ${reader.path}")
                1 -> currentPage = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'currentPage' was null at ${reader.path}")
                2 -> pageSize = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'pageSize' was null at ${reader.path}")
                3 -> nextFrom = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'nextFrom' was null at ${reader.path}")
                4 -> previousFrom = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'previousFrom' was null at ${reader.path}")
                5 -> displayingFrom = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'displayingFrom' was null at ${reader.path}")
                6 -> displayingTo = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'displayingTo' was null at ${reader.path}")
                7 -> totalResults = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'totalResults' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: first the name, then its whole value including any
                    // nested content, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so only the first absent key is reported; for an empty
        // object {} the error names totalPages. Named arguments bind each local to the right field
        // whatever the constructor order.
        return Paging(
            totalPages = totalPages
                ?: throw JsonDataException("Required property 'totalPages' missing at ${reader.path}"),
            currentPage = currentPage
                ?: throw JsonDataException("Required property 'currentPage' missing at ${reader.path}"),
            pageSize = pageSize
                ?: throw JsonDataException("Required property 'pageSize' missing at ${reader.path}"),
            nextFrom = nextFrom
                ?: throw JsonDataException("Required property 'nextFrom' missing at ${reader.path}"),
            previousFrom = previousFrom
                ?: throw JsonDataException("Required property 'previousFrom' missing at ${reader.path}"),
            displayingFrom = displayingFrom
                ?: throw JsonDataException("Required property 'displayingFrom' missing at ${reader.path}"),
            displayingTo = displayingTo
                ?: throw JsonDataException("Required property 'displayingTo' missing at ${reader.path}"),
            totalResults = totalResults
                ?: throw JsonDataException("Required property 'totalResults' missing at ${reader.path}")
        )
    }
    
    override fun toJson(writer: JsonWriter, value: Paging?) {
        // Writing null is refused; wrapping the adapter with nullSafe allows it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalPages")
        intAdapter.toJson(writer, value.totalPages)
        writer.name("currentPage")
        intAdapter.toJson(writer, value.currentPage)
        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)
        writer.name("nextFrom")
        intAdapter.toJson(writer, value.nextFrom)
        writer.name("previousFrom")
        intAdapter.toJson(writer, value.previousFrom)
        writer.name("displayingFrom")
        intAdapter.toJson(writer, value.displayingFrom)
        writer.name("displayingTo")
        intAdapter.toJson(writer, value.displayingTo)
        writer.name("totalResults")
        intAdapter.toJson(writer, value.totalResults)
        writer.endObject()
    }
    
    /**
     * The capacity is only a starting size, and the builder grows if the text is longer.
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Paging").append(')')
    }
}
