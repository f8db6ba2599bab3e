package ie.bravaza.dschapi.models.vehicles

import np.w_2

import zl.b0_2
import zl.h0_2
import zl.r_2
import zl.u_2

class InstantOfferResponseJsonAdapter(moshi: h0_2) : r_2<InstantOfferResponse>() {

    private val options: u_2 = u_2.a("valuation", "expectedDealerOfferRange")

    private val nullableIntAdapter: r_2<Int?> = moshi.c(Int::class.javaObjectType, w_2.a, "valuation")

    private val nullableInstantOfferRangeAdapter: r_2<InstantOfferRange?> = moshi.c(InstantOfferRange::class.java, w_2.a, "expectedDealerOfferRange")

    override fun fromJson(reader: zl.w_2): InstantOfferResponse {
        reader.c()
        var valuation: Int? = null
        var expectedDealerOfferRange: InstantOfferRange? = null
        var valuationSet = false

        while (reader.t()) {
            // Branch numbers follow the order of names in options; reordering one without the
            // other puts values in the wrong field.
            when (reader.m0(options)) {
                0 -> {
                    valuation = nullableIntAdapter.fromJson(reader)
                    valuationSet = true
                }
                1 -> expectedDealerOfferRange = nullableInstantOfferRangeAdapter.fromJson(reader)
                -1 -> {
                    reader.o0()
                    reader.p0()
                }
            }
        }
        reader.g()

        // valuation is left to the constructor default here and applied only if its key appeared,
        // so a missing key keeps that default while an explicit null stays null.
        val result = InstantOfferResponse(expectedDealerOfferRange = expectedDealerOfferRange)
        return result.copy(valuation = if (valuationSet) valuation else result.valuation)
    }

    override fun toJson(writer: b0_2, value: InstantOfferResponse?) {
        // A null response throws; wrap the adapter with nullSafe() to write one.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.I("valuation")
        nullableIntAdapter.toJson(writer, value.valuation)
        writer.I("expectedDealerOfferRange")
        nullableInstantOfferRangeAdapter.toJson(writer, value.expectedDealerOfferRange)
        writer.k()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InstantOfferResponse)"
    }
}
