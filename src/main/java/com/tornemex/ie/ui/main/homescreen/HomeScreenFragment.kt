/*
 * Drives the home screen: it builds the view binding by hand from the inflated layout, wires click
 * and scroll listeners, and renders a Compose property-tools section with a selling/buying switch.
 * It acts as the HomeScreenView for an injected presenter, which it casts to
 * HomeScreenPresenterImpl to reach its interactor, permission controller, disposables and
 * pending-search flag. On each resume it logs a screen view and restores the last selected
 * category from preferences. It then either finishes a place-ad request left pending by sign-in or
 * refreshes the login view and last search. The binding lives from onCreateView to onDestroyView,
 * while an AppAuth AuthorizationService is created in onViewCreated and disposed in onDestroy.
 */
package com.tornemex.ie.ui.main.homescreen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.tornemex.ie.R
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.core.permissions.DaftPermissionController
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.databinding.FragmentHomeScreenLayoutBinding
import com.tornemex.ie.databinding.HomeScreenToolbarLayoutBinding
import com.tornemex.ie.databinding.SpLastSearchLayoutBinding
import com.tornemex.ie.databinding.ViewHomeCategoriesBinding
import com.tornemex.ie.databinding.ViewHomeLoginBinding
import com.tornemex.ie.databinding.ViewHomeWelcomeTextsBinding
import com.tornemex.ie.databinding.ViewLastSearchCardEmptyBinding
import com.tornemex.ie.databinding.ViewSearchNearbyCardBinding
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.domain.model.ScreenViewEventParams
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.model.Section
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.main.DaftCustomTabsIntent
import com.tornemex.ie.util.extensions.SingleClickListener
import com.google.android.material.appbar.AppBarLayout
import app.compose.ForwardingCallback
import app.compose.StateSetterCallback
import dagger.android.support.DaggerFragment
import homescreen.HomeLoginHandler
import homescreen.HomeScreenClickListener
import homescreen.HomeScrollListener
import homescreen.HomeToolsAction
import ie.lanveza.compose.components.ui.components.cards.InfoTitleAndDescriptionMedium
import ie.lanveza.compose.components.ui.components.common.button.SwitchButton
import ie.lanveza.compose.components.ui.state.common.button.SwitchButtonItemState
import ie.lanveza.compose.components.ui.state.common.button.SwitchButtonState
import ie.lanveza.compose.components.ui.state.leadgeneration.InfoTitleAndDescMediumState
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont
import ie.bravaza.kotlinextensions.setVisible
import javax.inject.Inject
import com.tornemex.ie.core.auth.AuthConfiguration
import net.openid.appauth.AuthorizationService

/**
 * Implements HomeScreenView so the presenter can switch the last-search cards and start sign-in,
 * while the fragment's own lifecycle methods pull state back out of the presenter implementation.
 */
class HomeScreenFragment : DaggerFragment(), HomeScreenView {

    /**
     * Used only in onViewCreated to obtain the HomeViewModel, whose mapper and use case feed the
     * screen-view log in onResume.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Performs the recaptcha login in startSignIn, receiving this fragment, its activity and the
     * current authorization service.
     */
    @Inject
    lateinit var singleSignOnManager: SingleSignOnManager

    /**
     * Declared as the HomeScreenPresenter interface, but onResume, onViewCreated, onDestroy,
     * onRequestPermissionsResult and setUserVisibleHint cast it to HomeScreenPresenterImpl, so any
     * other implementation makes those casts throw ClassCastException.
     */
    @Inject
    lateinit var presenter: HomeScreenPresenter

    /**
     * Null until the first onViewCreated, so a startSignIn call before then passes null to the
     * sign-on manager.
     */
    private var authorizationService: AuthorizationService? = null

    /**
     * Supplies the path, read under the key place_ad_url_path, that openPlaceAd appends to a fixed
     * base address.
     */
    @Inject
    lateinit var remoteConfig: RemoteConfigHelper

    /**
     * Set at the end of onCreateView and cleared in onDestroyView; every binding!! access outside
     * that window throws NullPointerException.
     */
    var binding: FragmentHomeScreenLayoutBinding? = null

    /**
     * Assigned in onViewCreated, which the fragment lifecycle runs before onResume reads it.
     */
    lateinit var viewModel: HomeViewModel

    /**
     * Renders the property tools section: a title, a two-option switch, and tool cards chosen by
     * the switch's selected key. The "selling" key shows the sell, valuation and agent cards; any
     * other key shows the buying budget and online offers cards. Each card's action is a
     * HomeToolsAction bound to this fragment with its own index from 0 to 4. Each action is
     * remembered with the fragment as key, so recomposition reuses the same instance.
     */
    @Composable
    fun PropertyTools(switchButtonState: SwitchButtonState) {
        DaftTheme {
            Column(
                modifier = Modifier
                    .padding(top = currentDimensions().M32)
                    .padding(horizontal = currentDimensions().M16),
            ) {
                // Starts at "selling", the first item key passed in from onViewCreated; remember
                // keeps the value across recompositions, and writing to this MutableState
                // recomposes the Column.
                val selectedTab = remember { mutableStateOf<Any?>("selling") }
                Text(
                    text = stringResource(R.string.property_tools_title),
                    style = currentFont().headline.mediumMedium,
                )
                // The callback is built around selectedTab, the same state the branch below reads
                // to pick the cards.
                SwitchButton(
                    Modifier.padding(top = currentDimensions().M24),
                    switchButtonState,
                    remember { StateSetterCallback(selectedTab, 1) },
                )
                // The test compares the key, not the displayed label, so translations don't change
                // which cards show; the key "buying" fails it and lands in the else branch.
                if (selectedTab.value == "selling") {
                    // Strings here go through the fragment's Context rather than stringResource,
                    // which the title above uses; requireContext throws IllegalStateException if
                    // composition runs while the fragment is detached.
                    val context = requireContext()
                    /* Sell */
                    InfoTitleAndDescriptionMedium(
                        Modifier.padding(top = currentDimensions().M16),
                        InfoTitleAndDescMediumState(
                            R.drawable.ic_sell,
                            context.getString(R.string.property_tools_sell_image_content_desc),
                            arrowIconContentDesc = context.getString(R.string.property_tools_sell_arrow_content_desc),
                            title = context.getString(R.string.property_tools_sell_title),
                            subTitle = context.getString(R.string.property_tools_sell_sub_title),
                        ),
                        remember(this@HomeScreenFragment) { HomeToolsAction(this@HomeScreenFragment, 0) },
                    )
                    /* Valuation */
                    InfoTitleAndDescriptionMedium(
                        Modifier.padding(top = currentDimensions().M16),
                        InfoTitleAndDescMediumState(
                            R.drawable.ic_house_to_sell,
                            context.getString(R.string.property_tools_instant_valuation_image_content_desc),
                            arrowIconContentDesc = context.getString(R.string.property_tools_instant_valuation_arrow_content_desc),
                            title = context.getString(R.string.property_tools_instant_valuation_title),
                            subTitle = context.getString(R.string.property_tools_instant_valuation_sub_title),
                        ),
                        remember(this@HomeScreenFragment) { HomeToolsAction(this@HomeScreenFragment, 1) },
                    )
                    /* Agent */
                    InfoTitleAndDescriptionMedium(
                        Modifier.padding(top = currentDimensions().M16),
                        InfoTitleAndDescMediumState(
                            R.drawable.ic_agent_valuation,
                            context.getString(R.string.property_tools_agent_valuation_image_content_desc),
                            arrowIconContentDesc = context.getString(R.string.property_tools_agent_valuation_arrow_content_desc),
                            title = context.getString(R.string.property_tools_agent_valuation_title),
                            subTitle = context.getString(R.string.property_tools_agent_valuation_sub_title),
                        ),
                        remember(this@HomeScreenFragment) { HomeToolsAction(this@HomeScreenFragment, 2) },
                    )
                } else {
                    // This branch uses indices 3 and 4, so its actions never share an index with
                    // the selling cards' 0 to 2.
                    val context = requireContext()
                    /* Buying budget */
                    InfoTitleAndDescriptionMedium(
                        Modifier.padding(top = currentDimensions().M16),
                        InfoTitleAndDescMediumState(
                            R.drawable.ic_house_to_sell,
                            context.getString(R.string.property_tools_buying_budget_image_content_desc),
                            arrowIconContentDesc = context.getString(R.string.property_tools_buying_budget_arrow_content_desc),
                            title = context.getString(R.string.property_tools_buying_budget_title),
                            subTitle = context.getString(R.string.property_tools_buying_budget_sub_title),
                        ),
                        remember(this@HomeScreenFragment) { HomeToolsAction(this@HomeScreenFragment, 3) },
                    )
                    /* Online offers */
                    InfoTitleAndDescriptionMedium(
                        Modifier.padding(top = currentDimensions().M16),
                        InfoTitleAndDescMediumState(
                            R.drawable.ic_online_offers,
                            context.getString(R.string.property_tools_online_offers_image_content_desc),
                            arrowIconContentDesc = context.getString(R.string.property_tools_online_offers_arrow_content_desc),
                            title = context.getString(R.string.property_tools_online_offers_title),
                            subTitle = context.getString(R.string.property_tools_online_offers_sub_title),
                        ),
                        remember(this@HomeScreenFragment) { HomeToolsAction(this@HomeScreenFragment, 4) },
                    )
                }
            }
        }
    }

    /**
     * Joins the fixed base with the remote-config path and opens the result in a custom tab;
     * onResume calls this when a pending place-ad request meets a logged-in user.
     */
    fun openPlaceAd() {
        val url = "https://www.listings.example" + remoteConfig.remoteConfig.getString("place_ad_url_path")
        DaftCustomTabsIntent.openUrlInCustomTab(requireContext(), url)
    }

    /**
     * Passes the URL through unchanged; handling of a null URL is left to DaftCustomTabsIntent.
     */
    fun openUrl(url: String?) {
        DaftCustomTabsIntent.openUrlInCustomTab(requireContext(), url)
    }

    /**
     * Background and welcome title follow the precedence buy, then rent, then share, but each
     * selector's visibility follows its own flag. For example, buy=true and rent=true give the buy
     * background and title with both the buy and rent selectors visible. All three false leaves
     * the background and title as they were and hides every selector.
     */
    fun updateWelcomeTexts(buy: Boolean, rent: Boolean, share: Boolean) {
        if (buy) {
            binding!!.background.setImageResource(R.drawable.home_background_buy)
            binding!!.viewHomeWelcomeTextsLayout.homeWelcomeTitle.text = getString(R.string.welcome)
        } else if (rent) {
            binding!!.background.setImageResource(R.drawable.home_background_rent)
            binding!!.viewHomeWelcomeTextsLayout.homeWelcomeTitle.text = getString(R.string.welcome_rent_title)
        } else if (share) {
            binding!!.background.setImageResource(R.drawable.home_background_share)
            binding!!.viewHomeWelcomeTextsLayout.homeWelcomeTitle.text = getString(R.string.welcome_share_title)
        }
        binding!!.categories.buyCategorySelector.setVisible(buy)
        binding!!.categories.rentCategorySelector.setVisible(rent)
        binding!!.categories.shareCategorySelector.setVisible(share)
    }

    /**
     * Only one of the two last-search cards is visible at a time; this shows the empty card and
     * hides the filled one.
     */
    override fun showLastSearchEmpty() {
        binding!!.emptyLastSearch.root.visibility = View.VISIBLE
        binding!!.homeLastSearch.root.visibility = View.GONE
    }

    /**
     * Shows the filled card and sets its title and description; a null builder leaves the
     * description empty.
     */
    override fun showLastSearch(lastSearchTitle: String, builder: SpannableStringBuilder?) {
        binding!!.emptyLastSearch.root.visibility = View.GONE
        binding!!.homeLastSearch.root.visibility = View.VISIBLE
        binding!!.homeLastSearch.savedSearchTitleTextView.text = lastSearchTitle
        binding!!.homeLastSearch.savedSearchDescriptionTextView.text = builder
    }

    /**
     * Passes the calling-activity code through unchanged, with a HomeLoginHandler built on index
     * 0; the sign-in button wired in onViewCreated uses index 1 instead.
     */
    override fun startSignIn(callingActivity: Int) {
        singleSignOnManager.loginWithRecaptcha(this, requireActivity(), callingActivity, authorizationService, HomeLoginHandler(this, 0))
    }

    /**
     * Builds, but does not throw, the exception onCreateView throws when a required child is
     * absent; the message carries the resource name so a layout mismatch points to the missing ID.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Builds FragmentHomeScreenLayoutBinding by hand: it inflates the layout, looks up each child
     * view, and throws missingView's exception on the first one not found. Each nested binding is
     * assembled from its include root first and then handed to the top-level binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val layout = inflater.inflate(R.layout.fragment_home_screen_layout, container, false)
        val background = ViewBindings.findChildViewById<ImageView>(layout, R.id.background)
            ?: throw missingView(layout, R.id.background)

        // Children of the categories include are searched inside categories rather than the whole
        // layout, so each of those IDs must sit within that include.
        val categories = ViewBindings.findChildViewById<View>(layout, R.id.categories)
            ?: throw missingView(layout, R.id.categories)
        val buyCategory = ViewBindings.findChildViewById<TextView>(categories, R.id.buy_category)
            ?: throw missingView(categories, R.id.buy_category)
        val buyCategorySelector = ViewBindings.findChildViewById<View>(categories, R.id.buy_category_selector)
            ?: throw missingView(categories, R.id.buy_category_selector)
        val rentCategory = ViewBindings.findChildViewById<TextView>(categories, R.id.rent_category)
            ?: throw missingView(categories, R.id.rent_category)
        val rentCategorySelector = ViewBindings.findChildViewById<View>(categories, R.id.rent_category_selector)
            ?: throw missingView(categories, R.id.rent_category_selector)
        val sellCategory = ViewBindings.findChildViewById<TextView>(categories, R.id.sell_category)
            ?: throw missingView(categories, R.id.sell_category)
        val shareCategory = ViewBindings.findChildViewById<TextView>(categories, R.id.share_category)
            ?: throw missingView(categories, R.id.share_category)
        val shareCategorySelector = ViewBindings.findChildViewById<View>(categories, R.id.share_category_selector)
            ?: throw missingView(categories, R.id.share_category_selector)
        // The as cast throws ClassCastException if the include's root is not a ConstraintLayout;
        // the CardView, RelativeLayout, LinearLayout, FrameLayout and CoordinatorLayout casts
        // below behave the same way.
        val categoriesBinding = ViewHomeCategoriesBinding(
            categories as ConstraintLayout,
            buyCategory,
            buyCategorySelector,
            rentCategory,
            rentCategorySelector,
            sellCategory,
            shareCategory,
            shareCategorySelector,
        )

        val emptyLastSearch = ViewBindings.findChildViewById<View>(layout, R.id.empty_last_search)
            ?: throw missingView(layout, R.id.empty_last_search)
        val emptyLastSearchInfo = ViewBindings.findChildViewById<TextView>(emptyLastSearch, R.id.empty_last_search_info)
            ?: throw missingView(emptyLastSearch, R.id.empty_last_search_info)
        // title_divider exists in both last-search cards; searching under each card's root gives
        // each binding its own view, typed FrameLayout here and View in the filled card.
        val emptyTitleDivider = ViewBindings.findChildViewById<FrameLayout>(emptyLastSearch, R.id.title_divider)
            ?: throw missingView(emptyLastSearch, R.id.title_divider)
        // The result is discarded, so this lookup only checks that the view exists, as do the
        // unassigned lookups for the search image, logo, toolbar and search components.
        ViewBindings.findChildViewById<TextView>(emptyLastSearch, R.id.title_last_search)
            ?: throw missingView(emptyLastSearch, R.id.title_last_search)
        val emptyLastSearchCardBinding = ViewLastSearchCardEmptyBinding(
            emptyLastSearch as CardView,
            emptyLastSearchInfo,
            emptyTitleDivider,
        )

        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(layout, R.id.home_app_bar)
            ?: throw missingView(layout, R.id.home_app_bar)

        val lastSearch = ViewBindings.findChildViewById<View>(layout, R.id.homeLastSearch)
            ?: throw missingView(layout, R.id.homeLastSearch)
        val savedSearchDescription = ViewBindings.findChildViewById<TextView>(lastSearch, R.id.saved_search_description_text_view)
            ?: throw missingView(lastSearch, R.id.saved_search_description_text_view)
        ViewBindings.findChildViewById<ImageView>(lastSearch, R.id.saved_search_image_view)
            ?: throw missingView(lastSearch, R.id.saved_search_image_view)
        val savedSearchTitle = ViewBindings.findChildViewById<TextView>(lastSearch, R.id.saved_search_title_text_view)
            ?: throw missingView(lastSearch, R.id.saved_search_title_text_view)
        val lastSearchTitleDivider = ViewBindings.findChildViewById<View>(lastSearch, R.id.title_divider)
            ?: throw missingView(lastSearch, R.id.title_divider)
        ViewBindings.findChildViewById<TextView>(lastSearch, R.id.title_last_search)
            ?: throw missingView(lastSearch, R.id.title_last_search)
        val lastSearchLayoutBinding = SpLastSearchLayoutBinding(
            lastSearch as CardView,
            savedSearchDescription,
            savedSearchTitle,
            lastSearchTitleDivider,
        )

        val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(layout, R.id.homeNestedScrollView1)
            ?: throw missingView(layout, R.id.homeNestedScrollView1)

        val toolbarLayout = ViewBindings.findChildViewById<View>(layout, R.id.home_screen_toolbar_layout)
            ?: throw missingView(layout, R.id.home_screen_toolbar_layout)
        val signInButton = ViewBindings.findChildViewById<TextView>(toolbarLayout, R.id.homeSignInButton)
            ?: throw missingView(toolbarLayout, R.id.homeSignInButton)
        ViewBindings.findChildViewById<ImageView>(toolbarLayout, R.id.logo_image_view)
            ?: throw missingView(toolbarLayout, R.id.logo_image_view)
        val placeAd = ViewBindings.findChildViewById<TextView>(toolbarLayout, R.id.place_ad)
            ?: throw missingView(toolbarLayout, R.id.place_ad)
        val homeScreenToolbarLayoutBinding = HomeScreenToolbarLayoutBinding(
            toolbarLayout as RelativeLayout,
            signInButton,
            placeAd,
        )

        val searchButton = ViewBindings.findChildViewById<SearchButton>(layout, R.id.homeSearchButton)
            ?: throw missingView(layout, R.id.homeSearchButton)

        val searchNearby = ViewBindings.findChildViewById<View>(layout, R.id.homeSearchNearby)
            ?: throw missingView(layout, R.id.homeSearchNearby)
        // This card binding takes only its root, so no child lookups are made for it.
        val viewSearchNearbyCardBinding = ViewSearchNearbyCardBinding(searchNearby as CardView)

        ViewBindings.findChildViewById<Toolbar>(layout, R.id.home_tool_bar)
            ?: throw missingView(layout, R.id.home_tool_bar)
        ViewBindings.findChildViewById<LinearLayout>(layout, R.id.homepage_search_components)
            ?: throw missingView(layout, R.id.homepage_search_components)

        // This ComposeView receives the PropertyTools content in onViewCreated.
        val rootPropertyTools = ViewBindings.findChildViewById<ComposeView>(layout, R.id.root_property_tools)
            ?: throw missingView(layout, R.id.root_property_tools)

        val welcomeTextsLayout = ViewBindings.findChildViewById<View>(layout, R.id.view_home_welcome_texts_layout)
            ?: throw missingView(layout, R.id.view_home_welcome_texts_layout)
        val welcomeTitle = ViewBindings.findChildViewById<TextView>(welcomeTextsLayout, R.id.homeWelcomeTitle)
            ?: throw missingView(welcomeTextsLayout, R.id.homeWelcomeTitle)
        val welcomeTextsBinding = ViewHomeWelcomeTextsBinding(welcomeTextsLayout as LinearLayout, welcomeTitle)

        val loginLayout = ViewBindings.findChildViewById<View>(layout, R.id.login_layout)
            ?: throw missingView(layout, R.id.login_layout)
        val loggedOutView = ViewBindings.findChildViewById<View>(loginLayout, R.id.logged_out_view)
            ?: throw missingView(loginLayout, R.id.logged_out_view)
        val loggedInView = ViewBindings.findChildViewById<View>(loginLayout, R.id.logged_in_view)
            ?: throw missingView(loginLayout, R.id.logged_in_view)
        val loginLayoutBinding = ViewHomeLoginBinding(loginLayout as FrameLayout, loggedOutView, loggedInView)

        // The binding is stored only after every lookup has succeeded, so a failed lookup leaves
        // binding null.
        binding = FragmentHomeScreenLayoutBinding(
            layout as CoordinatorLayout,
            background,
            categoriesBinding,
            emptyLastSearchCardBinding,
            appBarLayout,
            lastSearchLayoutBinding,
            nestedScrollView,
            homeScreenToolbarLayoutBinding,
            searchButton,
            viewSearchNearbyCardBinding,
            rootPropertyTools,
            welcomeTextsBinding,
            loginLayoutBinding,
        )
        // Returns the same inflated root that the binding wraps.
        return layout
    }

    /**
     * Releases what belongs to the fragment instance rather than its view: the authorization
     * service, the presenter's disposables, and its lastSearchJob, which is cancelled only when
     * one exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        authorizationService?.dispose()
        val presenterImpl = presenter as HomeScreenPresenterImpl
        presenterImpl.disposables.dispose()
        presenterImpl.lastSearchJob?.cancel(null)
    }

    /**
     * Clearing the binding lets the view hierarchy be collected while the fragment itself lives
     * on, for example on the back stack; the next onCreateView builds a fresh one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only the request code and grant results reach the presenter's permission controller, which
     * must be a DaftPermissionController for the cast to succeed; super is not called.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        ((presenter as HomeScreenPresenterImpl).permissionController as DaftPermissionController)
            .handlePermissionResult(requestCode, grantResults)
    }

    /**
     * Runs on every resume, so a screen view is logged each time the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        val params: ScreenViewEventParams = viewModel.screenViewEventParamsMapper.createParams()
        viewModel.logScreenViewEventsUseCase.logScreenView(
            params,
            "HomeScreenFragment",
            LogScreenViewEventsUseCase.ScreenViewEventType.HomeScreen,
        )
        val presenterImpl = presenter as HomeScreenPresenterImpl
        val interactor = presenterImpl.interactor as HomeScreenInteractorImpl
        // Falls back to the residential-for-sale section's string when no category has been
        // stored, for example on first launch.
        val lastSelectedCategory: String = PreferencesManager.getStringPreference(
            interactor.context,
            "LAST_SELECTED_CATEGORY",
            Section.RESIDENTIAL_FOR_SALE.stringValue,
        )
        presenterImpl.showSection(lastSelectedCategory)
        // A place-ad request left pending by sign-in is resumed once the user is logged in
        if (presenterImpl.isSearchPending) {
            // The flag is cleared before acting, so the pending request is handled on this resume
            // only.
            presenterImpl.isSearchPending = false
            // When the user is logged in, only openPlaceAd runs, and the login view and last
            // search are not refreshed on this resume.
            if (interactor.isUserLoggedIn()) {
                (presenterImpl.view as HomeScreenFragment).openPlaceAd()
            } else {
                presenterImpl.updateLoginView()
                presenterImpl.getLastSearch()
            }
        } else {
            // Without a pending request, the login view is refreshed and the last search reloaded;
            // setUserVisibleHint can trigger the same reload.
            presenterImpl.updateLoginView()
            presenterImpl.getLastSearch()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider scopes the view model to this fragment, so later onViewCreated calls after
        // view recreation get the same instance back.
        viewModel = ViewModelProvider(this, viewModelFactory)[HomeViewModel::class.java]
        // The sign-in tap goes through SingleClickListener and ForwardingCallback to a
        // HomeLoginHandler with index 1, distinct from the index 0 handler that startSignIn
        // passes.
        binding!!.homeScreenToolbarLayout.homeSignInButton.setOnClickListener(
            SingleClickListener(ForwardingCallback(1, HomeLoginHandler(this, 1))),
        )
        // Each view gets its own HomeScreenClickListener with an index from 0 to 7, and that index
        // is the only thing setting the listeners apart.
        binding!!.homeSearchButton.setOnClickListener(HomeScreenClickListener(this, 0))
        binding!!.homeLastSearch.root.setOnClickListener(HomeScreenClickListener(this, 1))
        binding!!.homeSearchNearby.root.setOnClickListener(HomeScreenClickListener(this, 2))
        binding!!.homeScreenToolbarLayout.placeAd.setOnClickListener(HomeScreenClickListener(this, 3))
        binding!!.categories.buyCategory.setOnClickListener(HomeScreenClickListener(this, 4))
        binding!!.categories.rentCategory.setOnClickListener(HomeScreenClickListener(this, 5))
        binding!!.categories.shareCategory.setOnClickListener(HomeScreenClickListener(this, 6))
        binding!!.categories.sellCategory.setOnClickListener(HomeScreenClickListener(this, 7))
        // A new service is created on every onViewCreated; the previous one is disposed first,
        // and onDestroy disposes the current one.
        authorizationService?.dispose()
        authorizationService = AuthorizationService(requireContext(), AuthConfiguration.appAuthConfiguration())
        // Each drawable goes in the left slot of its TextView at intrinsic size; a null result
        // from getDrawable just leaves that slot empty.
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_home_screen_search_button_icon)
            .also { binding!!.homeSearchButton.findViewById<TextView>(R.id.search_button_text).setCompoundDrawablesWithIntrinsicBounds(it, null, null, null) }
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_empty_last_search)
            .also { binding!!.emptyLastSearch.emptyLastSearchInfo.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null) }

        // Opened from an auth referrer: start sign-in and consume the extra
        val intent: Intent? = requireActivity().intent
        val presenterImpl = presenter as HomeScreenPresenterImpl
        // An intent without the referrer extra, or with a null Uri in it, skips sign-in.
        if (intent != null && intent.hasExtra(Intent.EXTRA_REFERRER)) {
            val referrer = intent.getParcelableExtra<Uri>(Intent.EXTRA_REFERRER)
            if (referrer != null) {
                // The match is a case-sensitive substring test on the whole Uri text, so "auth"
                // anywhere in the host, path or query counts.
                if (referrer.toString().contains("auth", false)) {
                    (presenterImpl.view as HomeScreenFragment).startSignIn(6)
                    // Removing the extra from the activity's intent keeps a later onViewCreated,
                    // after the view is recreated, from starting sign-in again.
                    intent.removeExtra(Intent.EXTRA_REFERRER)
                }
            }
        }

        // The item keys "selling" and "buying" are the values PropertyTools compares against,
        // while the labels shown come from resources.
        binding!!.rootPropertyTools.setContent {
            val context = requireContext()
            PropertyTools(
                SwitchButtonState(
                    SwitchButtonItemState("selling", context.getString(R.string.property_tools_section_selling_title)),
                    SwitchButtonItemState("buying", context.getString(R.string.property_tools_section_buying_title)),
                ),
            )
        }
        binding!!.homeNestedScrollView1.setOnScrollChangeListener(HomeScrollListener(this))
    }

    /**
     * The last search is reloaded each time the fragment becomes visible, in addition to the load
     * done in onResume. The pager first calls this before the fragment is attached and injected.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A false hint does nothing, and the isInitialized check avoids
        // UninitializedPropertyAccessException on the early call the KDoc describes.
        if (isVisibleToUser && ::presenter.isInitialized) {
            (presenter as HomeScreenPresenterImpl).getLastSearch()
        }
    }
}
