package com.tornemex.ie.util.extensions

import com.tornemex.ie.model.adtypes.AdType
import com.tornemex.ie.model.adtypes.CommercialAdType
import com.tornemex.ie.model.adtypes.NewHomeAdType
import com.tornemex.ie.model.adtypes.ParkingAdType
import com.tornemex.ie.model.adtypes.PrsAdType
import com.tornemex.ie.model.adtypes.RentalAdType
import com.tornemex.ie.model.adtypes.SaleAdType
import com.tornemex.ie.model.adtypes.SharingAdType
import com.tornemex.ie.model.adtypes.ShortTermAdType
import com.tornemex.ie.network.models.ad.BaseAd
import com.tornemex.ie.network.models.ad.daft.SubUnit

/**
 * The ad type of an ad from its sections (e.g. "New Homes", "Residential"); residential ads are sale
 * ads when their sale type is "For Sale" and rentals otherwise. defaultSection stands in when the
 * ad names no section. Null for a section no ad type covers.
 */
fun BaseAd.sectionToAdType(defaultSection: String): AdType? {
    val allSections = sections.orEmpty().ifEmpty { listOf(defaultSection) }
    fun has(name: String) = allSections.any { it.equals(name, ignoreCase = true) }
    return when {
        has(AdType.SP_NEW_HOMES_SECTION_NAME) -> NewHomeAdType()
        has(AdType.SP_HOLIDAY_HOMES_SECTION_NAME) -> ShortTermAdType()
        has(AdType.SP_SHARING_SECTION_NAME) -> SharingAdType()
        has(AdType.SP_PARKING_SECTION_NAME) -> ParkingAdType()
        has(AdType.SP_COMMERCIAL_SECTION_NAME) -> CommercialAdType()
        has(AdType.SP_PRIVATE_RENTAL_SECTOR_SECTION_NAME) -> PrsAdType()
        has(AdType.SP_RESIDENTIAL_AD_SECTION_NAME) ->
            if (saleType.orEmpty().any { it.equals(AdType.SP_SALE_TYPE_FOR_SALE, ignoreCase = true) }) SaleAdType()
            else RentalAdType()
        else -> null
    }
}

@JvmName("sectionToAdTypeOf")
fun sectionToAdType(ad: BaseAd, defaultSection: String): AdType? = ad.sectionToAdType(defaultSection)

fun BaseAd.toAdType(): AdType? = sectionToAdType("")

/** A unit of a development: a sale unit when its category is "Buy", else a private rental unit. */
fun subUnitToAdType(subUnit: SubUnit): AdType =
    if (subUnit.category.equals(AdType.SP_RESPONSE_CATEGORY_BUY, ignoreCase = true)) SaleAdType() else PrsAdType()
