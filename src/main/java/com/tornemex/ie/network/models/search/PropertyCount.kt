/*
 * Holds nine listing counts, one per property category, each a required non-null integer read from
 * JSON.
 */
package com.tornemex.ie.network.models.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PropertyCount(
    val residentialForSale: Int,
    val residentialForRent: Int,
    val sharing: Int,
    val commercialForSale: Int,
    val commercialToRent: Int,
    val parkingForSale: Int,
    val parkingToRent: Int,
    val newHomes: Int,
    val holidayHomes: Int
)
