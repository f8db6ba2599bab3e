package com.tornemex.ie.event.logger.data

/**
 * timestamp holds epoch milliseconds where the shown callers set it. category and property values may
 * be null.
 */
data class AnalyticsEvent(
    val eventName: String,
    val properties: Map<String, Any?>,
    val category: EventCategory?,
    val timestamp: Long,
)
