/*
 * Holds an offer read from JSON with every field nullable, and can be passed between Android
 * components as a Parcelable.
 */
package com.tornemex.ie.network.models.ad.daft.offers

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Offer(
    val amount: Long?,
    val bidderId: Int?,
    val createDate: Long?,
    val status: String?
) : Parcelable
