package com.tornemex.ie.network.network.deserializers.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

object BigDecimalAdapter {
    @FromJson
    fun fromJson(d: Double): BigDecimal {
        // BigDecimal(Double) keeps the exact binary value, so 0.1 becomes
        // 0.1000000000000000055511151231257827021181583404541015625.
        return BigDecimal(d)
    }

    @ToJson
    fun toJson(value: BigDecimal): Double {
        return value.toDouble()
    }
}
