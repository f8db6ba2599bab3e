/*
 * Implements SPSavedSearchNotificationInteractor by supplying the context, repository and
 * analytics interactor as constructor properties. It has no body, so all behaviour comes from the
 * interface's own members.
 */
package com.tornemex.ie.ui.favourites.searches

import android.content.Context
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedSearchNotificationInteractor

class SPSavedSearchNotificationCenterInteractorImpl(
        override val context: Context,
        override val spRepository: SPRepository,
        override val analyticsInteractor: AnalyticsInteractor) : SPSavedSearchNotificationInteractor
