/*
 * Converts MappedAdId to and from a JSON object with the keys "id" and "site". Reading walks the
 * object once. It matches each key against a prebuilt option list and holds the values in nullable
 * locals, building the result only after the object closes so both required keys are checked at
 * the end. Writing emits both keys in a fixed order through adapters fetched from the Moshi
 * instance at construction.
 */
package ie.bravaza.dschapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MappedAdIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MappedAdId>() {
    
    /**
     * Index order here must match the when branches in fromJson: 0 is id and 1 is site.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "site"
    )
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "site")
    
    override fun fromJson(reader: JsonReader): MappedAdId {
        var id: Int? = null
        var site: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key seen twice keeps its last value, since each match just reassigns the
                // local. An explicit JSON null fails here instead of reaching the missing-property
                // check.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> site = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'site' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes only the unknown key, so skipValue must follow to leave
                    // the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"site":"a"} ends the loop with id still null, so this throws the missing
        // 'id' error, while {"id":5,"site":"a","x":1} yields MappedAdId(5, "a").
        return MappedAdId(
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            site = site ?: throw JsonDataException("Required property 'site' missing at ${reader.path}")
        )
    }
    
    override fun toJson(writer: JsonWriter, value: MappedAdId?) {
        // Null is refused here; a caller that needs null output wraps the adapter with nullSafe,
        // which handles null before delegating.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("site")
        stringAdapter.toJson(writer, value.site)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MappedAdId").append(')')
    }
}
