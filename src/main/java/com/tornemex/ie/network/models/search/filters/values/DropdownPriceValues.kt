/*
 * Holds price dropdown choices: required from and to option lists, plus optional per-month lists.
 */
package com.tornemex.ie.network.models.search.filters.values

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DropdownPriceValues(val valueType: String, val from: List<ValueOption>, val to: List<ValueOption>, val pricePerMonthFrom: List<ValueOption>?, val pricePerMonthTo: List<ValueOption>?)
