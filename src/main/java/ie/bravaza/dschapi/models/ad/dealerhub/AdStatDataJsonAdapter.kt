/*
 * Converts AdStatData to and from a JSON object whose six keys each hold an optional
 * AdStatMeasure. A single nested adapter, fetched from the Moshi instance when this adapter is
 * built, reads and writes every field. fromJson keeps each value together with a flag saying
 * whether its key appeared, then builds the result. toJson writes the six keys in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.dealerhub


import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class AdStatDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<AdStatData>() {

    /**
     * The key order here sets the indexes that selectName returns: ctr is 0 and views is 5,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ctr", "saves", "calls",
            "reveals", "messages", "views")

    /**
     * All six fields share this adapter because they have the same type. Only "ctr" is passed as
     * the field name when requesting it.
     */
    private val nullableAdStatMeasureAdapter: JsonAdapter<AdStatMeasure?>

    init {

        val types: Set<Annotation> = emptySet()
        nullableAdStatMeasureAdapter = moshi.adapter(
                AdStatMeasure::class.java, types, "ctr")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdStatData)"
    }

    override fun fromJson(reader: JsonReader): AdStatData {
        reader.beginObject()
        var ctr: AdStatMeasure? = null
        var saves: AdStatMeasure? = null
        var calls: AdStatMeasure? = null
        var reveals: AdStatMeasure? = null
        var messages: AdStatMeasure? = null
        var views: AdStatMeasure? = null
        var ctrSet = false
        var savesSet = false
        var callsSet = false
        var revealsSet = false
        var messagesSet = false
        var viewsSet = false
        while (reader.hasNext()) {
            // Unknown keys are skipped. A repeated key overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ctr = nullableAdStatMeasureAdapter.fromJson(reader)
                    // The Set flag tells an explicit JSON null apart from a key that never
                    // appeared.
                    ctrSet = true
                }
                1 -> {
                    saves = nullableAdStatMeasureAdapter.fromJson(reader)
                    savesSet = true
                }
                2 -> {
                    calls = nullableAdStatMeasureAdapter.fromJson(reader)
                    callsSet = true
                }
                3 -> {
                    reveals = nullableAdStatMeasureAdapter.fromJson(reader)
                    revealsSet = true
                }
                4 -> {
                    messages = nullableAdStatMeasureAdapter.fromJson(reader)
                    messagesSet = true
                }
                5 -> {
                    views = nullableAdStatMeasureAdapter.fromJson(reader)
                    viewsSet = true
                }
            }
        }
        reader.endObject()
        // A default-constructed instance supplies the values for absent keys. For example, JSON
        // {"views": {...}} gives views from the reader and null for the other five fields, since
        // every default is null.
        val result = AdStatData()
        return AdStatData(
                ctr = if (ctrSet) ctr else result.ctr,
                saves = if (savesSet) saves else result.saves,
                calls = if (callsSet) calls else result.calls,
                reveals = if (revealsSet) reveals else result.reveals,
                messages = if (messagesSet) messages else result.messages,
                views = if (viewsSet) views else result.views
        )
    }

    override fun toJson(writer: JsonWriter, adStatData: AdStatData?) {
        if (adStatData == null) {
            // A top-level null is rejected rather than written as JSON null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ctr")
        nullableAdStatMeasureAdapter.toJson(writer, adStatData.ctr)
        writer.name("saves")
        nullableAdStatMeasureAdapter.toJson(writer, adStatData.saves)
        writer.name("calls")
        nullableAdStatMeasureAdapter.toJson(writer, adStatData.calls)
        writer.name("reveals")
        nullableAdStatMeasureAdapter.toJson(writer, adStatData.reveals)
        writer.name("messages")
        nullableAdStatMeasureAdapter.toJson(writer, adStatData.messages)
        writer.name("views")
        nullableAdStatMeasureAdapter.toJson(writer, adStatData.views)
        writer.endObject()
    }
}
