/*
 * Builds map-event analytics parameters. When isListView is true it fills area, city, county and
 * beds from PropertyDetailsManager string extras, takes the featured level and price from the
 * current ad, and adds the page index, with pageType "details". Otherwise it sets only the user id
 * and login status, and pageType is "listings". Preferences are queried on every call.
 */
package com.tornemex.ie.domain.mapper

import android.content.Context
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.domain.model.MapEventParams
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager
import com.tornemex.ie.util.formatPriceRange
import com.tornemex.ie.util.stripNonDigits

class MapEventParamsMapper(
    private val propertyDetailsManager: PropertyDetailsManager,
    private val context: Context
) {

    fun map(
        isListView: Boolean
    ): MapEventParams {
        // An id of -1 becomes null, which toString turns into the text "null".
        val userId = SharedDaftPreferencesUtils.getUserId(context).takeIf { it != -1 }.toString()

        return if (isListView) {
            val areaName = propertyDetailsManager.getStringExtra("areaName")
            val featuredLevel = propertyDetailsManager.daftAd?.featuredLevel
            val pageNo = propertyDetailsManager.pageIndex.toString()
            // A missing city becomes an empty string rather than null.
            val town = propertyDetailsManager.getStringExtra("cityName").orEmpty()
            val region = propertyDetailsManager.getStringExtra("countyName")
            val isLoggedIn = SharedDaftPreferencesUtils.isUserLoggedIn(context)
            // The price is kept as the stripped text rather than parsed to an Int as in the ad
            // mapper; it is null only when the ad or its price is missing.
            val price =
                propertyDetailsManager.daftAd?.price?.stripNonDigits()
            val priceFormatted =
                propertyDetailsManager.daftAd?.price?.formatPriceRange()
            MapEventParams(
                userId = userId,
                pageType = "details",
                areaName = areaName,
                advertisingType = featuredLevel,
                adId = pageNo,
                cityName = town,
                countyName = region,
                userLoginStatus = isLoggedIn,
                propertyPrice = price,
                priceBracket = priceFormatted,
                beds = propertyDetailsManager.getStringExtra("beds")
            )
        } else {
            val isLoggedIn = SharedDaftPreferencesUtils.isUserLoggedIn(context)
            // adId is null in this branch, with no page or screen position.
            MapEventParams(
                userId = userId,
                pageType = "listings",
                areaName = null,
                advertisingType = null,
                adId = null,
                cityName = null,
                countyName = null,
                userLoginStatus = isLoggedIn,
                propertyPrice = null,
                priceBracket = null,
                beds = null
            )
        }
    }
}
