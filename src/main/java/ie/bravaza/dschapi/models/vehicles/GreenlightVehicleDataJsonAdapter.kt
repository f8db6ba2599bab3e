/*
 * Reads and writes GreenlightVehicleData as a JSON object, handing each field to an adapter
 * obtained from the Moshi instance. fromJson accepts the keys in any order, skips unknown ones
 * and, once the object closes, fills absent fields from a default-built instance; toJson passes
 * all six keys to the writer in a fixed order. The two MetaInfo fields share one adapter, as do
 * the two ExtraTextInfo tips.
 */
package ie.bravaza.dschapi.models.vehicles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ie.bravaza.dschapi.models.donedeal.PublishFilter

class GreenlightVehicleDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GreenlightVehicleData>() {
    /**
     * Positions here are the numbers the when branches in fromJson match, so adding or reordering
     * a name means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "showGreenlight", "metaInfoBlock", "hiddenFields", "lookupSuccessTip", "greenlightTip",
        "missingFields"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showGreenlight")

    private val nullableMetaInfoAdapter: JsonAdapter<MetaInfo?> = moshi.adapter(MetaInfo::class.java,
        emptySet(), "metaInfoBlock")

    private val nullableExtraTextInfoAdapter: JsonAdapter<ExtraTextInfo?> =
        moshi.adapter(ExtraTextInfo::class.java, emptySet(), "lookupSuccessTip")

    /**
     * Types.newParameterizedType builds the List<PublishFilter> type so Moshi resolves an adapter
     * for the element type rather than a raw List.
     */
    private val nullableListOfPublishFilterAdapter: JsonAdapter<List<PublishFilter>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PublishFilter::class.java),
            emptySet(), "missingFields")

    override fun toString(): String = "GeneratedJsonAdapter(GreenlightVehicleData)"

    override fun fromJson(reader: JsonReader): GreenlightVehicleData {
        // showGreenlight needs no set flag: it can never be left null once read, so a null after
        // the loop means the key was absent.
        var showGreenlight: Boolean? = null
        var metaInfoBlock: MetaInfo? = null
        var hiddenFields: MetaInfo? = null
        var lookupSuccessTip: ExtraTextInfo? = null
        var greenlightTip: ExtraTextInfo? = null
        var missingFields: List<PublishFilter>? = null
        // The set flags let an explicit null override a default while a missing key keeps it; here
        // every such default is null.
        var metaInfoBlockSet = false
        var hiddenFieldsSet = false
        var lookupSuccessTipSet = false
        var greenlightTipSet = false
        var missingFieldsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    showGreenlight = booleanAdapter.fromJson(reader)
                    // A null for this non-null field fails with a JsonDataException naming the
                    // JSON path, instead of falling back to the default.
                    if (showGreenlight == null) {
                        throw JsonDataException("Non-null value 'showGreenlight' was null at " +
                                reader.path)
                    }
                }

                1 -> {
                    metaInfoBlock = nullableMetaInfoAdapter.fromJson(reader)
                    metaInfoBlockSet = true
                }

                2 -> {
                    hiddenFields = nullableMetaInfoAdapter.fromJson(reader)
                    hiddenFieldsSet = true
                }

                3 -> {
                    lookupSuccessTip = nullableExtraTextInfoAdapter.fromJson(reader)
                    lookupSuccessTipSet = true
                }

                4 -> {
                    greenlightTip = nullableExtraTextInfoAdapter.fromJson(reader)
                    greenlightTipSet = true
                }

                5 -> {
                    missingFields = nullableListOfPublishFilterAdapter.fromJson(reader)
                    missingFieldsSet = true
                }
            }
        }
        reader.endObject()
        // Worked case: {"showGreenlight":true,"greenlightTip":null,"x":1} skips x, sets
        // greenlightTip to null explicitly and takes the other four fields from this instance,
        // giving true plus five nulls.
        val result = GreenlightVehicleData()
        return GreenlightVehicleData(
                showGreenlight?:result.showGreenlight,
            if (metaInfoBlockSet) metaInfoBlock else result.metaInfoBlock,
            if (hiddenFieldsSet) hiddenFields else result.hiddenFields,
            if (lookupSuccessTipSet) lookupSuccessTip else result.lookupSuccessTip,
            if (greenlightTipSet) greenlightTip else result.greenlightTip,
            if (missingFieldsSet) missingFields else result.missingFields)
    }

    override fun toJson(writer: JsonWriter, value: GreenlightVehicleData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is passed to the writer, null values included, each through the same adapter
        // that reads it.
        writer.beginObject()
        writer.name("showGreenlight")
        booleanAdapter.toJson(writer, value.showGreenlight)
        writer.name("metaInfoBlock")
        nullableMetaInfoAdapter.toJson(writer, value.metaInfoBlock)
        writer.name("hiddenFields")
        nullableMetaInfoAdapter.toJson(writer, value.hiddenFields)
        writer.name("lookupSuccessTip")
        nullableExtraTextInfoAdapter.toJson(writer, value.lookupSuccessTip)
        writer.name("greenlightTip")
        nullableExtraTextInfoAdapter.toJson(writer, value.greenlightTip)
        writer.name("missingFields")
        nullableListOfPublishFilterAdapter.toJson(writer, value.missingFields)
        writer.endObject()
    }
}
