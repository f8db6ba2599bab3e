/*
 * Reads and writes AdStatValue as a JSON object with a single optional "total" number, skipping
 * any other keys.
 */
package ie.bravaza.dschapi.models.ad.dealerhub


import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class AdStatValueJsonAdapter(moshi: Moshi) :
        JsonAdapter<AdStatValue>() {

    private val options: JsonReader.Options = JsonReader.Options.of("total")

    private val nullableDoubleAdapter: JsonAdapter<Double?>

    init {

        val types: Set<Annotation> = emptySet()
        // The boxed Double class is requested so the adapter's type can carry null for a missing
        // or null total.
        nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, types, "total")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdStatValue)"
    }

    override fun fromJson(reader: JsonReader): AdStatValue {
        reader.beginObject()
        var total: Double? = null
        var totalSet = false
        while (reader.hasNext()) {
            // Only "total" maps to index 0. Every other key is skipped, and a repeated total keeps
            // the last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    total = nullableDoubleAdapter.fromJson(reader)
                    totalSet = true
                }
            }
        }
        reader.endObject()
        val result = AdStatValue()
        // An absent total falls back to the default, null. A present total, including an explicit
        // null, is used as read.
        return result.copy(total = if (totalSet) total else result.total)
    }

    override fun toJson(writer: JsonWriter, adStatValue: AdStatValue?) {
        if (adStatValue == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // toJson writes the total name for every instance, whether or not its value is null.
        writer.beginObject()
        writer.name("total")
        nullableDoubleAdapter.toJson(writer, adStatValue.total)
        writer.endObject()
    }
}
