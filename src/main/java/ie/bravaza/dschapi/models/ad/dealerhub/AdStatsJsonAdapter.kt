package ie.bravaza.dschapi.models.ad.dealerhub

import java.lang.reflect.Type

import np.w_2

import zl.b0_2
import zl.h0_2
import zl.r_2
import zl.u_2

class AdStatsJsonAdapter(moshi: h0_2) :
        r_2<AdStats>() {

    /**
     * Order must match the when indices: 0 is id, 1 is lastUpdated and 2 is data.
     */
    private val options: u_2 = u_2.a("id", "lastUpdated", "data")

    private val nullableIntAdapter: r_2<Int?>

    private val nullableStringAdapter: r_2<String?>

    private val nullableAdStatDataAdapter: r_2<AdStatData?>

    init {

        var types: Set<Type> = w_2.a
        // A boxed Int is used so that a null or absent id can be held.
        nullableIntAdapter = moshi.c(Int::class.javaObjectType, types, "id")

        types = w_2.a
        // lastUpdated is kept as raw text, and no date parsing happens here.
        nullableStringAdapter = moshi.c(String::class.java, types, "lastUpdated")

        types = w_2.a
        nullableAdStatDataAdapter = moshi.c(AdStatData::class.java, types, "data")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdStats)"
    }

    override fun fromJson(reader: zl.w_2): AdStats {
        reader.c()
        var id: Int? = null
        var lastUpdated: String? = null
        var data: AdStatData? = null
        var idSet = false
        var lastUpdatedSet = false
        var dataSet = false
        while (reader.t()) {
            when (reader.m0(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.o0()
                    reader.p0()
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
                    // An exception thrown while reading the nested stats is not caught here. A
                    // missing isPremiumFeature deep inside fails the whole AdStats parse.
                    data = nullableAdStatDataAdapter.fromJson(reader)
                    dataSet = true
                }
            }
        }
        reader.g()
        val result = AdStats()
        // Because every default is null, an empty object gives AdStats(null, null, null).
        return result.copy(
                id = if (idSet) id else result.id,
                lastUpdated = if (lastUpdatedSet) lastUpdated else result.lastUpdated,
                data = if (dataSet) data else result.data
        )
    }

    override fun toJson(writer: b0_2, adStats: AdStats?) {
        if (adStats == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.I("id")
        nullableIntAdapter.toJson(writer, adStats.id)
        writer.I("lastUpdated")
        nullableStringAdapter.toJson(writer, adStats.lastUpdated)
        writer.I("data")
        nullableAdStatDataAdapter.toJson(writer, adStats.data)
        writer.k()
    }
}
