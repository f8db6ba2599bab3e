/*
 * Converts between JSON numbers and Date for values qualified with @DateFromLong, treating them as
 * epoch milliseconds.
 */
package ie.bravaza.dschapi.network.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

class DateAdapter {
    @FromJson
    @DateFromLong
    fun fromJson(time: Long) = Date(time)

    @ToJson
    fun toJson(@DateFromLong date: Date) = date.time
}
