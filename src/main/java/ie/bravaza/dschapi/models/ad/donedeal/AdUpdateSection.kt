package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

import kotlinx.android.parcel.Parcelize

/**
 * The section (and top section) of a DoneDealPublishAdvert, the parcelable form of
 * AdUpdateSectionDto.
 */
@Parcelize
@Mockable
class AdUpdateSection(
    var id: Int = 0,
    var title: String? = null,
    var subdomain: String? = null,
    var description: String? = null,
    var displayName: String? = null,
    var name: String? = null,
) : Parcelable
