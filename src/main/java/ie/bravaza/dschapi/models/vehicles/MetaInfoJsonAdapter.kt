package ie.bravaza.dschapi.models.vehicles

import np.w_2

import zl.b0_2
import zl.h0_2
import zl.l0_2
import zl.r_2
import zl.u_2

class MetaInfoJsonAdapter(moshi: h0_2) : r_2<MetaInfo>() {

    private val options: u_2 = u_2.a("items", "extraInfo")

    private val nullableListOfItemsAdapter: r_2<List<Items>?> =
        moshi.c(l0_2.g(List::class.java, Items::class.java), w_2.a, "items")

    private val nullableExtraTextInfoAdapter: r_2<ExtraTextInfo?> =
        moshi.c(ExtraTextInfo::class.java, w_2.a, "extraInfo")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MetaInfo)"
    }

    override fun fromJson(reader: zl.w_2): MetaInfo {
        reader.c()
        var items: List<Items>? = null
        var extraInfo: ExtraTextInfo? = null
        var itemsSet = false
        var extraInfoSet = false
        while (reader.t()) {
            // 0 is items and 1 is extraInfo, matching the order given in options.
            when (reader.m0(options)) {
                0 -> { items = nullableListOfItemsAdapter.fromJson(reader); itemsSet = true }
                1 -> { extraInfo = nullableExtraTextInfoAdapter.fromJson(reader); extraInfoSet = true }
                -1 -> { reader.o0(); reader.p0() }
            }
        }
        reader.g()
        // A fresh instance supplies defaults for keys that never appeared. Both defaults are null
        // today, so absent keys and explicit nulls read the same.
        val defaults = MetaInfo()
        return MetaInfo(
            if (itemsSet) items else defaults.items,
            if (extraInfoSet) extraInfo else defaults.extraInfo
        )
    }

    override fun toJson(writer: b0_2, value: MetaInfo?) {
        // A null MetaInfo throws; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.I("items")
        nullableListOfItemsAdapter.toJson(writer, value.items)
        writer.I("extraInfo")
        nullableExtraTextInfoAdapter.toJson(writer, value.extraInfo)
        writer.k()
    }
}
