/*
 * Sends an update to the notification settings of the loaded saved search. When that call returns,
 * it copies the same channels and frequency onto the local listing and sets the presenter's
 * channelChanged flag. If the request throws, the local copy is left as it was.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.network.models.myaccount.UpdateSearchParamsBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class EnablePushNotificationForSearchJob(
    private val presenter: SPSearchResultsPresenterImpl,
    private val body: UpdateSearchParamsBody
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            presenter.searchManager.savedSearchListing?.id?.toInt()?.let {
                val interactor = presenter.interactor as SPSearchResultsInteractorImpl
                val userId = SharedDaftPreferencesUtils.getUserId(interactor.context)!!
                interactor.spRepository.updateSavedSearchNotification(userId, it, body)
                // Makes the let result non-null, so the elvis return happens only when the listing
                // or its id is missing.
                Unit
            } ?: return
        } catch (throwable: Throwable) {
            // Rethrows cancellation if the scope is no longer active, so a cancelled job is never
            // logged as an error.
            scope.ensureActive()
            CrashlyticsUtil.logErrorAndRecordException(throwable)
            return
        }

        try {
            presenter.searchManager.savedSearchListing?.notificationChannels = body.channels
            presenter.searchManager.savedSearchListing?.notificationFrequency = body.notificationFrequency
            presenter.channelChanged = true
        } catch (throwable: Throwable) {
            scope.ensureActive()
            CrashlyticsUtil.logErrorAndRecordException(throwable)
        }
    }

}
