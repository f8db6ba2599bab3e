/*
 * Handles taps on the home screen; kind picks the action once, at construction. The actions are
 * opening the search tab, resuming the last search, opening the category picker, placing an ad, or
 * choosing the buy, rent, sharing or sold section. Every branch starts from the fragment's
 * presenter and reaches the context, view, main activity and analytics interactors by casting
 * through it, so each cast assumes those concrete classes. The category branches store their
 * section under LAST_SELECTED_CATEGORY before showing it, and the search branch reads that key
 * back.
 */
package homescreen

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import com.tornemex.ie.R
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithParam
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.permissions.DaftPermissionController
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.event.logger.data.AnalyticsEvent
import com.tornemex.ie.event.logger.data.EventCategory
import com.tornemex.ie.event.logger.data.EventTracker
import com.tornemex.ie.model.Section
import com.tornemex.ie.ui.favourites.searches.onboarding.SavedSearchOnBoardingActivity
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.main.MainActivityPresenterImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenActivityInteractorImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment
import com.tornemex.ie.ui.main.homescreen.HomeScreenInteractorImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenPresenterImpl
import com.tornemex.ie.ui.main.homescreen.HomeTab
import com.tornemex.ie.ui.search.results.SearchResultsActivity

class HomeScreenClickListener(private val fragment: HomeScreenFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // This cast runs before the branch is chosen, so a presenter of any other class fails for
        // every kind.
        val presenter = fragment.presenter as HomeScreenPresenterImpl
        when (kind) {
            0 -> {
                val context = (presenter.interactor as HomeScreenInteractorImpl).context
                // Falls back to residential-for-sale when no category has been stored yet, and
                // whichever value results is the label search_tapped reports.
                val selectedCategory = PreferencesManager.getStringPreference(context, "LAST_SELECTED_CATEGORY",
                        Section.RESIDENTIAL_FOR_SALE.stringValue)

                (presenter.analyticsInteractor as AnalyticsInteractorImpl).trackTagLabel("search_tapped", selectedCategory)
                val preferences = PreferenceManager.getDefaultSharedPreferences(context).edit()
                PreferencesManager.putPreferenceValue("USE_LAST_SELECTED_CATEGORY", true, preferences)
                // apply writes to disk asynchronously, but in-memory reads of the preferences see
                // the flag at once.
                preferences.apply()

                // load search tab
                val mainActivity = presenter.navigationCallback as MainActivity
                // Moves the bottom navigation to the search item before the analytics calls; the
                // page itself is switched separately by showPage(1) at the end of this branch.
                mainActivity.binding.bottomNavigation.selectedItemId = R.id.navigation_search
                val mainActivityPresenter = (mainActivity.mainPresenter as MainActivityPresenterImpl)
                val firebaseInteractor = ((mainActivityPresenter.homeScreenInteractor as HomeScreenActivityInteractorImpl).analyticsInteractor as AnalyticsInteractorImpl)
                        .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                // The event is queued on the shared EventTracker list with an empty parameter map
                // and the current wall-clock time, and is then logged to Firebase with an empty
                // Bundle.
                EventTracker.events.add(AnalyticsEvent("search_box_clicked", emptyMap(), EventCategory.FIREBASE,
                        System.currentTimeMillis()))
                logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "search_box_clicked", Bundle(), firebaseInteractor.context)
                (mainActivityPresenter.homeScreenView as MainActivity).showPage(1)
            }
            1 -> {
                val mainActivity = ((presenter.navigationCallback) as MainActivity).mainPresenter as MainActivityPresenterImpl
                // Set on the main presenter before either activity is started, whichever path
                // follows.
                mainActivity.loginHandled = true
                // The default of true sends a user with no stored value to onboarding; only a
                // stored false goes straight to the results screen.
                val showOnboardingV1 = PreferencesManager.getBooleanPreference(
                        (mainActivity.homeScreenInteractor as HomeScreenActivityInteractorImpl).appContext,
                        "SAVED_SEARCH_ONBOARDING_V1_VIEWED", true)
                if (showOnboardingV1) {
                    val mainActivityForResult = mainActivity.homeScreenView as MainActivity
                    val intent = Intent(mainActivityForResult, SavedSearchOnBoardingActivity::class.java)
                    // Started for a result, so the outcome comes back to MainActivity's result
                    // callback under request code 21032.
                    mainActivityForResult.startActivityForResult(intent, 21032)
                } else {
                    val mainActivityForResult = mainActivity.homeScreenView as MainActivity
                    val intent = Intent(mainActivityForResult, SearchResultsActivity::class.java)
                    // Sets the on-boarding extra to false and the last-search extra to true on the
                    // intent for the results screen.
                    intent.putExtra("extra_open_srp_after_on_boarding", false)
                    intent.putExtra("EXTRA_FROM_LAST_SEARCH", true)
                    mainActivityForResult.startActivityWithAnimation(intent)
                }
            }
            // The picker opens only when requestMissingPermissions returns true; on false this
            // listener does nothing more.
            2 -> if ((presenter.permissionController as DaftPermissionController).requestMissingPermissions()) {
                presenter.showCategoryPicker()
            }
            3 -> {
                val analyticsInteractor = presenter.analyticsInteractor as AnalyticsInteractorImpl
                val firebaseInteractor = analyticsInteractor.firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                // The place-ad click is recorded three ways: the event tracker, the Firebase logger and
                // trackEvent.
                trackEvent("navigation_home_screen_place_ad_clicked")
                logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "navigation_home_screen_place_ad_clicked", Bundle(),
                        firebaseInteractor.context)
                analyticsInteractor.trackEvent("click_place_ad_open_web")
                // Logged-in users go straight to the place-ad flow. Everyone else gets the login
                // analytics, then a pending flag on the presenter, then sign-in.
                val userLoggedIn = (presenter.interactor as HomeScreenInteractorImpl).isUserLoggedIn()
                if (userLoggedIn) {
                    (presenter.view as HomeScreenFragment).openPlaceAd()
                } else {
                    trackEventWithParam("login_form_opened", "form_load_label", "place ad")
                    val bundle = FirebaseAnalyticsInteractorImpl.createSingleParamBundle("form_load_label", "place ad")
                    firebaseInteractor.firebaseAnalytics.logEvent("login_form_opened", bundle)
                    // Set before startSignIn, so the flag is already on the presenter when sign-in
                    // begins.
                    presenter.isSearchPending = true
                    (presenter.view as HomeScreenFragment).startSignIn(1378)
                }
            }
            4 -> {
                // Kinds 4, 5 and 6 run the same sequence: store the section under
                // LAST_SELECTED_CATEGORY, show it, then select the matching tab. Only the section
                // and the tab differ.
                val category = Section.RESIDENTIAL_FOR_SALE.stringValue
                val interactor = presenter.interactor as HomeScreenInteractorImpl
                val preferences = PreferenceManager.getDefaultSharedPreferences(interactor.context).edit()
                PreferencesManager.putPreferenceValue("LAST_SELECTED_CATEGORY", category, preferences)
                // Stored before showSection, so a later search tap (kind 0) reads this section as
                // its category.
                preferences.apply()
                presenter.showSection(category)
                fragment.viewModel.selectTab(HomeTab.BUY.value)
            }
            5 -> {
                val category = Section.RESIDENTIAL_TO_RENT.stringValue
                val interactor = presenter.interactor as HomeScreenInteractorImpl
                val preferences = PreferenceManager.getDefaultSharedPreferences(interactor.context).edit()
                PreferencesManager.putPreferenceValue("LAST_SELECTED_CATEGORY", category, preferences)
                preferences.apply()
                presenter.showSection(category)
                fragment.viewModel.selectTab(HomeTab.RENT.value)
            }
            6 -> {
                val category = Section.SHARING.stringValue
                val interactor = presenter.interactor as HomeScreenInteractorImpl
                val preferences = PreferenceManager.getDefaultSharedPreferences(interactor.context).edit()
                PreferencesManager.putPreferenceValue("LAST_SELECTED_CATEGORY", category, preferences)
                preferences.apply()
                presenter.showSection(category)
                fragment.viewModel.selectTab(HomeTab.SHARE.value)
            }
            else -> {
                // Any kind above 6 or below 0 lands here. Sold is not stored as a section: it
                // opens a URL from resources and updates the selected tab, leaving
                // LAST_SELECTED_CATEGORY unchanged.
                val url = presenter.context.getString(R.string.category_sold_url)
                (presenter.view as HomeScreenFragment).openUrl(url)
                fragment.viewModel.selectTab(HomeTab.SOLD.value)
            }
        }
    }
}
