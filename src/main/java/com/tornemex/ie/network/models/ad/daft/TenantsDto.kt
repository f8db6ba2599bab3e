/*
 * Carries the number of adult tenants as a single required field.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantsDto(
    val adultTenants: Int,
)
