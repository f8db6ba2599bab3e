/*
 * Turns the saved-ad price alert on or off for the listing held by SearchManager, and syncs or
 * closes the notification centre screen. A toggle logs an on/off analytics event, builds a
 * SaveAdBody and launches the repository update on mainDispatcher, keeping the Job so loadSettings
 * can cancel it. A failure is recorded to Crashlytics, shown on the activity and undone on the
 * switch.
 */
package com.tornemex.ie.ui.favourites.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.domain.mapper.AdEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase
import com.tornemex.ie.network.models.myaccount.SaveAdBody
import com.tornemex.ie.ui.favourites.BaseNotificationCenterActivity
import com.tornemex.ie.ui.favourites.ads.interfaces.SpSavedAdsNotificationCenterInteractor
import com.tornemex.ie.ui.favourites.searches.interfaces.SPNotificationCenterPresenter
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedContentNotificationCenterView
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.util.showSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.net.ConnectException
import kotlin.coroutines.CoroutineContext

/**
 * Presenter for the saved-ad notification screen. It casts the view to
 * BaseNotificationCenterActivity and the interactor to SPSavedAdsNotificationCenterInteractorImpl,
 * and either cast throws ClassCastException on another type.
 */
class SPSavedAdsNotificationCenterPresenterImpl constructor(
    context: Context,
    private val view: SPSavedContentNotificationCenterView,
    private val searchManager: SearchManager,
    private val interactor: SpSavedAdsNotificationCenterInteractor,
    private val logAdFeaturesEventsUseCase: LogAdFeaturesEventsUseCase,
    private val adEventParamsMapper: AdEventParamsMapper,
    private val mainDispatcher: CoroutineContext
) : SPNotificationCenterPresenter {
    /**
     * The most recent update coroutine; each toggle overwrites it, so loadSettings can cancel only
     * the latest request.
     */
    private var job: Job? = null

    override fun loadSettings() {
        // A cancelled job makes the catch block's ensureActive rethrow, so no error UI or switch
        // revert follows.
        job?.cancel()
    }

    /**
     * Not used.
     */
    override fun setSearchNotification(notificationType: Int, enabled: Boolean) {}

    override fun setSavedContentNotification(notificationType: Int, enabled: Boolean) {
        // Enabling logs the on-click event and disabling logs the off-click event, before any
        // network call.
        val eventType = if (enabled) {
            LogAdFeaturesEventsUseCase.LogAdFeaturesEventType.LogFeaturesEventOnClick
        } else {
            LogAdFeaturesEventsUseCase.LogAdFeaturesEventType.LogFeaturesEventOffClick
        }
        logAdFeaturesEventsUseCase.logEvent(
            adEventParamsMapper.createParams(
                AdEventParamsMapper.AdEventType.AdEventSavedAds,
                true,
                null
            ), eventType
        )
        // Requires a saved ad on searchManager.savedAdListing; if any link is null, the !! throws
        // NullPointerException after the event is logged and before the request is launched.
        val body = SaveAdBody(searchManager.savedAdListing?.savedAd?.id!!, false, enabled, false)
        job = CoroutineScope(mainDispatcher).launch {
            try {
                (interactor as SPSavedAdsNotificationCenterInteractorImpl).spRepository.updateSavedAdNotification(body)
            } catch (e: Exception) {
                // Cancellation surfaces from the suspended call as CancellationException;
                // ensureActive rethrows it here, so a cancelled request is never recorded or
                // shown.
                ensureActive()
                CrashlyticsUtil.recordException(e)
                // The view is implemented by the notification centre activity.
                val activity = view as BaseNotificationCenterActivity
                // Connection failures get an offline snackbar whose Settings action opens the
                // system settings; every other failure uses the activity's generic update error.
                if (e is ConnectException) {
                    val binding = activity.binding
                    val message = activity.getString(R.string.user_offline)
                    showSnackbar(
                        binding.contentLayout,
                        message,
                        R.string.action_settings,
                        View.OnClickListener { activity.startActivity(Intent(Settings.ACTION_SETTINGS)) },
                        null
                    )
                } else {
                    activity.showUpdateError()
                }
                // Puts the switch back to its state before the toggle, e.g. a failed enable leaves
                // it unchecked.
                activity.binding.savedContentNotification.toggleSwitch.isChecked = !enabled
            }
        }
        // Runs right after launch without waiting for the result, and does nothing when the
        // listing or its alerts are null.
        searchManager.savedAdListing?.alerts?.priceChangeAlert = enabled
    }

    override fun onResume() {
    }

    override fun refresh() {
        val activity = view as BaseNotificationCenterActivity
        // Reports RESULT_OK to the caller before closing the screen.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun clearNotifications() {
        // Returns early, leaving the switch untouched and with no click listener, when the
        // listing, its alerts or the flag is null.
        val savedSearchNotificationEnabled =
            searchManager.savedAdListing?.alerts?.priceChangeAlert ?: return
        val activity = view as BaseNotificationCenterActivity
        activity.binding.savedContentNotification.toggleSwitch.isChecked = savedSearchNotificationEnabled
        activity.binding.savedContentNotification.toggleSwitch.isChecked = savedSearchNotificationEnabled
        activity.binding.savedContentNotification.toggleSwitch.setOnClickListener {
            activity.onNotificationSwitchClicked()
        }
    }

}
