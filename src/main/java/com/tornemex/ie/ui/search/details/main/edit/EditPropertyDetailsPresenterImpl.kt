/*
 * Runs ad state changes (activate, deactivate, renew and relist) as coroutines on the supplied
 * main dispatcher, calling the interactor and reporting progress through the view. Each action
 * keeps its Job in its own field. Activate, deactivate and a relist that returns a redirect URL
 * set a preference flag so the My ads tabs reload, and then close the screen. Failures are
 * recorded to Crashlytics and shown as a toast, and the wait dialog is then hidden or switched to
 * an error state. The view is cast to EditPropertyDetailsActivity wherever a toast, preference or
 * URL needs a context.
 */
package com.tornemex.ie.ui.search.details.main.edit

import com.tornemex.ie.util.showShortToast
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.adtypes.AdType
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistBody
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistResponse
import com.tornemex.ie.ui.main.DaftCustomTabsIntent
import com.tornemex.ie.ui.search.details.main.edit.interfaces.EditPropertyDetailsInteractor
import com.tornemex.ie.ui.search.details.main.edit.interfaces.EditPropertyDetailsPresenter
import com.tornemex.ie.ui.search.details.main.edit.interfaces.EditPropertyDetailsView
import com.tornemex.ie.util.showShortToast
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class EditPropertyDetailsPresenterImpl(
    private val view: EditPropertyDetailsView,
    private val interactor: EditPropertyDetailsInteractor,
    private val analyticsInteractor: AnalyticsInteractor,
    private val mainDispatcher: CoroutineContext
) : EditPropertyDetailsPresenter {

    /**
     * A new call of the same action overwrites the stored reference without cancelling the earlier
     * job.
     */
    var activateJob: Job? = null
    var deactivateJob: Job? = null
    var renewJob: Job? = null
    var relistJob: Job? = null

    override fun activateAd(adId: Int, adType: AdType) {
        view.showWaitDialog(R.string.activating_ad)
        // Each call builds its own CoroutineScope, so the job has no parent and is cancelled only
        // through this Job reference.
        activateJob = CoroutineScope(mainDispatcher).launch {
            try {
                interactor.activateAd(adType.myDaftApiName, adId)
                // Throws CancellationException if the job was cancelled during the request, so a
                // cancelled job never touches the view.
                ensureActive()
                // The flag is written before finish so the My ads list reloads when it resumes.
                stateChanged()
                view.hideWaitDialog()
                view.finish()
            } catch (exception: Exception) {
                // If cancellation caused the exception, this rethrows, so a cancellation is
                // neither logged nor shown as an error.
                ensureActive()
                CrashlyticsUtil.recordException(exception)
                showShortToast(view as EditPropertyDetailsActivity, R.string.activate_ad_error)
                view.hideWaitDialogShowError()
            }
        }
    }

    override fun deactivateAd(adId: Int, adType: AdType) {
        view.showWaitDialog(R.string.deactivating_ad)
        deactivateJob = CoroutineScope(mainDispatcher).launch {
            try {
                interactor.deactivateAd(adType.myDaftApiName, adId)
                ensureActive()
                stateChanged()
                view.hideWaitDialog()
                view.finish()
            } catch (exception: Exception) {
                ensureActive()
                CrashlyticsUtil.recordException(exception)
                showShortToast(view as EditPropertyDetailsActivity, R.string.deactivate_ad_error)
                view.hideWaitDialogShowError()
            }
        }
    }

    override fun renewAd(adId: Int, adType: AdType) {
        // No wait dialog is shown here, and on success the screen stays open with only a toast.
        renewJob = CoroutineScope(mainDispatcher).launch {
            try {
                interactor.renewAd(adType.myDaftApiName, adId)
                ensureActive()
                showShortToast(view as EditPropertyDetailsActivity, R.string.ad_renew_success)
                view.hideWaitDialog()
            } catch (exception: Exception) {
                ensureActive()
                CrashlyticsUtil.recordException(exception)
                showShortToast(view as EditPropertyDetailsActivity, R.string.ad_renew_error)
                view.hideWaitDialog()
            }
        }
    }

    override fun relistAdViaWeb(ad: DaftAd) {
        view.showWaitDialog(R.string.activating_ad)
        relistJob = CoroutineScope(mainDispatcher).launch {
            try {
                val adResponse =
                    interactor.convertAdId("${ad.adType.adTypeIdentifier}${ad.adId}")
                // If the conversion returns no id, nothing is relisted and the dialog is hidden
                // without any error.
                adResponse.id?.let { id ->
                    handleRelistResponse(interactor.relistAd(id.toInt(), AdRelistBody("UNDELETE")))
                }
                ensureActive()
                view.hideWaitDialog()
            } catch (exception: Exception) {
                ensureActive()
                CrashlyticsUtil.recordException(exception)
                view.hideWaitDialogShowError()
                showShortToast(view as EditPropertyDetailsActivity, R.string.activate_ad_error)
            }
        }

    }

    /** The My ads tabs reload on their next resume. */
    private fun stateChanged() =
        PreferencesManager.savePreferenceAsync(view as EditPropertyDetailsActivity, "my_ads_state_changed", true)

    /**
     * The state flag is set for every relist response. Only a response with a redirect URL opens a
     * custom tab and closes the activity; without a URL the screen stays open.
     */
    private fun handleRelistResponse(adRelistResponse: AdRelistResponse) {
        stateChanged()
        adRelistResponse.redirectURL?.let {
            val activity = (view as EditPropertyDetailsActivity)
            // The app's path variable string is joined to the redirect URL with '&', adding it as
            // an extra query parameter.
            DaftCustomTabsIntent.openUrlInCustomTab(
                activity,
                "$it&${activity.getString(R.string.android_path_variable)}"
            )
            activity.finish()
        }
    }
}
