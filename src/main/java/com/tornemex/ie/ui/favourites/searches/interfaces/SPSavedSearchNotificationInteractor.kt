package com.tornemex.ie.ui.favourites.searches.interfaces

import android.content.Context
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor

/**
 * What the saved-search notification screen needs: a context, the repository and analytics.
 */
interface SPSavedSearchNotificationInteractor {
    val context: Context
    val spRepository: SPRepository
    val analyticsInteractor: AnalyticsInteractor
}
