package ie.bravaza.dschapi.models.ad.dealerhub

import java.lang.reflect.Type

import np.w_2

import zl.b0_2
import zl.h0_2
import zl.r_2
import zl.u_2

class AdStatDataJsonAdapter(moshi: h0_2) :
        r_2<AdStatData>() {

    /**
     * Name order must match the when branches in fromJson: index 0 is ctr and 5 is views.
     * Reordering one without the other swaps fields.
     */
    private val options: u_2 = u_2.a("ctr", "saves", "calls",
            "reveals", "messages", "views")

    private val nullableAdStatMeasureAdapter: r_2<AdStatMeasure?>

    init {

        val types: Set<Type> = w_2.a
        // One adapter serves all six fields because they share the type AdStatMeasure?.
        nullableAdStatMeasureAdapter = moshi.c(
                AdStatMeasure::class.java, types, "ctr")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdStatData)"
    }

    override fun fromJson(reader: zl.w_2): AdStatData {
        reader.c()
        var ctr: AdStatMeasure? = null
        var saves: AdStatMeasure? = null
        var calls: AdStatMeasure? = null
        var reveals: AdStatMeasure? = null
        var messages: AdStatMeasure? = null
        var views: AdStatMeasure? = null
        // The Set flags tell an explicit JSON null apart from an absent key. Both leave the local
        // null, but only an absent key falls back to the constructor default.
        var ctrSet = false
        var savesSet = false
        var callsSet = false
        var revealsSet = false
        var messagesSet = false
        var viewsSet = false
        while (reader.t()) {
            when (reader.m0(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.o0()
                    reader.p0()
                }
                0 -> {
                    ctr = nullableAdStatMeasureAdapter.fromJson(reader)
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
        reader.g()
        // A default instance supplies values for keys that never appeared. Every default is null
        // here, so today the result matches the locals either way.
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

    override fun toJson(writer: b0_2, adStatData: AdStatData?) {
        // Only a null object itself is rejected. Null fields are still passed to the field
        // adapter.
        if (adStatData == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        // Every key is always written, whatever its value.
        writer.I("ctr")
        nullableAdStatMeasureAdapter.toJson(writer, adStatData.ctr)
        writer.I("saves")
        nullableAdStatMeasureAdapter.toJson(writer, adStatData.saves)
        writer.I("calls")
        nullableAdStatMeasureAdapter.toJson(writer, adStatData.calls)
        writer.I("reveals")
        nullableAdStatMeasureAdapter.toJson(writer, adStatData.reveals)
        writer.I("messages")
        nullableAdStatMeasureAdapter.toJson(writer, adStatData.messages)
        writer.I("views")
        nullableAdStatMeasureAdapter.toJson(writer, adStatData.views)
        writer.k()
    }
}
