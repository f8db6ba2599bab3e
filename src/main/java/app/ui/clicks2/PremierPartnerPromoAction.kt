/*
 * Handles the two buttons of the premier partner promo that a view holder shows, picking the
 * branch by mode. In the first branch the holder's activity is needed. The code reaches its
 * presenter, interactor, analytics interactor and Firebase interactor by casting at each step. It
 * then logs the dismissible-component event and opens the learn-more URL in a custom tab on the
 * presenter's view. The other branch needs only the holder: it hides the promo view and saves a
 * true PREMIER_PARTNER_PROMO_SHOWN preference asynchronously.
 */
package app.ui.clicks2

import android.os.Bundle
import android.view.View
import com.tornemex.ie.R
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEvent
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.model.PremierPartnerAdType
import com.tornemex.ie.ui.adapters.viewholders.PremierPartnerPromoModalViewHolder
import com.tornemex.ie.ui.main.DaftCustomTabsIntent
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.ui.search.results.singleplatform.SPSearchResultsInteractorImpl

// Mode 0 opens the learn-more page, any other mode hides the promo.
class PremierPartnerPromoAction(
    private val holder: PremierPartnerPromoModalViewHolder,
    private val mode: Int,
) : () -> Unit {
    override fun invoke(): Unit =
        with(holder) {
            when (mode) {
                0 -> {
                    val searchResultsActivity = activity
                    // With no activity, mode 0 does nothing at all, so neither analytics nor the
                    // custom tab run.
                    if (searchResultsActivity != null) {
                        val url = context.getString(R.string.learn_more_url)
                        val presenter = searchResultsActivity.presenter
                        // These casts throw ClassCastException unless the interactors and the
                        // presenter's view are exactly these concrete types.
                        val interactor = presenter.interactor as SPSearchResultsInteractorImpl
                        val eventType = PremierPartnerAdType.SRP_PREMIER_PARTNER_DISMISSIBLE_COMPONENT.eventType
                        val analyticsInteractor = interactor.analyticsInteractor as AnalyticsInteractorImpl
                        val firebaseInteractor = analyticsInteractor.firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                        // The same event type goes to both trackEvent and Firebase, the latter
                        // with an empty bundle, before the tab opens.
                        trackEvent(eventType)
                        val bundle = Bundle()
                        logFirebaseEvent(firebaseInteractor.firebaseAnalytics, eventType, bundle, firebaseInteractor.context)
                        DaftCustomTabsIntent.openUrlInCustomTab(presenter.view as SearchResultsActivity, url)
                    }
                }
                else -> {
                    // promoView may be null; the preference is still saved.
                    promoView?.visibility = View.GONE
                    PreferencesManager.savePreferenceAsync(context, "PREMIER_PARTNER_PROMO_SHOWN", true)
                }
            }
        }
}
