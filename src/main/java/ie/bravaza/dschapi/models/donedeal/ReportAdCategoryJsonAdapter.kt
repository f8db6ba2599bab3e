/*
 * Converts ReportAdCategory to and from a JSON object with the keys id and description, using
 * Moshi's int and String adapters. fromJson starts from ReportAdCategory() and replaces only the
 * fields present in the input. A missing id therefore stays 0 and a missing description stays
 * null. Unknown keys are skipped rather than rejected.
 */
package ie.bravaza.dschapi.models.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReportAdCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportAdCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "description")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    /**
     * Throws NullPointerException for a null category; wrap this adapter with nullSafe() to emit
     * JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: ReportAdCategory?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReportAdCategory)"
    }

    override fun fromJson(reader: JsonReader): ReportAdCategory {
        var id: Int? = null
        var description: String? = null
        // Distinguishes an explicit "description": null from an absent key. Here both end as null,
        // because the default description is also null.
        var descriptionSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for id, 1 for description and -1 for any other name, following
            // the order of options.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A JSON null for id is rejected with a JsonDataException naming the path,
                    // such as $.id. An absent id is not rejected and leaves the default of 0.
                    if (id == null) {
                        throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                    }
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReportAdCategory().apply {
            this.id = id ?: this.id
            this.description = if (descriptionSet) {
                description
            } else {
                this.description
            }
        }
    }
}
