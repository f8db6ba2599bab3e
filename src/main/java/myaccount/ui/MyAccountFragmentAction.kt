/*
 * Dispatches one value to one of the MyAccountFragmentMain screen actions, chosen by caseIndex, so
 * each instance acts as a typed callback. The value is cast to the type the chosen case expects,
 * so a caller must pair each index with a matching value or a ClassCastException is thrown. Cases
 * 0 to 9 toggle login-dependent and mortgage views, fill the name and email text, start
 * activities, show a Snackbar or a reCAPTCHA error, and start single sign-on login or discovery.
 * Any other index opens a URL in a custom tab. Case 7 builds a case-1 instance itself, so errors
 * reported to it go through this same dispatcher.
 */
package myaccount.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import callbacks.ServiceConfigurationCallback
import com.tornemex.ie.R
import com.tornemex.ie.core.auth.AuthConfiguration
import com.tornemex.ie.ui.main.DaftCustomTabsIntent
import com.tornemex.ie.ui.myaccount.MyAccountFragmentMain
import com.tornemex.ie.util.showRecaptchaError
import com.google.android.material.snackbar.Snackbar
import ie.bravaza.kotlinextensions.setVisible
import java.lang.ref.WeakReference
import net.openid.appauth.AuthorizationServiceConfiguration

class MyAccountFragmentAction(val fragment: MyAccountFragmentMain, val caseIndex: Int) : (Any?) -> Unit {
    /**
     * Most cases call requireView, requireContext or requireActivity, so invoking them after the
     * view is destroyed or the fragment is detached throws IllegalStateException.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val isLoggedIn = value as Boolean
                fragment.requireView().findViewById<View>(R.id.account_info)

                // True shows the signed-in rows and their dividers and hides the signup prompt and
                // its divider; false does the reverse.
                fragment.requireView().findViewById<View>(R.id.account_info).setVisible(isLoggedIn)
                fragment.requireView().findViewById<View>(R.id.signup_prompt).setVisible(!isLoggedIn)
                fragment.requireView().findViewById<View>(R.id.login_prompt_divider).setVisible(!isLoggedIn)
                fragment.requireView().findViewById<View>(R.id.my_ads_btn).setVisible(isLoggedIn)
                fragment.requireView().findViewById<View>(R.id.divider_after_my_ads_btn).setVisible(isLoggedIn)
                fragment.requireView().findViewById<View>(R.id.account_btn).setVisible(isLoggedIn)
                fragment.requireView().findViewById<View>(R.id.divider_after_account_btn).setVisible(isLoggedIn)
                fragment.requireView().findViewById<View>(R.id.notifications_btn).setVisible(isLoggedIn)
                fragment.requireView().findViewById<View>(R.id.divider_after_notifications_btn).setVisible(isLoggedIn)
                fragment.requireView().findViewById<View>(R.id.logout_btn).setVisible(isLoggedIn)
                fragment.requireView().findViewById<View>(R.id.divider_after_logout_btn).setVisible(isLoggedIn)
            }
            1 -> {
                val error = value as Throwable
                showRecaptchaError(fragment.requireContext(), error)
            }
            2 -> {
                // A null or empty name hides the view; for example "" gives GONE and "Ann" gives
                // VISIBLE. setText runs either way.
                val userName = value as String?
                val userNameView: TextView = fragment.requireView().findViewById(R.id.user_name)
                userNameView.setVisibility(
                    if (userName != null && userName.length != 0) View.VISIBLE else View.GONE
                )
                userNameView.setText(userName)
            }
            3 -> {
                val userEmail = value as String?
                fragment.requireView().findViewById<TextView>(R.id.user_email).setText(userEmail)
            }
            4 -> {
                val intent = value as Intent

                // The intent is started only when some activity resolves it, so an intent with no
                // handler is dropped instead of raising ActivityNotFoundException.
                if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                    fragment.startActivity(intent)
                }
            }
            5 -> {
                val intent = value as Intent

                // Unlike case 4, this starts the intent without resolving it first, then applies
                // the left slide transition through a nullable activity reference.
                fragment.startActivity(intent)
                val activityMy = fragment.getActivity()
                activityMy?.overridePendingTransition(R.anim.switch_activity_left_in,
                                                      R.anim.switch_activity_left_out)

            }
            6 -> {
                val message = value as String

                // The Snackbar is anchored on the coordinator layout and shown with the short
                // duration.
                Snackbar.make(fragment.requireView().findViewById<View>(R.id.coordinator_in_my_account),
                              message,
                              Snackbar.LENGTH_SHORT).show()
            }
            7 -> {
                val code = value as Int
                val singleSignOnManager = fragment.singleSignOnManager
                val activity = fragment.requireActivity()
                // A new case-1 action is passed as the callback, and it shows any Throwable it
                // receives through showRecaptchaError.
                singleSignOnManager.loginWithRecaptcha(
                    fragment, activity, code, fragment.authorizationService, MyAccountFragmentAction(fragment, 1))
            }
            8 -> {
                value as Boolean
                val singleSignOnManager = fragment.singleSignOnManager
                val activity = fragment.requireActivity()
                val service = fragment.authorizationService
                val previousReference = AuthConfiguration.instance
                // Reuse the cached configuration, or create and cache a new one.
                var configuration = AuthConfiguration.instance.get()
                // The cached instance is a WeakReference, so the configuration may have been
                // garbage collected and must be rebuilt from the activity.
                if (configuration == null) {
                    configuration = AuthConfiguration(activity)
                    AuthConfiguration.instance = WeakReference(configuration)
                }
                // mDiscoveryUri must be set here; otherwise the !! throws NullPointerException
                // before any fetch starts.
                val discoveryUri = configuration.mDiscoveryUri!!
                val callback = ServiceConfigurationCallback(singleSignOnManager, configuration, activity, service)
                val connectionBuilder = AuthConfiguration.appAuthConfiguration().connectionBuilder
                // AppAuth fetches the discovery document from this URI using the app's connection
                // builder and reports the configuration or the error to the callback.
                AuthorizationServiceConfiguration.fetchFromUrl(discoveryUri, callback, connectionBuilder)
            }
            9 -> {
                val hasMortgageSection = value as Boolean
                // Case 9 shows or hides every view of the mortgage section together, following the
                // Boolean.
                fragment.requireView().findViewById<View>(R.id.daft_assist_btn).setVisible(hasMortgageSection)
                fragment.requireView().findViewById<View>(R.id.buying_budget_calculator_btn).setVisible(hasMortgageSection)
                fragment.requireView().findViewById<View>(R.id.divider_after_daft_mortgages).setVisible(hasMortgageSection)
                fragment.requireView().findViewById<View>(R.id.daft_mortgages_title).setVisible(hasMortgageSection)
                fragment.requireView().findViewById<View>(R.id.divider_of_daft_assist).setVisible(hasMortgageSection)
                fragment.requireView().findViewById<View>(R.id.divider_of_daft_mortgages).setVisible(hasMortgageSection)
            }
            else -> {
                // Any index outside 0 to 9, such as 10, treats the value as a URL string.
                val url = value as String
                DaftCustomTabsIntent.openUrlInCustomTab(fragment.requireContext(), url)
            }
        }
    }
}
