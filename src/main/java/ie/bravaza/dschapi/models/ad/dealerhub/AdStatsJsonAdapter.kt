/*
 * Converts AdStats to and from a JSON object with id, lastUpdated and data keys, each of them
 * optional. The data key is handed to whatever adapter Moshi supplies for AdStatData, so the
 * nested statistics are parsed by that adapter inside this object. Absent keys fall back to the
 * class defaults, which are all null. toJson writes the three keys in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.dealerhub


import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class AdStatsJsonAdapter(moshi: Moshi) :
        JsonAdapter<AdStats>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "lastUpdated", "data")

    private val nullableIntAdapter: JsonAdapter<Int?>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableAdStatDataAdapter: JsonAdapter<AdStatData?>

    init {

        var types: Set<Annotation> = emptySet()
        // The boxed Integer is requested so id can be null rather than a primitive int.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, types, "id")

        types = emptySet()
        nullableStringAdapter = moshi.adapter(String::class.java, types, "lastUpdated")

        types = emptySet()
        nullableAdStatDataAdapter = moshi.adapter(AdStatData::class.java, types, "data")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdStats)"
    }

    override fun fromJson(reader: JsonReader): AdStats {
        reader.beginObject()
        var id: Int? = null
        var lastUpdated: String? = null
        var data: AdStatData? = null
        var idSet = false
        var lastUpdatedSet = false
        var dataSet = false
        while (reader.hasNext()) {
            // The index follows the options order: id is 0, lastUpdated 1, data 2. Unknown keys
            // are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    idSet = true
                }
                1 -> {
                    lastUpdated = nullableStringAdapter.fromJson(reader)
                    lastUpdatedSet = true
                }
                2 -> {
                    // The nested reader consumes the whole data object, leaving this reader at the
                    // next key.
                    data = nullableAdStatDataAdapter.fromJson(reader)
                    dataSet = true
                }
            }
        }
        reader.endObject()
        val result = AdStats()
        // For example, {"id": 7} gives id 7, with lastUpdated and data null from the defaults.
        return result.copy(
                id = if (idSet) id else result.id,
                lastUpdated = if (lastUpdatedSet) lastUpdated else result.lastUpdated,
                data = if (dataSet) data else result.data
        )
    }

    override fun toJson(writer: JsonWriter, adStats: AdStats?) {
        // Null input throws instead of being written as JSON null.
        if (adStats == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, adStats.id)
        writer.name("lastUpdated")
        nullableStringAdapter.toJson(writer, adStats.lastUpdated)
        writer.name("data")
        nullableAdStatDataAdapter.toJson(writer, adStats.data)
        writer.endObject()
    }
}
