package ie.bravaza.dschapi.models.ad.dealerhub

import java.lang.reflect.Type

import np.w_2

import zl.b0_2
import zl.h0_2
import zl.r_2
import zl.u_2

class AdStatValueJsonAdapter(moshi: h0_2) :
        r_2<AdStatValue>() {

    private val options: u_2 = u_2.a("total")

    private val nullableDoubleAdapter: r_2<Double?>

    init {

        val types: Set<Type> = w_2.a
        // The boxed Double type is requested because total is nullable and a primitive double
        // cannot hold null.
        nullableDoubleAdapter = moshi.c(Double::class.javaObjectType, types, "total")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdStatValue)"
    }

    override fun fromJson(reader: zl.w_2): AdStatValue {
        reader.c()
        var total: Double? = null
        // totalSet separates an explicit null from an absent key. Both give null while the default
        // stays null.
        var totalSet = false
        while (reader.t()) {
            when (reader.m0(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.o0()
                    reader.p0()
                }
                0 -> {
                    total = nullableDoubleAdapter.fromJson(reader)
                    totalSet = true
                }
            }
        }
        reader.g()
        val result = AdStatValue()
        // For example, {"total": 12.5} yields total = 12.5, and {} yields total = null.
        return result.copy(total = if (totalSet) total else result.total)
    }

    override fun toJson(writer: b0_2, adStatValue: AdStatValue?) {
        if (adStatValue == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.I("total")
        nullableDoubleAdapter.toJson(writer, adStatValue.total)
        writer.k()
    }
}
