package com.tornemex.ie.ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftDaggerActivity
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.core.auth.AuthConfiguration
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.databinding.ActivityMainBinding
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.dialogs.ReviewDialog
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenActivityInteractorImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenNavBarAdapter
import com.tornemex.ie.ui.main.homescreen.interfaces.HomeScreenActivityView
import com.tornemex.ie.ui.main.homescreen.interfaces.NavigationCallback
import com.tornemex.ie.ui.myaccount.LoginListener
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.ui.widget.termsofuse.UserConsentDialogFragment
import com.tornemex.ie.util.isNowBetween
import com.tornemex.ie.util.showRecaptchaError
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationService

/**
 * The launcher screen: a pager of the four tabs (home, search, saved, account) driven by the
 * bottom navigation. It hands sign-in results, the push token and the consent dialog to
 * [MainActivityPresenterImpl]; the home tab starts the saved-search sync.
 */
class MainActivity : DaftDaggerActivity(), NavigationCallback, HomeScreenActivityView, LoginListener {

    @Inject
    @JvmField
    var mainPresenter: MainActivityPresenter? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var remoteConfig: RemoteConfigHelper

    @Inject
    lateinit var singleSignOnManager: SingleSignOnManager

    lateinit var binding: ActivityMainBinding

    lateinit var navBarAdapter: HomeScreenNavBarAdapter

    lateinit var viewModel: MainActivityViewModel

    /** The terms-of-use dialog last shown by the presenter, kept so it is not shown twice. */
    var consentDialog: UserConsentDialogFragment? = null

    private var authorizationService: AuthorizationService? = null

    fun getMainPresenter(): MainActivityPresenter? = mainPresenter

    private val presenter: MainActivityPresenterImpl
        get() = mainPresenter as MainActivityPresenterImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory)[MainActivityViewModel::class.java]
        authorizationService = AuthorizationService(this, AuthConfiguration.appAuthConfiguration())

        navBarAdapter = HomeScreenNavBarAdapter(supportFragmentManager)
        binding.viewPager.adapter = navBarAdapter
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            binding.viewPager.currentItem = TAB_ITEMS.indexOf(item.itemId)
            true
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.bottomNavigation.menu.findItem(TAB_ITEMS[position]).isChecked = true
            }
        })
        changeBottomBarLoginStatus()
        // The account tab's title follows each sign-in and sign-out.
        ((presenter.homeScreenInteractor as HomeScreenActivityInteractorImpl).daftLoginManager as DaftLoginManagerImpl)
            .isLoggedIn.observe(this) { changeBottomBarLoginStatus() }
        handleIntent(intent)
        // The review prompt shows while today lies in the review window (AppReviewRequestDialogManager, ReviewDialog).
        if (savedInstanceState == null && isNowBetween(PreferencesManager.getStringPreference(this, "REVIEW_TRIGGER_START_DATE", ""),
                SharedDaftPreferencesUtils.getReviewTriggerEndDate(this))) ReviewDialog().show(supportFragmentManager, "ReviewDialog")

        if (DaftSingleton.isUserLoggedIn(this)) {
            presenter.registrationJob = lifecycleScope.launch { presenter.registerUserInfo(this) }
            @Suppress("UNCHECKED_CAST")
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(PushTokenCompleteListener(presenter) as OnCompleteListener<String>)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.logLocationPermissionEvent(permissionState(Manifest.permission.ACCESS_FINE_LOCATION))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            viewModel.logPushNotificationPermissionEvent(permissionState(Manifest.permission.POST_NOTIFICATIONS))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /** Opens the tab that an incoming intent asks for; the tabs read the rest of its extras. */
    private fun handleIntent(intent: Intent) {
        when {
            intent.getBooleanExtra("MY_DAFT_GO_TO_PARENT", false) -> showPage(POS_MY_ACCOUNT)
            // Sent by the notification centre's "Manage saved searches" link (the tab opens on its saved searches page).
            intent.getBooleanExtra("PARAM_FROM_PAYMENTS", false) -> showPage(POS_FAVOURITES)
            intent.hasExtra("PARAM_FROM_SAVED_ADS_NOTIFICATIONS_IN_MY_ACCOUNT") -> showPage(POS_FAVOURITES)
            intent.getBooleanExtra("PARAM_FROM_SHORTCUT", false) &&
                intent.getStringExtra("PARAM_TYPE") == "SHORTCUT_SAVED_ADS" -> showPage(POS_FAVOURITES)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Single sign-on: 6 = sign in, 225 / 226 = sign in from the saved searches / saved ads prompt,
            // 1378 = sign in to place an ad
            6, 225, 226, 1378 -> {
                singleSignOnManager.handleAuthResult(data, presenter, requestCode, authorizationService, this)
                changeBottomBarLoginStatus()
            }
            // Back from the saved-search onboarding: open the last search
            21032 -> {
                val intent = Intent(this, SearchResultsActivity::class.java)
                intent.putExtra("extra_open_srp_after_on_boarding", true)
                intent.putExtra("EXTRA_FROM_LAST_SEARCH", true)
                startActivityWithAnimation(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (mainPresenter as? MainActivityPresenterImpl)?.apply {
            compositeDisposable.dispose()
            tokenAssociationJob?.cancel()
            registrationJob?.cancel()
            savedSearchesJob?.cancel()
        }
        authorizationService?.dispose()
    }

    /** Selects the tab at [position] (0 home, 1 search, 2 saved, 3 account). */
    fun showPage(position: Int) {
        binding.viewPager.currentItem = position
        binding.bottomNavigation.menu.findItem(TAB_ITEMS[position]).isChecked = true
    }

    /** Titles the account tab after the login state: the account when logged in, else sign in. */
    fun changeBottomBarLoginStatus() {
        binding.bottomNavigation.menu.findItem(R.id.navigation_my_account).setTitle(
            if (DaftSingleton.isUserLoggedIn(this)) R.string.navigation_my_account else R.string.navigation_sign_in
        )
    }

    fun showShortToast(@StringRes message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun launchLoginFragment(requestCode: Int) {
        singleSignOnManager.loginWithRecaptcha(this, this, requestCode, authorizationService) {
            showRecaptchaError(this, it as Throwable)
        }
    }

    private fun permissionState(permission: String): PermissionState = when {
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED -> PermissionState.GRANTED
        shouldShowRequestPermissionRationale(permission) -> PermissionState.DENIED
        else -> PermissionState.NOT_SET
    }

    companion object {
        const val POS_FAVOURITES = 2
        const val POS_MY_ACCOUNT = 3

        /** Bottom navigation items in page order. */
        private val TAB_ITEMS = listOf(
            R.id.navigation_home, R.id.navigation_search, R.id.navigation_favourites, R.id.navigation_my_account
        )
    }
}
