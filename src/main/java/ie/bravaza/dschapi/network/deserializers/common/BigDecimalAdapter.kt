package ie.bravaza.dschapi.network.deserializers.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

object BigDecimalAdapter {

    /**
     * BigDecimal.valueOf(d) uses the double's canonical decimal string, so 0.1 stays 0.1.
     */
    @FromJson
    fun fromJson(d: Double): BigDecimal {
        return BigDecimal.valueOf(d)
    }

    @ToJson
    fun toJson(value: BigDecimal): Double {
        return value.toDouble()
    }
}
