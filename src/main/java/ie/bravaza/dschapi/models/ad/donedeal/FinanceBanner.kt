/*
 * Holds a finance banner's text, links, image, per-month price and redirect targets as a
 * parcelable data class. Every field is optional: external defaults to false and all the others to
 * null.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import ie.bravaza.dschapi.utils.Mockable

import kotlinx.android.parcel.Parcelize

@Parcelize
@Mockable
@JsonClass(generateAdapter = true)
data class FinanceBanner(
    var title: String? = null,
    var buttonText: String? = null,
    var linkUrl: String? = null,
    var external: Boolean? = false,
    var imageUrl: String? = null,
    var pricePerMonth: FinancePPM? = null,
    var internalRedirectURL: String? = null,
    var externalRedirectURL: String? = null
): Parcelable
