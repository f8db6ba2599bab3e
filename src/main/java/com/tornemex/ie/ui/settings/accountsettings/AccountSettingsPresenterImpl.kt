/*
 * Runs the account settings screen: it loads the user's info to tick the contact-permission
 * checkboxes, and saves the user's consent choices back through the interactor. Both flows run in
 * coroutines launched on the given main dispatcher. They reach the screen's widgets by casting the
 * view to the activity and using its binding. Failures are recorded and reported as snackbars.
 */
package com.tornemex.ie.ui.settings.accountsettings

import android.content.Context
import android.view.View
import android.widget.TextView
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.network.models.auth.userinfo.UserInfo
import com.tornemex.ie.ui.settings.accountsettings.interfaces.AccountSettingsInteractor
import com.tornemex.ie.ui.settings.accountsettings.interfaces.AccountSettingsPresenter
import com.tornemex.ie.ui.settings.accountsettings.interfaces.AccountSettingsView
import com.tornemex.ie.ui.widget.contactPermissions.ContactPermissionsCustomView
import com.tornemex.ie.ui.widget.contactPermissions.ContactPermissionsPresenterImpl
import com.tornemex.ie.util.showSnackbar
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class AccountSettingsPresenterImpl(private val context: Context, private val view: AccountSettingsView, private val interactor: AccountSettingsInteractor, private val ioThread: Scheduler, private val mainThread: Scheduler,private val mainDispatcher: CoroutineContext) : AccountSettingsPresenter {

    private val disposables = CompositeDisposable()

    /**
     * Hides the loading indicator and sets the checkboxes from the fetched info; it is called only
     * after the coroutine confirms it is still active.
     */
    private fun showUserInfo(userInfo: UserInfo){

        val activity = view as AccountSettingsActivity
        activity.binding.progress.root.visibility = View.GONE
        activity.binding.contactPermissions.setCheckboxes(userInfo)
    }

    /**
     * Used by the save flow for both the success and the error text.
     */
    override fun showMessage(msg: String) {
        showSnackbar((view as AccountSettingsActivity).binding.coordinator, msg)
    }


    /**
     * When isCheckBoxClicked is true, the save progress view is hidden once loading ends, whether
     * the fetch succeeded or failed.
     */
    override fun viewCreated(isCheckBoxClicked: Boolean) {
        CoroutineScope(mainDispatcher).launch {
            // The loading indicator shows while the user info is fetched.
            (view as AccountSettingsActivity).binding.progress.root.visibility = View.VISIBLE
            try{
                var userInfo = interactor.getUserInfo()
                // Stops here if the scope was cancelled during the fetch, so no widget is touched.
                ensureActive()
                showUserInfo(userInfo)
            }
            catch (e: Exception){
                // a cancelled scope rethrows here instead of reporting the failure
                ensureActive()
                CrashlyticsUtil.recordException(e)
                // No cast is needed here because the cast made when showing the progress has
                // already smart-cast view to the activity.
                val activity = view
                showSnackbar(activity.binding.coordinator, activity.getString(R.string.user_details_error), R.string.undo, null, null)

            }

            // Reached after both the success and the failure paths, since the catch block does not
            // return.
            if (isCheckBoxClicked) {
                view.binding.saveProgress.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Validation decides both whether the consent error label shows and whether anything is sent;
     * an invalid form saves nothing.
     */
    override fun savedPreferencesClicked(contactPermissions: ContactPermissionsCustomView) {
        val validation = contactPermissions.getValidation()
        val contactPermissionsPresenter = contactPermissions.presenter
        // The label is toggled through the widget's own view only when it has a presenter, and
        // this assumes that presenter is the concrete implementation.
        if (contactPermissionsPresenter != null) {
            val permissionsView = (contactPermissionsPresenter as ContactPermissionsPresenterImpl).view
            if (validation) {
                permissionsView.findViewById<TextView>(R.id.consent_error).visibility = View.GONE
            } else {
                permissionsView.findViewById<TextView>(R.id.consent_error).visibility = View.VISIBLE
            }
        }
        if (validation) {
            // Consent is read from the widget only after validation passes.
            val consent = contactPermissions.collectConsent()
            CoroutineScope(mainDispatcher).launch {
                try {
                    interactor.updateUserConsents(consent)
                    ensureActive()
                    showMessage(context.getString(R.string.update_account_success))
                }
                catch (e:Exception){
                    // a cancelled scope rethrows here instead of reporting the failure
                    ensureActive()
                    CrashlyticsUtil.recordException(e)
                    showMessage(context.getString(R.string.update_account_error))
                }
            }
        } else {
            (view as AccountSettingsActivity).binding.contactPermissions.findViewById<TextView>(R.id.consent_error).visibility = View.VISIBLE
        }
    }

}
