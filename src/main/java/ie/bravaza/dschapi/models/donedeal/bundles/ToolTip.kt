package ie.bravaza.dschapi.models.donedeal.bundles

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import ie.bravaza.dschapi.utils.Mockable

import kotlinx.android.parcel.Parcelize

/**
 * The tool tip of a SellingPoint: the keys "name", "title" and "description" of ToolTipJsonAdapter.
 */
@Parcelize
@Mockable
@JsonClass(generateAdapter = true)
data class ToolTip(
    val name: String? = null,
    val title: String? = null,
    val description: String? = null,
) : Parcelable
