/*
 * Converts AdStatMeasure to and from a JSON object with five keys. It uses three nested adapters
 * fetched from Moshi at construction: one for strings, one for primitive booleans and one for
 * AdStatValue. fromJson tracks which keys appeared and requires isPremiumFeature. Optional keys
 * that are absent fall back to the class defaults. toJson writes all five keys in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader


import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

class AdStatMeasureJsonAdapter(moshi: Moshi) :
        JsonAdapter<AdStatMeasure>() {

    private val options: JsonReader.Options = JsonReader.Options.of("description", "label",
            "isPremiumFeature", "value", "shouldShowStat")

    private val nullableStringAdapter: JsonAdapter<String?>

    /**
     * Serves both isPremiumFeature and shouldShowStat.
     */
    private val booleanAdapter: JsonAdapter<Boolean>

    private val nullableAdStatValueAdapter: JsonAdapter<AdStatValue?>

    init {

        var types: Set<Annotation> = emptySet()
        nullableStringAdapter =
                moshi.adapter(String::class.java, types, "description")

        types = emptySet()
        booleanAdapter =
                moshi.adapter(Boolean::class.javaPrimitiveType, types, "isPremiumFeature")

        types = emptySet()
        nullableAdStatValueAdapter =
                moshi.adapter(AdStatValue::class.java, types, "value")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdStatMeasure)"
    }

    override fun fromJson(reader: JsonReader): AdStatMeasure {
        reader.beginObject()
        var description: String? = null
        var label: String? = null
        // The two booleans are held as nullable, so null means the key was absent and no separate
        // Set flag is needed.
        var isPremiumFeature: Boolean? = null
        var value: AdStatValue? = null
        var shouldShowStat: Boolean? = null
        var descriptionSet = false
        var labelSet = false
        var valueSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    labelSet = true
                }
                2 -> {
                    // A JSON null for this required key is an error, not the same as a missing
                    // key.
                    isPremiumFeature = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'isPremiumFeature' was null at ${reader.path}")
                }
                3 -> {
                    value = nullableAdStatValueAdapter.fromJson(reader)
                    valueSet = true
                }
                4 -> {
                    // An explicit JSON null is rejected here even though shouldShowStat has a
                    // default. Only an absent key falls back to false.
                    shouldShowStat = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'shouldShowStat' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        // The object is built with only the required property first, so a missing isPremiumFeature
        // throws before anything else. JSON {} fails here.
        val result = AdStatMeasure(
                isPremiumFeature = isPremiumFeature ?: throw JsonDataException(
                        "Required property 'isPremiumFeature' missing at ${reader.path}")
        )
        // copy then fills in the rest. For example, {"isPremiumFeature": true, "label": "Views"}
        // gives label "Views", null description and value, and shouldShowStat false from the
        // default.
        return result.copy(
                description = if (descriptionSet) description else result.description,
                label = if (labelSet) label else result.label,
                value = if (valueSet) value else result.value,
                shouldShowStat = shouldShowStat ?: result.shouldShowStat
        )
    }

    override fun toJson(writer: JsonWriter, adStatMeasure: AdStatMeasure?) {
        if (adStatMeasure == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, adStatMeasure.description)
        writer.name("label")
        nullableStringAdapter.toJson(writer, adStatMeasure.label)
        writer.name("isPremiumFeature")
        // Both booleans are always written, since neither can be null on the object.
        booleanAdapter.toJson(writer, adStatMeasure.isPremiumFeature)
        writer.name("value")
        nullableAdStatValueAdapter.toJson(writer, adStatMeasure.value)
        writer.name("shouldShowStat")
        booleanAdapter.toJson(writer, adStatMeasure.shouldShowStat)
        writer.endObject()
    }
}
