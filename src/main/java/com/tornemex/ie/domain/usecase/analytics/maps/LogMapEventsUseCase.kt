/*
 * Logs map open and close interactions under the "map_interaction" category. Each event combines a
 * name and action chosen per type with the caller's section and the listing and user fields from
 * MapEventParams. logMapEvent chooses the name and action, and sendEvent builds the value map for
 * LogEventUseCase.
 */
package com.tornemex.ie.domain.usecase.analytics.maps

import com.tornemex.ie.domain.model.MapEventParams
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase

class LogMapEventsUseCase {
    /**
     * Must be set before logMapEvent is called, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logEventUseCase: LogEventUseCase

    fun logMapEvent(params: MapEventParams, type: LogMapEventsType, section: String) {
        // Opening search results and closing the map share the "search_map_click" name and differ
        // only by action; opening a property map sends a null action.
        when (type) {
            is LogMapEventsType.LogPropertyMapOpened -> sendEvent("ad_map_click", null, section, params)
            is LogMapEventsType.LogSearchResultsMapOpened -> sendEvent("search_map_click", "map search button clicked", section, params)
            is LogMapEventsType.LogMapClosed -> sendEvent("search_map_click", "map search close button clicked", section, params)
        }
    }

    private fun sendEvent(eventName: String, action: String?, section: String?, params: MapEventParams) {
        val values = mutableMapOf<String, Any?>(
            "event_category" to "map_interaction",
            "event_action" to action,
            "section" to section
        )
        // The fixed keys and the params keys don't overlap, so putAll only adds entries, and null
        // fields stay as null values.
        values.putAll(
            mapOf(
                "user_id" to params.userId,
                "distilled_brand" to "daft",
                "page_type" to params.pageType,
                "area_name" to params.areaName,
                "advertising_type" to params.advertisingType,
                "ad_id" to params.adId,
                "city_name" to params.cityName,
                "county_name" to params.countyName,
                "user_login_status" to params.userLoginStatus,
                "property_price" to params.propertyPrice,
                "price_bracket" to params.priceBracket,
                "beds" to params.beds
            )
        )

        logEventUseCase.logEvent(eventName, values)
    }


    sealed class LogMapEventsType {
        data object LogPropertyMapOpened : LogMapEventsType()
        data object LogSearchResultsMapOpened : LogMapEventsType()
        data object LogMapClosed : LogMapEventsType()
    }
}
