/*
 * Handles taps on the property details view, with the action chosen by the kind given at
 * construction. Most branches reach the presenter by casting the holder's clickHandler to
 * SPPropertyDetailsActivity and its presenter to SPPropertyDetailsPresenterImpl. They then read
 * the ad and the "section", "areaName" and "agentId" string extras from its
 * propertyDetailsManager. Kind 0 reports the ad and kind 1 opens Street View, either directly or
 * through a prompt. Kind 2 opens the map fragment, kind 3 follows the text-link ad, and any other
 * kind toggles the expanding text. Analytics events go out before each action, through both the
 * tracking helper and Firebase.
 */
package app.details.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.tornemex.ie.R
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategory
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategoryAreaAgent
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.domain.usecase.analytics.maps.LogMapEventsUseCase
import com.tornemex.ie.ui.adapters.detail.viewholders.SPPropertyDetailsViewHolder
import com.tornemex.ie.ui.dialogs.StreetViewDialog
import com.tornemex.ie.ui.search.details.main.PropertyDetailsMapFragment
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl
import com.tornemex.ie.ui.search.details.report.ReportAdActivity
import com.tornemex.ie.util.extensions.toAdType
import com.tornemex.ie.util.openUrlInBrowser
import com.google.android.gms.maps.model.LatLng

class PropertyDetailsClickListener(
    private val viewHolder: SPPropertyDetailsViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val presenter =
                    (viewHolder.clickHandler as SPPropertyDetailsActivity).presenter as SPPropertyDetailsPresenterImpl
                val propertyDetailsManager = presenter.propertyDetailsManager
                // With no loaded ad, the branch does nothing, and no analytics event is sent.
                if (propertyDetailsManager.daftAd != null) {
                    val section = propertyDetailsManager.getStringExtra("section")
                    val firebaseInteractor =
                        (presenter.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                    // The same event name is reported twice: once through the tracking helper, and
                    // once to Firebase with a bundle whose "category" is the section. The section
                    // may be null.
                    trackEventWithCategory("pdp_report_ad", section)
                    val bundle = Bundle()
                    bundle.putString("category", section)
                    logFirebaseEvent(
                        firebaseInteractor.firebaseAnalytics,
                        "pdp_report_ad",
                        bundle,
                        firebaseInteractor.context
                    )
                    val daftAd = propertyDetailsManager.daftAd!!
                    // The manager's title is what goes out under the canonical URL extra.
                    val canonicalUrl = propertyDetailsManager.title
                    val activity = presenter.view as SPPropertyDetailsActivity
                    val intent = Intent(activity, ReportAdActivity::class.java)
                        .putExtra("INTENT_EXTRA_AD_ID", daftAd.id)
                        .putExtra("INTENT_EXTRA_AD_CANONICAL_URL", canonicalUrl)
                        .putExtra("INTENT_EXTRA_AD_TYPE", daftAd.toAdType()?.apiName)
                    activity.startActivity(intent)
                }
            }
            1 -> {
                val presenter =
                    (viewHolder.clickHandler as SPPropertyDetailsActivity).presenter as SPPropertyDetailsPresenterImpl
                val propertyDetailsManager = presenter.propertyDetailsManager
                val point = propertyDetailsManager.daftAd?.point
                // Without a point there is no Street View location, so the branch, including its
                // analytics, is skipped.
                if (point != null) {
                    val section = propertyDetailsManager.getStringExtra("section")
                    val areaName = propertyDetailsManager.getStringExtra("areaName")
                    val agentId = propertyDetailsManager.getStringExtra("agentId")
                    val firebaseInteractor =
                        (presenter.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                    trackEventWithCategoryAreaAgent("pdp_map_box_tap", section, areaName, agentId)
                    val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaAgentBundle(section, areaName, agentId)
                    logFirebaseEvent(
                        firebaseInteractor.firebaseAnalytics,
                        "pdp_map_box_tap",
                        bundle,
                        firebaseInteractor.context
                    )
                    val context = presenter.context
                    // The coordinates are appended as "lat,lng" after the prefix string. For
                    // example, point 53.35, -6.26 gives prefix + "53.35,-6.26".
                    val streetViewUrl = context.getString(R.string.google_street_view_url_prefix) +
                        point.latitude + "," + point.longitude
                    // A missing preference reads as false, so the dialog is shown until the
                    // preference holds true.
                    val streetViewAccepted =
                        PreferencesManager.getBooleanPreference(context, "PREFERENCE_KEY_SHOW_STREETVIEW_ACCEPTED", false)
                    if (!streetViewAccepted) {
                        val activity = presenter.view as SPPropertyDetailsActivity
                        StreetViewDialog(activity, streetViewUrl, activity).showStreetViewPrompt()
                    } else {
                        (presenter.view as SPPropertyDetailsActivity).openStreetView(streetViewUrl)
                    }
                }
            }
            2 -> {
                val sPPropertyDetailsActivity = viewHolder.clickHandler as SPPropertyDetailsActivity
                val viewModel = sPPropertyDetailsActivity.viewModel
                // The map-opened event is logged before the point check, so it is recorded even
                // when the ad has no point and no map opens.
                val openMapEvent = viewModel.mapEventParamsMapper.map(true)
                viewModel.mapEventsUseCase.logMapEvent(
                    openMapEvent,
                    LogMapEventsUseCase.LogMapEventsType.LogPropertyMapOpened,
                    viewModel.propertyDetailsManager.getStringExtra("section").orEmpty()
                )
                val presenter = sPPropertyDetailsActivity.presenter as SPPropertyDetailsPresenterImpl
                val propertyDetailsManager = presenter.propertyDetailsManager
                val point = propertyDetailsManager.daftAd?.point
                if (point != null) {
                    val latLng = LatLng(point.latitude, point.longitude)
                    // The manager's currentIndex is what the fragment receives as its adType
                    // argument.
                    val adType = propertyDetailsManager.currentIndex
                    val section = propertyDetailsManager.getStringExtra("section")
                    val areaName = propertyDetailsManager.getStringExtra("areaName")
                    val agentId = propertyDetailsManager.getStringExtra("agentId")
                    val activity = presenter.view as SPPropertyDetailsActivity
                    val fragmentController = activity.fragmentController
                    // Without a fragment controller no map fragment is added, but the window
                    // changes below are still made.
                    if (fragmentController != null) {
                        val fragmentManager = fragmentController.fragmentManager
                        // An existing fragment tagged "MapFragment" is reused instead of creating
                        // a second one, and shown again once back has hidden it. The same tag is
                        // passed when it is added.
                        val mapFragment = fragmentManager.findFragmentByTag("MapFragment")
                            ?: PropertyDetailsMapFragment.newInstance(latLng, adType, false, section, areaName, agentId)
                        val transaction = fragmentManager.beginTransaction()
                        transaction.replace(R.id.fragment_container, mapFragment, "MapFragment")
                        transaction.show(mapFragment)
                        // Commits even if the activity's state has already been saved, so a tap
                        // arriving then does not throw; the transaction may be lost on restore.
                        transaction.commitAllowingStateLoss()
                    }
                    // Draw the map behind a translucent status bar
                    val color = ContextCompat.getColor(activity, R.color.black_opaque_15)
                    activity.window.addFlags(Int.MIN_VALUE)
                    activity.window.statusBarColor = color
                    activity.window.decorView.systemUiVisibility = 1024
                }
            }
            // Records the click on the cached ad, if one exists, before opening the link's action.
            3 -> {
                viewHolder.dfpTextLink?.let {
                    it.getCachedAd()?.performClick("Action")
                }
                // Unlike the step above, this needs dfpTextLink to be set; the browser opens only
                // when its action is non-null.
                viewHolder.dfpTextLink!!.action?.let {
                    openUrlInBrowser(viewHolder.clickHandler as SPPropertyDetailsActivity, it)
                }
            }
            else -> {
                // Kinds 4 and above, and negative kinds, all end here.
                viewHolder.expandingTextUtil.toggleExpanded()
            }
        }
    }
}
