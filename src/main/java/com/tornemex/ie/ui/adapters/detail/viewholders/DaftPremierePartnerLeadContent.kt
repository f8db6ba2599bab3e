/*
 * Shows a premiere partner lead card and handles its call-to-action. Each tap may record an
 * analytics event and then opens the action's URL in the browser. The handler reaches the
 * presenter and analytics objects through casts from the view holder at tap time. So clickHandler
 * must be an SPPropertyDetailsActivity, and its presenter and interactor types must match, or a
 * cast throws ClassCastException.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEvent
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl
import com.tornemex.ie.util.openUrlInBrowser
import ie.lanveza.compose.components.ui.components.cards.PremierePartnerLead
import ie.lanveza.compose.components.ui.state.leadgeneration.PremierePartnerLeadState

@Composable
fun DaftPremierePartnerLeadContent(
    state: PremierePartnerLeadState,
    viewHolder: SPPropertyDetailsViewHolder,
) {
    // Remembered per view holder, so recomposition reuses one lambda; it is rebuilt only when a
    // different view holder is passed.
    val onClick = remember(viewHolder) {
        { url: String ->
            val premierPartnerAdType = viewHolder.premierPartnerAdType
            val presenter = (viewHolder.clickHandler as SPPropertyDetailsActivity).presenter as SPPropertyDetailsPresenterImpl

            // The click is only tracked when the lead has an ad type
            if (premierPartnerAdType != null) {
                val eventType = premierPartnerAdType.eventType
                val firebaseInteractor =
                    (presenter.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                trackEvent(eventType)
                val bundle = Bundle()
                // Firebase gets an empty Bundle, so only the event type's name reaches it;
                // trackEvent above records the same type separately.
                logFirebaseEvent(firebaseInteractor.firebaseAnalytics, eventType, bundle, firebaseInteractor.context)
            }

            // Runs whether or not an event was tracked, so a lead without an ad type still opens
            // its link.
            openUrlInBrowser(presenter.view as SPPropertyDetailsActivity, url)
        }
    }

    PremierePartnerLead(
        state = state,
        onAction = { onClick(it.ctaActionURL) },
    )
}
