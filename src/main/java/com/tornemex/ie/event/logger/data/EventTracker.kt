/*
 * Holds one process-wide, Compose-observable list that callers append AnalyticsEvent records to.
 */
package com.tornemex.ie.event.logger.data

import androidx.compose.runtime.snapshots.SnapshotStateList

abstract class EventTracker {
    companion object {
        val events = SnapshotStateList<AnalyticsEvent>()
    }
}
