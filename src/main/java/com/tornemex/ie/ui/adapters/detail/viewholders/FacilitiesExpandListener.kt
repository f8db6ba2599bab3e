/*
 * Records analytics when the facilities section expands. Each expansion reads section, area name
 * and agent id from the presenter's property details manager. It then sends one
 * "read_more_facilities_clicked" event to two sinks: the category-area-agent tracker and Firebase,
 * with a bundle built from the same three values.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategoryAreaAgent
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl
import com.tornemex.ie.ui.widget.ExpandingItemLinearLayout

class FacilitiesExpandListener(
    private val viewHolder: SPPropertyDetailsViewHolder
) : ExpandingItemLinearLayout.OnContentExpanded {

    override fun onExpanded() {
        // Looked up on every expansion rather than stored; a clickHandler or presenter of another
        // type makes these casts throw ClassCastException.
        val presenter = (viewHolder.clickHandler as SPPropertyDetailsActivity).presenter as SPPropertyDetailsPresenterImpl
        val propertyDetailsManager = presenter.propertyDetailsManager

        val section = propertyDetailsManager.getStringExtra("section")
        val area = propertyDetailsManager.getStringExtra("areaName")
        val agentId = propertyDetailsManager.getStringExtra("agentId")

        val firebaseInteractor =
            (presenter.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
        trackEventWithCategoryAreaAgent("read_more_facilities_clicked", section, area, agentId)
        val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaAgentBundle(section, area, agentId)
        // The event name must match the one given to trackEventWithCategoryAreaAgent so both sinks
        // count the same action.
        logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "read_more_facilities_clicked", bundle, firebaseInteractor.context)
    }
}
