/*
 * Saves the user's consent in a coroutine on the main dispatcher and records the GDPR acceptance
 * flag on success. It reports either result through the dialog's snack bar.
 */
package com.tornemex.ie.ui.widget.termsofuse

import android.content.Context
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.network.models.auth.userinfo.Consent
import com.tornemex.ie.ui.widget.termsofuse.interfaces.UserConsentInteractor
import com.tornemex.ie.ui.widget.termsofuse.interfaces.UserConsentPresenter
import com.tornemex.ie.ui.widget.termsofuse.interfaces.UserConsentView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class UserConsentPresenterImpl(val context: Context,
                               val view: UserConsentView,
                               val interactor: UserConsentInteractor,
                               val mainDispatcher: CoroutineContext) : UserConsentPresenter {

    /**
     * Kept so the dialog's snack bar callback can cancel a save that is still in flight.
     */
    var job: Job? = null

    override fun savePreferencesClicked(consent: Consent) {
        job = CoroutineScope(mainDispatcher).launch {
            try {
                (interactor as UserConsentInteractorImpl).spRepository.updateUserConsents(SharedDaftPreferencesUtils.getUserId(context).toInt(), consent)
                // If the job was cancelled meanwhile, this throws CancellationException, so
                // neither the flag nor a snack bar follows.
                ensureActive()
                PreferencesManager.savePreferenceAsync(context, "user_gdpr_acceptance",
                        true)
                (view as UserConsentDialogFragment).showSnackBar(R.string.user_prefs_update_success)
            } catch (e: Exception) {
                // CancellationException is an Exception, so this rethrows it instead of logging a
                // cancelled save as a crash.
                ensureActive()
                CrashlyticsUtil.recordException(e)
                (view as UserConsentDialogFragment).showSnackBar(R.string.user_prefs_update_error)
            }
        }
    }
}
