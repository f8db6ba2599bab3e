/*
 * Parcelable ApiResponse carrying the url returned for a PayPal checkout; the url defaults to
 * null.
 */
package ie.bravaza.dschapi.models.donedeal.payments

import android.os.Parcelable
import ie.bravaza.dschapi.models.donedeal.ApiResponse
import ie.bravaza.dschapi.utils.Mockable
import kotlinx.android.parcel.Parcelize

@Mockable
@Parcelize
data class PayPalCheckoutResponse(var url: String? = null) : ApiResponse(), Parcelable
