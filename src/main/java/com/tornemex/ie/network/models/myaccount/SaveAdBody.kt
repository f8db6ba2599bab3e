/*
 * Holds an ad id and three alert flags; each flag is false unless the caller or the JSON sets it.
 */
package com.tornemex.ie.network.models.myaccount

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class SaveAdBody(
    val adId: Int,
    val openViewingAlert: Boolean = false,
    val priceChangeAlert: Boolean = false,
    val statusAlert: Boolean = false
)
