/*
 * Runs a saved search's notification settings screen. It fills the push and email switches from
 * the listing held by SearchManager, turns each switch tap into one repository request, and writes
 * the result back to that listing. The view is used as a BaseNotificationCenterActivity and the
 * interactor as SPSavedSearchNotificationCenterInteractorImpl, so any other implementation fails
 * at those casts with a ClassCastException. Requests run on a scope built from the injected main
 * dispatcher, and each new request cancels the one before it through toggleJob. The stored listing
 * changes only on success, so after a failure the switches can be reset from it.
 */
package com.tornemex.ie.ui.favourites.searches

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithParam
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.network.models.myaccount.UpdateSearchParamsBody
import com.tornemex.ie.ui.favourites.BaseNotificationCenterActivity
import com.tornemex.ie.ui.favourites.searches.interfaces.SPNotificationCenterPresenter
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedContentNotificationCenterView
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedSearchNotificationInteractor
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.util.showSnackbar
import ie.bravaza.kotlinextensions.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.net.ConnectException
import kotlin.coroutines.CoroutineContext

/**
 * Each toggle sends both channels. The tapped channel takes its new value, and the other takes
 * the state of its switch.
 */
class SPSavedSearchesNotificationCenterPresenterImpl(
    context: Context,
    private val view: SPSavedContentNotificationCenterView,
    private val interactor: SPSavedSearchNotificationInteractor,
    private val searchManager: SearchManager,
    private val mainDispatcher: CoroutineContext,
) : SPNotificationCenterPresenter {

    /**
     * Holds the request started by the last tap. A new tap or loadSettings cancels it, so an
     * earlier, slower request stops at its next cancellation point and does not store its channels
     * over a newer choice.
     */
    private var toggleJob: Job? = null

    /**
     * Only cancels a pending toggle request. The switches and summary are filled by
     * clearNotifications, not here.
     */
    override fun loadSettings() {
        toggleJob?.cancel()
    }

    override fun setSearchNotification(
        savedSearchId: Int,
        push: Boolean,
    ) {
        // Example: push on with the email switch on gives ["mobile", "email"] and "INSTANT". Push
        // off with email off gives [] and "NONE".
        val channels = mutableListOf<String>()
        // push is the tapped value passed in by the view, which may already differ from what the
        // listing stores.
        if (push) channels.add("mobile")
        // Reads the email switch as the screen shows it rather than the stored listing, so an
        // unsaved email change from an earlier tap is carried along.
        val email = (view as BaseNotificationCenterActivity).binding.emailNotificationRow.toggleSwitch.isChecked
        if (email) channels.add("email")
        val params = UpdateSearchParamsBody(
            channels = channels,
            notificationFrequency = if (channels.isEmpty()) {
                "NONE"
            } else {
                "INSTANT"
            }
        )
        toggleJob?.cancel()
        toggleJob = CoroutineScope(mainDispatcher).launch {
            try {
                // A listing without an id sends no request and leaves the local listing as it was.
                searchManager.savedSearchListing?.id?.let {
                    (interactor as SPSavedSearchNotificationCenterInteractorImpl).spRepository
                        .updateSavedSearchNotification(
                            savedSearchId,
                            it.toInt(),
                            params
                        )
                } ?: return@launch
                // This runs only after the repository call returns without throwing. These stored
                // values are what the catch block and clearNotifications read back.
                searchManager.savedSearchListing?.notificationChannels = params.channels
                searchManager.savedSearchListing?.notificationFrequency = params.notificationFrequency
            } catch (cause: Throwable) {
                // If a newer tap cancelled this coroutine, ensureActive rethrows the cancellation
                // here. A superseded request then neither records the error, shows a message, nor
                // resets the switches that the newer tap set.
                ensureActive()
                CrashlyticsUtil.recordException(cause)
                // A ConnectException is shown as being offline, with a snackbar action that opens
                // the device settings. Every other failure goes to the view's generic update
                // error.
                if (cause is ConnectException) {
                    showSnackbar(
                        view.binding.rootLayout,
                        view.getString(R.string.user_offline),
                        R.string.action_settings,
                        { view.startActivity(Intent(Settings.ACTION_SETTINGS)) },
                        null
                    )
                } else {
                    view.showUpdateError()
                }
                // Puts both switches back to the last stored state, since the listing was not
                // changed.
                view.binding.pushNotificationRow.toggleSwitch.isChecked =
                    searchManager.savedSearchListing?.notificationChannels?.contains("mobile") == true
                view.binding.emailNotificationRow.toggleSwitch.isChecked =
                    searchManager.savedSearchListing?.notificationChannels?.contains("email") == true
            }
        }
    }

    override fun setSavedContentNotification(
        savedSearchId: Int,
        email: Boolean,
    ) {
        // Example: email off with the push switch on gives ["mobile"] and "INSTANT". Email off with
        // push off gives [] and "NONE".
        val channels = mutableListOf<String>()
        if (email) channels.add("email")
        // Same as setSearchNotification with the roles swapped. Email is the tapped value and push
        // is read from its switch, so the list puts "email" before "mobile".
        val push = (view as BaseNotificationCenterActivity).binding.pushNotificationRow.toggleSwitch.isChecked
        if (push) channels.add("mobile")
        val params = UpdateSearchParamsBody(
            channels = channels,
            notificationFrequency = if (channels.isEmpty()) {
                "NONE"
            } else {
                "INSTANT"
            }
        )
        // The analytics objects are reached through concrete casts. The cast here also smart-casts
        // interactor, which is why the request below can use spRepository without casting again.
        val analyticsInteractor =
            (interactor as SPSavedSearchNotificationCenterInteractorImpl).analyticsInteractor as AnalyticsInteractorImpl
        val firebaseInteractor = analyticsInteractor.firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
        // Both trackers get the event before the request is made. An email on or off tap is
        // therefore logged even if the update later fails or is cancelled.
        if (email) {
            trackEventWithParam("saved_search_notification_on", "notification_on_label", "email")
            val bundle = FirebaseAnalyticsInteractorImpl.createSingleParamBundle("notification_on_label", "email")
            logFirebaseEvent(
                firebaseInteractor.firebaseAnalytics,
                "saved_search_notification_on",
                bundle,
                firebaseInteractor.context
            )
        } else {
            trackEventWithParam("saved_search_notification_off", "notification_off_label", "email")
            val bundle = FirebaseAnalyticsInteractorImpl.createSingleParamBundle("notification_off_label", "email")
            logFirebaseEvent(
                firebaseInteractor.firebaseAnalytics,
                "saved_search_notification_off",
                bundle,
                firebaseInteractor.context
            )
        }
        toggleJob?.cancel()
        toggleJob = CoroutineScope(mainDispatcher).launch {
            try {
                searchManager.savedSearchListing?.id?.let {
                    interactor.spRepository.updateSavedSearchNotification(
                        savedSearchId,
                        it.toInt(),
                        params
                    )
                } ?: return@launch
                searchManager.savedSearchListing?.notificationChannels = params.channels
                searchManager.savedSearchListing?.notificationFrequency = params.notificationFrequency
            } catch (cause: Exception) {
                // As in the push path, a cancelled request rethrows here and leaves the switches
                // to the newer tap.
                ensureActive()
                CrashlyticsUtil.recordException(cause)
                if (cause is ConnectException) {
                    showSnackbar(
                        view.binding.rootLayout,
                        view.getString(R.string.user_offline),
                        R.string.action_settings,
                        { view.startActivity(Intent(Settings.ACTION_SETTINGS)) },
                        null
                    )
                } else {
                    view.showUpdateError()
                }
                // Puts both switches back to the last stored state.
                view.binding.pushNotificationRow.toggleSwitch.isChecked =
                    searchManager.savedSearchListing?.notificationChannels?.contains("mobile") == true
                view.binding.emailNotificationRow.toggleSwitch.isChecked =
                    searchManager.savedSearchListing?.notificationChannels?.contains("email") == true
            }
        }
    }

    override fun refresh() {
        // The cast lets view be used as an Activity. finish then returns RESULT_OK to a caller
        // that started this screen for a result.
        view as Activity
        view.setResult(Activity.RESULT_OK)
        view.finish()
    }

    override fun clearNotifications() {
        // Both values are null when no listing is stored. Comparing with true below turns that
        // into an unchecked switch.
        val email = searchManager.savedSearchListing?.notificationChannels?.contains("email")
        val push = searchManager.savedSearchListing?.notificationChannels?.contains("mobile")
        view as BaseNotificationCenterActivity
        view.binding.emailNotificationRow.toggleSwitch.isChecked = email == true
        // Click listeners fire only on user taps, so setting isChecked here sends no request. The
        // tap handlers themselves live on the view.
        view.binding.emailNotificationRow.toggleSwitch.setOnClickListener { view.onEmailSwitchTapped() }
        view.binding.pushNotificationRow.toggleSwitch.isChecked = push == true
        view.binding.pushNotificationRow.toggleSwitch.setOnClickListener { view.onPushSwitchTapped() }
        val listing = searchManager.savedSearchListing
        // Example: a title "Houses" with 3 filters shows "Houses 3", and the listing's details go
        // in the second line.
        val fullSearchTitle = "${listing?.title} ${listing?.numberOfFilters}"
        val shortSearchTitle = listing?.details
        view.binding.savedSearchSummaryTitle.text = fullSearchTitle
        view.binding.savedSearchSummaryDetails.text = shortSearchTitle
    }

    override fun onResume() {
        // Asks the system whether this app may post notifications at all, using the interactor's
        // context. This runs on every resume, so the screen follows changes made in system
        // settings.
        val notificationsEnabled = NotificationManagerCompat
            .from((interactor as SPSavedSearchNotificationCenterInteractorImpl).context)
            .areNotificationsEnabled()
        if (!notificationsEnabled) {
            val activity = view as BaseNotificationCenterActivity
            activity.setPushSwitchEnabled(false)
            val message = activity.binding.pushDisabledMessage
            message.visibility = View.VISIBLE
            val text = message.text
            // Turn the word "Settings" in the message into a link
            val start = text.indexOf("Settings")
            val spannable = SpannableString(text)
            // The span covers 8 characters, the length of "Settings", starting where the word was
            // found in the message.
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Opens this app's details page in system settings, where notifications
                        // can be allowed again. Uri.fromParts builds a "package:" URI from the
                        // package name.
                        activity.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.packageName, null)
                            )
                        )
                    }
                },
                start,
                start + 8,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            message.setText(spannable, TextView.BufferType.SPANNABLE)
            // LinkMovementMethod routes taps on the TextView to the ClickableSpan. Without it the
            // link is drawn but does nothing.
            message.movementMethod = LinkMovementMethod.getInstance()
        } else {
            val activity = view as BaseNotificationCenterActivity
            // Re-enables the switch and hides the message for the case where notifications were
            // allowed again since the last resume.
            activity.setPushSwitchEnabled(true)
            activity.binding.pushDisabledMessage.setVisible(false)
        }
    }
}
