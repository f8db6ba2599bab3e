/*
 * Carries login state and three nullable buying answers to a contact result screen, passable
 * between Android components as a Parcelable.
 */
package com.tornemex.ie.model.contact

import android.os.Parcelable
import com.tornemex.ie.network.models.ad.daft.FundPurchaseEnum
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel write and read code for all four constructor properties.
 */
@Parcelize
data class ContactResultScreenData(
	val isLoggedIn: Boolean,
	val paymentType: FundPurchaseEnum?,
	val approvedForMortgage: Boolean?,
	val propertyToSell: Boolean?,
) : Parcelable
