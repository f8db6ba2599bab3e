/*
 * Models one filter option whose value defaults to an empty string and which may nest popular and
 * all lists of further options.
 */
package com.tornemex.ie.network.models.search.filters.values

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueOption(val displayName: String?, val value: String = "", val valueType: String?, val type: String?, val popular: List<ValueOption>?, val all: List<ValueOption>?)
