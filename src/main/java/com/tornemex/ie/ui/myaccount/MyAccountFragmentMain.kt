/*
 * Drives an account tab shown inside a pager. It wires the view model's LiveData to views and
 * navigation, and turns each row's throttled clicks into analytics events plus an activity start,
 * a custom-tab URL or a login request. Most rows do not start anything themselves: they push an
 * Intent, URL or request code into a view-model event, and the observers registered at the top of
 * onViewCreated act on it. Those observers therefore have to be in place before any click
 * subscription can fire. Click subscriptions share one CompositeDisposable that is cleared with
 * the view and disposed on detach, while an AppAuth AuthorizationService is built with each view
 * and released in onDestroy. Screen-view logging depends on both the resume state and the pager's
 * visibility hint.
 */
package com.tornemex.ie.ui.myaccount

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.api.AuthenticatorForDapiCalls
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithParam
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.core.logout
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.main.DaftCustomTabsIntent
import com.tornemex.ie.ui.myadverts.SPMyAdsActivity
import com.tornemex.ie.ui.search.create.main.DaggerToolbarFragment
import com.tornemex.ie.ui.settings.AboutTermsAndPrivacyActivity
import com.tornemex.ie.ui.settings.WebContentDisplayActivity
import com.tornemex.ie.ui.settings.accountsettings.AccountSettingsActivity
import com.tornemex.ie.util.getAppVersionName
import myaccount.ui.MyAccountFragmentAction
import ie.bravaza.kotlinextensions.plus
import ie.bravaza.kotlinextensions.setVisible
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.tornemex.ie.core.auth.AuthConfiguration
import net.openid.appauth.AuthorizationService

abstract class MyAccountFragmentMain: DaggerToolbarFragment() {

    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Read in onResume, in setUserVisibleHint (only when resumed) and throughout onViewCreated, so
     * it must be assigned before any of them run; an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MyAccountViewModel

    /**
     * Null until the first onViewCreated and again after onDestroy, so every use goes through ?.
     * to cover a fragment whose view was never created.
     */
    var authorizationService: AuthorizationService? = null
    lateinit var singleSignOnManager: SingleSignOnManager
    /**
     * Holds every click subscription made in onViewCreated. It is cleared, not disposed, when the
     * view goes, so a recreated view can add new subscriptions to it.
     */
    private val disposables = CompositeDisposable()

    final override fun onDestroy() {
        super.onDestroy()
        authorizationService?.dispose()
        if (authorizationService != null) {
            authorizationService = null
        }
    }

    /**
     * The click subscriptions live for the fragment's view and are cleared when it goes.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * A disposed CompositeDisposable stays disposed.
     */
    final override fun onDetach() {
        disposables.dispose()
        super.onDetach()
    }

    /**
     * The pager keeps the tabs beside the shown one resumed, so the screen view is logged when the tab is
     * shown: resumed while visible, or made visible while resumed.
     */
    override fun onResume() {
        super.onResume()
        // userVisibleHint defaults to true for a fragment that is not in a pager, so in that case
        // the screen view is logged on every resume.
        if (userVisibleHint) viewModel.logScreenView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed) {
            // Hiding the tab while resumed resets isScreenViewLogged, so the next showing can log
            // again. Hint changes that arrive before resume do nothing here and are left to
            // onResume.
            if (isVisibleToUser) viewModel.logScreenView() else viewModel.isScreenViewLogged = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The signed-in rows and the user's name and email, or the sign-up prompt.
        viewModel.loggedInState.observe(viewLifecycleOwner, MyAccountFragmentAction(this, 0))
        viewModel.userName.observe(viewLifecycleOwner, MyAccountFragmentAction(this, 2))
        viewModel.userEmail.observe(viewLifecycleOwner, MyAccountFragmentAction(this, 3))

        // Despite its name, this event carries any ready Intent: the feedback email and the share
        // chooser below arrive here too and are started from the fragment.
        viewModel.navigateToLoginEvent.observe(viewLifecycleOwner) { intentResult ->
            startActivity(intentResult)
        }

        // Carries the Intents for the screens opened by the rows below and starts them through the
        // host activity.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            requireActivity().startActivity(it)
        }

        viewModel.messageEvent.observe(viewLifecycleOwner, MyAccountFragmentAction(this, 6))

        // The Int is passed on as a request code. The host activity must implement LoginListener,
        // or this cast throws ClassCastException; the sign-up and place-ad rows each push their
        // own code.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { requestCode ->
            (activity as LoginListener).launchLoginFragment(requestCode)
        }

        // A single sign-on logout: the browser ends the session at the sign-in server.
        viewModel.toastEvent.observe(viewLifecycleOwner, MyAccountFragmentAction(this, 8))

        // Only true changes anything, showing the divider, icon and layout; false leaves the three
        // views as the layout set them.
        viewModel.showBuyingBudgetEntry.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow) {
                requireView().findViewById<View>(R.id.buying_budget_calculator_divider).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.buying_budget_home_icon).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.buying_budget_layout).visibility = View.VISIBLE
            }
        }

        // The string is opened as a URL in a custom tab; the place-ad and buying-budget rows both
        // feed this event.
        viewModel.buyingBudgetTextEvent.observe(viewLifecycleOwner) { url ->
            DaftCustomTabsIntent.openUrlInCustomTab(requireContext(), url)
        }

        // Each row below subscribes to a throttled click stream and keeps the Disposable in
        // disposables. The casts assume analyticsInteractor is an AnalyticsInteractorImpl holding
        // a FirebaseAnalyticsInteractorImpl; any other type throws ClassCastException on click.
        requireView().findViewById<View>(R.id.signup_btn).throttleClicks().subscribe {
            val firebaseInteractor = (viewModel.analyticsInteractor as AnalyticsInteractorImpl)
                .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
            // login_form_opened goes out through two paths, trackEventWithParam and a direct
            // FirebaseAnalytics.logEvent with the same one-key bundle; my_account_login_clicked
            // likewise goes through both trackEvent and logFirebaseEvent.
            trackEventWithParam(
                eventName = "login_form_opened",
                labelPropertyKey = "form_load_label",
                labelPropertyValue = "my account"
            )
            val bundle = FirebaseAnalyticsInteractorImpl.createSingleParamBundle("form_load_label", "my account")
            val firebaseAnalytics = firebaseInteractor.firebaseAnalytics
            firebaseAnalytics.logEvent("login_form_opened", bundle)
            trackEvent("my_account_login_clicked")
            logFirebaseEvent(firebaseAnalytics, "my_account_login_clicked", Bundle(), firebaseInteractor.context)
            // Reaches launchLoginFragment through the navigationEvent observer, with 6 as the
            // request code.
            viewModel.navigationEvent.setValue(6)
        }.apply { disposables.plus(this) }

        requireView().findViewById<View>(R.id.my_ads_btn).throttleClicks().subscribe {
            val firebaseInteractor = (viewModel.analyticsInteractor as AnalyticsInteractorImpl)
                .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
            trackEvent("my_account_my_ads_clicked")
            logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "my_account_my_ads_clicked", Bundle(), firebaseInteractor.context)
            val loggedInIntent = Intent(viewModel.appContext, SPMyAdsActivity::class.java)
            // The activity is started by the errorEvent observer rather than here.
            viewModel.errorEvent.setValue(loggedInIntent)
        }.apply {
            disposables.add(this)
        }

        requireView().findViewById<View>(R.id.place_ad_btn).throttleClicks().subscribe {
            val analyticsInteractor = viewModel.analyticsInteractor as AnalyticsInteractorImpl
            analyticsInteractor.trackEvent("click_place_ad_open_web")
            // The login state is read at click time; a null value fails the == true test and takes
            // the login branch.
            if (viewModel.loginStateLiveData.value == true) {
                // Logged in users go straight to the place ad page
                val url = "https://www.listings.example" +
                    (viewModel.myAccountInteractor as MyAccountInteractorImpl).remoteConfigRepository.remoteConfig
                        .getString("place_ad_url_path")
                viewModel.buyingBudgetTextEvent.setValue(url)
            } else {
                val firebaseInteractor = analyticsInteractor.firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                trackEventWithParam(
                    eventName = "login_form_opened",
                    labelPropertyKey = "form_load_label",
                    labelPropertyValue = "place ad"
                )
                val bundle = FirebaseAnalyticsInteractorImpl.createSingleParamBundle("form_load_label", "place ad")
                firebaseInteractor.firebaseAnalytics.logEvent("login_form_opened", bundle)
                // Same login route as sign-up, but the form is labelled place ad and the request
                // code is 1378.
                viewModel.navigationEvent.setValue(1378)
            }
        }.apply {
            disposables.add(this)
        }

        requireView().findViewById<View>(R.id.account_btn).throttleClicks().subscribe {
            val firebaseInteractor = (viewModel.analyticsInteractor as AnalyticsInteractorImpl)
                .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
            trackEvent("my_account_account_clicked")
            logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "my_account_account_clicked", Bundle(), firebaseInteractor.context)
            val loggedInIntent = Intent(viewModel.appContext, AccountSettingsActivity::class.java)
            loggedInIntent.putExtra("EXTRA_FROM_MY_ACCOUNT", true)
            viewModel.errorEvent.setValue(loggedInIntent)
        }.apply {
            disposables.add(this)
        }

        requireView().findViewById<View>(R.id.notifications_btn).throttleClicks().subscribe {
            val notificationsActivityIntent = Intent(viewModel.appContext, NotificationActivity::class.java)
            viewModel.errorEvent.setValue(notificationsActivityIntent)
        }.apply {
            disposables.add(this)
        }

        requireView().findViewById<View>(R.id.instant_valuation_btn).throttleClicks().subscribe {
            // The URL is read only while the fragment has a context; once detached, the click does
            // nothing.
            context?.getString(R.string.instant_valuation_url)?.let {
                DaftCustomTabsIntent.openUrlInCustomTab(requireContext(), it)
            }
        }.apply {
            disposables.add(this)
        }

        requireView().findViewById<View>(R.id.agent_valuation_btn).throttleClicks().subscribe {
            context?.getString(R.string.agent_valuation_url)?.let {
                DaftCustomTabsIntent.openUrlInCustomTab(requireContext(), it)
            }
        }.apply {
            disposables.add(this)
        }

        requireView().findViewById<View>(R.id.advantage_ads_btn).throttleClicks().subscribe {
            context?.getString(R.string.advantage_ads_url)?.let {
                DaftCustomTabsIntent.openUrlInCustomTab(requireContext(), it)
            }
        }.apply {
            disposables.add(this)
        }

        requireView().findViewById<View>(R.id.send_feedback_btn).throttleClicks().subscribe {
            val firebaseInteractor = (viewModel.analyticsInteractor as AnalyticsInteractorImpl)
                .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
            trackEvent("my_account_send_feedback_clicked")
            logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "my_account_send_feedback_clicked", Bundle(), firebaseInteractor.context)
            // Builds a SENDTO intent from the mail_to_data URI, with the recipient, a subject
            // carrying the app version name and a diagnostic body.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse(viewModel.appContext.getString(R.string.mail_to_data))
                putExtra(android.content.Intent.EXTRA_EMAIL, arrayOf(viewModel.appContext.getString(R.string.mail_to_email)))
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    viewModel.appContext.getString(
                        R.string.feedback_email_subject_name,
                        getAppVersionName(viewModel.appContext)
                    )
                )
                val osVersion = "${"Android OS Version: " + Build.VERSION.RELEASE}\n"
                val phoneModel = "${"Phone Model: " + Build.MODEL}\n"
                val phoneManufacturer = "${"Phone Manufacturer: " + Build.MANUFACTURER}\n"
                // If the package lookup fails, the exception is recorded and the version line
                // becomes an empty string instead of being rethrown.
                val daftVersionName: String = try {
                    val pInfo = viewModel.appContext.packageManager.getPackageInfo(
                        viewModel.appContext.packageName,
                        0
                    )
                    "App Version: ${pInfo.versionName} (${pInfo.versionCode})"
                } catch (e: PackageManager.NameNotFoundException) {
                    CrashlyticsUtil.recordException(e)
                    ""
                }.toString()
                // The user-id line is empty when nobody is signed in.
                val userId = if (DaftSingleton.isUserLoggedIn(viewModel.appContext)) {
                    "UserId: " + AuthenticatorForDapiCalls.getInstance().getUserId(viewModel.appContext)
                } else {
                    ""
                }
                // The body is three newlines, then "Diagnostic Information" and a blank line, then
                // one line each, for example "Android OS Version: 14", "Phone Model: …", "Phone
                // Manufacturer: …", "App Version: 5.2 (520)" and "UserId: 123", each ending in a
                // newline.
                putExtra(
                    Intent.EXTRA_TEXT, "\n\n" +
                        "\n" +
                        "Diagnostic Information\n" +
                        "\n" +
                        "$osVersion" +
                        "$phoneModel" +
                        "$phoneManufacturer" +
                        daftVersionName + "\n" +
                        userId+ "\n"
                )
            }
            // Routed through navigateToLoginEvent, so startActivity runs from the fragment's
            // observer.
            viewModel.navigateToLoginEvent.setValue(intent)
        }.apply {
            disposables.add(this)
        }

        requireView().findViewById<View>(R.id.recommend_btn).throttleClicks().subscribe {
            val firebaseInteractor = (viewModel.analyticsInteractor as AnalyticsInteractorImpl)
                .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
            trackEvent("my_account_recommend_clicked")
            logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "my_account_recommend_clicked", Bundle(), firebaseInteractor.context)

            // Builds a plain share of the download_url string, with its MIME type taken from
            // intent_type and wrapped in a chooser titled by send_command.
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = viewModel.appContext.getString(R.string.intent_type)
            intent.putExtra(Intent.EXTRA_TEXT, viewModel.appContext.getString(R.string.download_url))
            viewModel.navigateToLoginEvent.setValue(Intent.createChooser(intent, viewModel.appContext.getString(R.string.send_command)))
        }.apply {
            disposables.add(this)
        }

        requireView().findViewById<View>(R.id.about_terms_btn).throttleClicks().subscribe {
            val firebaseInteractor = (viewModel.analyticsInteractor as AnalyticsInteractorImpl)
                .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
            trackEvent("my_account_about_clicked")
            logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "my_account_about_clicked", Bundle(), firebaseInteractor.context)
            val loggedInIntent = Intent(viewModel.appContext, AboutTermsAndPrivacyActivity::class.java)
            viewModel.errorEvent.setValue(loggedInIntent)
        }.apply {
            disposables.add(this)
        }

        requireView().findViewById<View>(R.id.data_request_btn).throttleClicks().subscribe {
            val firebaseInteractor = (viewModel.analyticsInteractor as AnalyticsInteractorImpl)
                .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
            trackEvent("my_account_data_requested")
            logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "my_account_data_requested", Bundle(), firebaseInteractor.context)
            val appContext = viewModel.appContext
            val url = appContext.getString(R.string.data_request_url)
            val title = appContext.getString(R.string.data_request)
            val intent = Intent(appContext, WebContentDisplayActivity::class.java)
            intent.putExtra("EXTRA_SETTINGS_URL", url)
            intent.putExtra("EXTRA_TOOLBAR_TITLE", title)
            viewModel.errorEvent.setValue(intent)
        }.apply {
            disposables.add(this)
        }

        requireView().findViewById<View>(R.id.logout_btn).throttleClicks().subscribe {
            val interactor = viewModel.myAccountInteractor as MyAccountInteractorImpl
            // The empty default means a missing preference takes the native branch.
            val authState = PreferencesManager.getStringPreference(interactor.context, "PREFERENCE_KEY_AUTH_STATE", "")
            if (authState.length > 0) {
                // A stored auth state means the user signed in through single sign-on
                viewModel.isSingleSignOnLogout = true
                // LiveData.setValue notifies active observers at once, so the toast observer runs
                // before logoutSingleSignOn starts.
                viewModel.toastEvent.setValue(true)
                viewModel.logoutSingleSignOn()
            } else {
                // The remote logout takes the stored user name (the one the tokens are kept under), so it
                // starts before the local sign-out clears it; the screen changes before the request ends.
                viewModel.handleNativeLogout()
                val loginManager = viewModel.daftLoginManager as DaftLoginManagerImpl
                logout(interactor.context)
                // Setting isLoggedIn to false pushes the signed-out state to that LiveData's
                // observers.
                loginManager.isLoggedIn.value = false
            }
            // Logout analytics is sent after either branch, so it follows the start of the
            // sign-out work.
            val firebaseInteractor = (viewModel.analyticsInteractor as AnalyticsInteractorImpl)
                .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
            trackEvent("my_account_logout_clicked")
            logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "my_account_logout_clicked", Bundle(), firebaseInteractor.context)
        }.apply {
            disposables.add(this)
        }

        requireView().findViewById<View>(R.id.buying_budget_calculator_btn).throttleClicks().subscribe {
            val firebaseInteractor = (viewModel.analyticsInteractor as AnalyticsInteractorImpl)
                .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
            trackEventWithParam(
                eventName = "mortgage_account_entry_used",
                labelPropertyKey = "mortgage_account_entry_point_label",
                labelPropertyValue = "nav-mydaft"
            )
            val bundle = FirebaseAnalyticsInteractorImpl.createSingleParamBundle("mortgage_account_entry_point_label", "nav-mydaft")
            logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "mortgage_account_entry_used", bundle, firebaseInteractor.context)

            // When the singleton is not ready, no budget URL is fetched; the unknown-budget string
            // is opened in a custom tab through buyingBudgetTextEvent instead.
            if ((viewModel.daftLoginManager as DaftLoginManagerImpl).isDaftSingletonReady()) {
                viewModel.getBuyingBudgetUrlAndDisplay()
            } else {
                viewModel.buyingBudgetTextEvent.setValue(viewModel.appContext.getString(R.string.daft_mortgages_my_account_unknown_budget))
            }
        }.apply {
            disposables.add(this)
        }

        requireView().findViewById<View>(R.id.apply_online_mortgage_btn).throttleClicks().subscribe {
            // The tab is opened before the clicked_apply_online event is tracked.
            requireContext().getString(R.string.apply_mortgage_url).let {
                DaftCustomTabsIntent.openUrlInCustomTab(requireContext(), it)
            }
            (viewModel.analyticsInteractor as AnalyticsInteractorImpl).trackEvent("clicked_apply_online")
        }.apply {
            disposables.add(this)
        }

        requireView().findViewById<View>(R.id.daft_assist_btn).throttleClicks().subscribe {
            val firebaseInteractor = (viewModel.analyticsInteractor as AnalyticsInteractorImpl)
                .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
            trackEventWithParam(
                eventName = "daft_assist_entry_point_used",
                labelPropertyKey = "daft_assist_entry_point_label",
                labelPropertyValue = "nav-mydaft"
            )
            val bundle = FirebaseAnalyticsInteractorImpl.createSingleParamBundle("daft_assist_entry_point_label", "nav-mydaft")
            logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "daft_assist_entry_point_used", bundle, firebaseInteractor.context)
            val appContext = viewModel.appContext
            val url = appContext.getString(R.string.daft_assist_url)
            val title = appContext.getString(R.string.daft_assist_tool_bar_title)
            // Uses the same WebContentDisplayActivity extras as the data-request row: the page URL
            // and the toolbar title.
            val intent = Intent(appContext, WebContentDisplayActivity::class.java)
            intent.putExtra("EXTRA_SETTINGS_URL", url)
            intent.putExtra("EXTRA_TOOLBAR_TITLE", title)
            viewModel.errorEvent.setValue(intent)
        }.apply {
            disposables.add(this)
        }

        // Created after all click handlers are wired and released in onDestroy; any earlier one is released first.
        authorizationService?.dispose()
        authorizationService = AuthorizationService(requireContext(), AuthConfiguration.appAuthConfiguration())

        // The sell section's title, its three rows and their dividers are shown on every view
        // creation, whatever the login state.
        requireView().findViewById<View>(R.id.daft_sell_title).setVisible(true)
        requireView().findViewById<View>(R.id.instant_valuation_btn).setVisible(true)
        requireView().findViewById<View>(R.id.divider_of_instant_valuation).setVisible(true)

        requireView().findViewById<View>(R.id.agent_valuation_btn).setVisible(true)
        requireView().findViewById<View>(R.id.divider_after_agent_valuation).setVisible(true)

        requireView().findViewById<View>(R.id.advantage_ads_btn).setVisible(true)

        requireView().findViewById<View>(R.id.divider_after_sell_section).setVisible(true)
    }
}
