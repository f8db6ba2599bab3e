/*
 * Builds ad-event analytics parameters for one of three page types. When isListView is true it
 * reads the current ad, the page index and string extras from PropertyDetailsManager, plus the
 * login state from preferences. Otherwise it sends only the user id, login status, event name and
 * screen position. map and createParams return the same result.
 */
package com.tornemex.ie.domain.mapper

import android.content.Context
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.domain.model.AdEventParams
import com.tornemex.ie.network.models.ad.daft.SellerType
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager
import com.tornemex.ie.util.formatPriceRange
import com.tornemex.ie.util.stripNonDigits

class AdEventParamsMapper(
    private val propertyDetailsManager: PropertyDetailsManager,
    private val context: Context
) {

    /** Callers use both names. */
    fun map(type: AdEventType, isListView: Boolean, screenPosition: Int?) =
        createParams(type, isListView, screenPosition)

    fun createParams(
        type: AdEventType,
        isListView: Boolean,
        screenPosition: Int?
    ): AdEventParams {
        val eventName = type.eventName
        // A stored id of -1 becomes null, and null.toString() gives the text "null", so userId is
        // never null; an id of 42 gives "42".
        val userId = SharedDaftPreferencesUtils.getUserId(context).takeIf { it != -1 }.toString()

        if (isListView) {
            // The when has no else branch, so a new SellerType value will not compile until it is
            // mapped here; both agent kinds map to "pro".
            val sellerType = when (propertyDetailsManager.daftAd?.seller?.sellerType) {
                SellerType.BRANDED_AGENT, SellerType.UNBRANDED_AGENT -> "pro"
                SellerType.PRIVATE_USER -> "private"
                null -> null
            }
            val agentId = propertyDetailsManager.getStringExtra("agentId")
            val areaName = propertyDetailsManager.getStringExtra("areaName")
            val featuredLevel = propertyDetailsManager.daftAd?.featuredLevel
            val pageNo = propertyDetailsManager.pageIndex.toString()
            val section = propertyDetailsManager.getStringExtra("section")
            // orEmpty turns a missing city into an empty string, unlike the other extras, which
            // stay null.
            val town = propertyDetailsManager.getStringExtra("cityName").orEmpty()
            val isLoggedIn = SharedDaftPreferencesUtils.isUserLoggedIn(context)
            // This is null when the ad or its price is missing, or when the stripped digits do not
            // parse as an Int, for example above 2147483647.
            val price =
                propertyDetailsManager.daftAd?.price?.stripNonDigits()?.toIntOrNull()
            // This is null without a price and false when the digits do not parse; stripped digits
            // 1250000 give true and 999999 give false.
            val isMillionPlus =
                propertyDetailsManager.daftAd?.price?.let {
                    it.stripNonDigits().toIntOrNull()?.let { amount -> amount >= 1_000_000 } ?: false
                }
            val priceFormatted =
                propertyDetailsManager.daftAd?.price?.formatPriceRange()
            return AdEventParams(
                userId = userId,
                pageType = eventName,
                sellerType = sellerType,
                agentId = agentId,
                areaName = areaName,
                advertisingType = featuredLevel,
                adId = pageNo,
                section = section,
                cityName = town,
                countyName = propertyDetailsManager.getStringExtra("countyName"),
                userLoginStatus = isLoggedIn,
                propertyPrice = price,
                isOver1m = isMillionPlus,
                priceBracket = priceFormatted,
                beds = propertyDetailsManager.getStringExtra("beds")
            )
        } else {
            // A null screenPosition becomes the text "null" here.
            val pageNo = screenPosition.toString()
            val isLoggedIn = SharedDaftPreferencesUtils.isUserLoggedIn(context)
            return AdEventParams(
                userId = userId,
                pageType = eventName,
                sellerType = null,
                agentId = null,
                areaName = null,
                advertisingType = null,
                adId = pageNo,
                section = null,
                cityName = null,
                countyName = null,
                userLoginStatus = isLoggedIn,
                propertyPrice = null,
                isOver1m = null,
                priceBracket = null,
                beds = null
            )
        }
    }

    /**
     * eventName is sent as pageType, so AdEventSavedAds gives "saved-ads".
     */
    sealed class AdEventType(val eventName: String) {
        data object AdEventDetails : AdEventType("details")
        data object AdEventListing : AdEventType("listings")
        data object AdEventSavedAds : AdEventType("saved-ads")
    }
}
