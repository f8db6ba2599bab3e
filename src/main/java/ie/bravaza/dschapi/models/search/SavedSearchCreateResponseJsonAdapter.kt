/*
 * Converts SavedSearchCreateResponse objects to and from JSON objects with the keys status,
 * message and savedSearchID, all of which are required. fromJson reads the keys in any order into
 * nullable locals, skips keys it does not know, and builds the object only after endObject. A null
 * value fails as soon as it is read, while a missing key fails after the object closes. toJson
 * writes the same three keys in a fixed order.
 */
package ie.bravaza.dschapi.models.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SavedSearchCreateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SavedSearchCreateResponse>() {

    /**
     * selectName returns 0 for status, 1 for message and 2 for savedSearchID, and the when
     * branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "message",
        "savedSearchID"
    )

    /**
     * This one adapter reads and writes both status and savedSearchID. The label "status" does not
     * restrict it to that field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "status"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SavedSearchCreateResponse)"

    override fun fromJson(reader: JsonReader): SavedSearchCreateResponse {
        // The locals start as null so that a key which never appears can be told apart after the
        // loop.
        var status: Int? = null
        var message: String? = null
        var savedSearchID: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'status' was null at ${reader.path}")
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'message' was null at ${reader.path}")
                // A duplicated key overwrites the earlier value. For example, two savedSearchID
                // entries of 5 and 7 leave 7.
                2 -> savedSearchID = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'savedSearchID' was null at ${reader.path}")
                -1 -> {
                    // skipName and skipValue consume an unrecognised key and its entire value, so
                    // the loop stays aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each missing field throws a JsonDataException. Because the checks run in argument order,
        // when several keys are absent, status is reported first.
        return SavedSearchCreateResponse(
            status = status ?: throw JsonDataException("Required property 'status' missing at ${reader.path}"),
            message = message ?: throw JsonDataException("Required property 'message' missing at ${reader.path}"),
            savedSearchID = savedSearchID ?: throw JsonDataException("Required property 'savedSearchID' missing at ${reader.path}")
        )
    }

    /**
     * Writing a null response throws a NullPointerException instead of emitting a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SavedSearchCreateResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("savedSearchID")
        intAdapter.toJson(writer, value.savedSearchID)
        writer.endObject()
    }
}
