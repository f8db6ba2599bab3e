/*
 * Logs home searchbar interactions as "internal_click" events, using the caller's event name as
 * the event action under a fixed searchbar category, with user fields from
 * HomeSearchbarEventParams.
 */
package com.tornemex.ie.domain.usecase.analytics.home

import com.tornemex.ie.domain.model.HomeSearchbarEventParams
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase

internal class LogHomeSearchbarEventsUseCase {
    /**
     * Must be assigned before logSearchbarEvent runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var logEventUseCase: LogEventUseCase

    internal fun logSearchbarEvent(eventName: String, params: HomeSearchbarEventParams) {
        val values = mutableMapOf<String, Any?>(
            "event_category" to "homepage searchbar",
            "event_action" to eventName
        )
        // The brand is a fixed value, while user id, page type and login status come straight from
        // params.
        values.putAll(
            mapOf(
                "user_id" to params.userId,
                "distilled_brand" to "daft",
                "page_type" to params.pageType,
                "user_login_status" to params.userLoginStatus
            )
        )
        logEventUseCase.logEvent("internal_click", values)
    }

    internal sealed class LogHomeSearchbarEventType {
        internal data object LogHomeBuyClick : LogHomeSearchbarEventType()
        internal data object LogHomeRentClick : LogHomeSearchbarEventType()
        internal data object LogHomeSoldClick : LogHomeSearchbarEventType()
        internal data object LogHomeShareClick : LogHomeSearchbarEventType()

    }
}
