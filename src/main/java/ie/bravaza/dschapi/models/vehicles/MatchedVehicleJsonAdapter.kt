package ie.bravaza.dschapi.models.vehicles

import np.w_2

import zl.b0_2
import zl.h0_2
import zl.r_2
import zl.u_2

class MatchedVehicleJsonAdapter(moshi: h0_2) : r_2<MatchedVehicle>() {

    private val options: u_2 = u_2.a("result", "avgPrice", "vehicleSummary", "title", "priceAssistUrl")

    // Shared adapter for all 5 String fields
    private val nullableStringAdapter: r_2<String?> = moshi.c(String::class.java, w_2.a, "result")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MatchedVehicle)"
    }

    override fun fromJson(reader: zl.w_2): MatchedVehicle {
        reader.c()
        var result: String? = null
        var avgPrice: String? = null
        var vehicleSummary: String? = null
        var title: String? = null
        var priceAssistUrl: String? = null
        var resultSet = false
        var avgPriceSet = false
        var vehicleSummarySet = false
        var titleSet = false
        var priceAssistUrlSet = false
        while (reader.t()) {
            // Indices 0 to 4 map to result, avgPrice, vehicleSummary, title and priceAssistUrl, as
            // listed in options. Keep the two in step.
            when (reader.m0(options)) {
                0 -> { result = nullableStringAdapter.fromJson(reader); resultSet = true }
                1 -> { avgPrice = nullableStringAdapter.fromJson(reader); avgPriceSet = true }
                2 -> { vehicleSummary = nullableStringAdapter.fromJson(reader); vehicleSummarySet = true }
                3 -> { title = nullableStringAdapter.fromJson(reader); titleSet = true }
                4 -> { priceAssistUrl = nullableStringAdapter.fromJson(reader); priceAssistUrlSet = true }
                -1 -> { reader.o0(); reader.p0() }
            }
        }
        reader.g()
        // Defaults come from a no-argument instance. A key absent from the JSON takes the
        // constructor default, while a key present with null stays null. With today's all-null
        // defaults, both end as null.
        val empty = MatchedVehicle()
        return MatchedVehicle(
            if (resultSet) result else empty.result,
            if (avgPriceSet) avgPrice else empty.avgPrice,
            if (vehicleSummarySet) vehicleSummary else empty.vehicleSummary,
            if (titleSet) title else empty.title,
            if (priceAssistUrlSet) priceAssistUrl else empty.priceAssistUrl
        )
    }

    /**
     * A null MatchedVehicle throws instead of writing anything. Callers that need nulls must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: b0_2, value: MatchedVehicle?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.I("result")
        nullableStringAdapter.toJson(writer, value.result)
        writer.I("avgPrice")
        nullableStringAdapter.toJson(writer, value.avgPrice)
        writer.I("vehicleSummary")
        nullableStringAdapter.toJson(writer, value.vehicleSummary)
        writer.I("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.I("priceAssistUrl")
        nullableStringAdapter.toJson(writer, value.priceAssistUrl)
        writer.k()
    }
}
