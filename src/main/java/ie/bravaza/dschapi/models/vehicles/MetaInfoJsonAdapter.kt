/*
 * Converts MetaInfo to and from a JSON object with the keys "items" and "extraInfo". The array
 * goes to a List<Items> adapter and the nested object goes to an ExtraTextInfo adapter. fromJson
 * records which keys appeared and fills the rest from a default MetaInfo. toJson writes both keys
 * in that order.
 */
package ie.bravaza.dschapi.models.vehicles

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class MetaInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MetaInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items", "extraInfo")

    /**
     * Types.newParameterizedType builds the List<Items> type, so Moshi picks a collection adapter
     * that converts each element as Items.
     */
    private val nullableListOfItemsAdapter: JsonAdapter<List<Items>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Items::class.java), emptySet(), "items")

    private val nullableExtraTextInfoAdapter: JsonAdapter<ExtraTextInfo?> =
        moshi.adapter(ExtraTextInfo::class.java, emptySet(), "extraInfo")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MetaInfo)"
    }

    override fun fromJson(reader: JsonReader): MetaInfo {
        reader.beginObject()
        var items: List<Items>? = null
        var extraInfo: ExtraTextInfo? = null
        var itemsSet = false
        var extraInfoSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { items = nullableListOfItemsAdapter.fromJson(reader); itemsSet = true }
                1 -> { extraInfo = nullableExtraTextInfoAdapter.fromJson(reader); extraInfoSet = true }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Both defaults are null, so with these defaults {"items":null} and a missing "items" key
        // give the same result. The set flags only make a difference if the constructor defaults
        // change.
        val defaults = MetaInfo()
        return MetaInfo(
            if (itemsSet) items else defaults.items,
            if (extraInfoSet) extraInfo else defaults.extraInfo
        )
    }

    override fun toJson(writer: JsonWriter, value: MetaInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfItemsAdapter.toJson(writer, value.items)
        writer.name("extraInfo")
        nullableExtraTextInfoAdapter.toJson(writer, value.extraInfo)
        writer.endObject()
    }
}
