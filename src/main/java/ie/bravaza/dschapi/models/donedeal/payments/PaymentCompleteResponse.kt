/*
 * Parcelable ApiResponse for a finished payment, holding the completion page, the advert, order
 * number, email, report, price, currency and payment method, each nullable and null by default.
 */
package ie.bravaza.dschapi.models.donedeal.payments

import android.os.Parcelable
import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvert
import ie.bravaza.dschapi.models.donedeal.ApiResponse
import ie.bravaza.dschapi.utils.Mockable
import kotlinx.android.parcel.Parcelize

@Mockable
@Parcelize
open class PaymentCompleteResponse(
  var completionPage: String? = null,
  var ad: DoneDealAdvert? = null,
  var orderNo: String? = null,
  var email: String? = null,
  var report: String? = null,
  var currency: String? = null,
  var price: String? = null,
  var paymentMethod: String? = null

) : ApiResponse(), Parcelable
