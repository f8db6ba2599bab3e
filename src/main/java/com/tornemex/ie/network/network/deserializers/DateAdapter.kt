/*
 * Converts between JSON numbers and Date for values qualified with @DateFromLong, treating the
 * number as epoch milliseconds.
 */
package com.tornemex.ie.network.network.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.util.Date

class DateAdapter {
    @FromJson
    @DateFromLong
    fun fromJson(date: Long): Date? = Date(date)

    @ToJson
    fun toJson(
        @DateFromLong date: Date,
    ): Long = date.time
}
