package com.tornemex.ie.event.logger.data

/** Where a logged analytics event was sent. */
enum class EventCategory {
    FIREBASE
}
