/*
 * Pets details: a flag and a description, both required.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PetsDto(
    val hasPets: Boolean,
    val petDescription: String,
)
