package com.tornemex.ie.network.network.deserializers.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

object BigDecimalAdapter {
    @FromJson
    fun fromJson(d: Double): BigDecimal {
        // BigDecimal.valueOf uses the double's canonical string form, so 0.1
        // stays 0.1 rather than its exact binary expansion.
        return BigDecimal.valueOf(d)
    }

    @ToJson
    fun toJson(value: BigDecimal): Double {
        return value.toDouble()
    }
}
