package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import ie.bravaza.dschapi.utils.Mockable

import kotlinx.android.parcel.Parcelize

/**
 * A name/value attribute of a DoneDealPublishAdvert; AttributeJsonAdapter reads "name" and "value".
 */
@Parcelize
@Mockable
@JsonClass(generateAdapter = true)
data class Attribute(
    var name: String = "",
    var value: String = "",
) : Parcelable
