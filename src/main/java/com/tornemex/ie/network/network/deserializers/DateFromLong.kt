/*
 * Marks Date values that Moshi should read and write as epoch-millisecond numbers.
 */
package com.tornemex.ie.network.network.deserializers

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
internal annotation class DateFromLong
