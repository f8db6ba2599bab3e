package ie.bravaza.dschapi.network.deserializers.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

object BigDecimalAdapter {

    /**
     * BigDecimal(d) keeps the double's exact binary value, so 0.1 gains trailing digits.
     */
    @FromJson
    fun fromJson(d: Double): BigDecimal {
        return BigDecimal(d)
    }

    @ToJson
    fun toJson(value: BigDecimal): Double {
        return value.toDouble()
    }
}
