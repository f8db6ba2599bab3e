package ie.bravaza.dschapi.models.donedeal.selleranalytics

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Seller analytics graph data point.
 */
@Parcelize
data class SellerAnalyticsGraphData(var date: String, var value: Double, var bumps: Double, var spots: Double, var priceDrops: Double) : Parcelable
