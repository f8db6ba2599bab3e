/*
 * Builds and runs a search-filter form for the presenter. onCreateView binds the layout and
 * onViewCreated adds the category row. onViewCreated also wires the retry, clear, submit and
 * more-filters clicks. The presenter then calls the add...Filter methods to fill the visible
 * container or the "instant" hidden container, and filterViewsById keeps one row per filter id
 * across those calls. The presenter's SearchManager holds the search: onResume syncs it back into
 * the rows, and submit turns it into a LastSearch. That LastSearch is saved in the background
 * before the code either returns a result to the refining activity or opens onboarding or results.
 * onActivityResult takes the keyword screen's text and the onboarding's return.
 */
package com.tornemex.ie.ui.search.create.main.spsearchfilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.tornemex.ie.R
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategoryArea
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.databinding.ComponentPropertyToolsBinding
import com.tornemex.ie.databinding.DaftToolbarBinding
import com.tornemex.ie.databinding.FragmentSearchFilterBinding
import com.tornemex.ie.model.LastSearch
import com.tornemex.ie.model.Section
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import com.tornemex.ie.network.models.search.SortBy
import com.tornemex.ie.network.models.search.filters.BaseFilter
import com.tornemex.ie.network.models.search.filters.DropDownRangeFilter
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import com.tornemex.ie.network.models.search.filters.ListSingleSelectFilter
import com.tornemex.ie.network.models.search.filters.SingleSelectRangeFilter
import com.tornemex.ie.network.models.search.filters.TagInputTextBoxFilter
import com.tornemex.ie.network.models.search.filters.TextInputFilter
import com.tornemex.ie.ui.customviews.LoadingStateView
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchFactory
import com.tornemex.ie.ui.favourites.searches.onboarding.SavedSearchOnBoardingActivity
import com.tornemex.ie.ui.search.create.main.DaftRangeFilter
import com.tornemex.ie.ui.search.create.main.DaftTextInputFilter
import com.tornemex.ie.ui.search.create.main.DaggerToolbarFragment
import com.tornemex.ie.ui.search.create.main.SearchForm
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.ui.search.create.main.getCreateSearchLocationLabel
import com.tornemex.ie.ui.search.create.main.getLocationText
import com.tornemex.ie.ui.search.create.main.spfilters.FilterBuilder
import com.tornemex.ie.ui.search.create.main.spfilters.SPFilterViewListener
import com.tornemex.ie.ui.search.create.main.spfilters.SPListMultiSelectFilterView
import com.tornemex.ie.ui.search.create.main.spfilters.SPListSingleSelectFilterView
import com.tornemex.ie.ui.search.create.main.spfilters.SPRangeSearchFilterView
import com.tornemex.ie.ui.search.create.main.spfilters.SPSingleSelectRangeFilterView
import com.tornemex.ie.ui.search.create.main.spfilters.SPTextInputFilterView
import com.tornemex.ie.ui.search.create.main.spfilters.TagInputTextBoxFilterView
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.ui.widget.VerticalScrollView
import com.tornemex.ie.util.AnimationUtil
import ie.bravaza.kotlinextensions.plus
import ie.bravaza.kotlinextensions.setVisible
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Every method casts presenter, its interactor and its view to the concrete Impl classes and to
 * this fragment, so any other injected implementation fails with ClassCastException on first use.
 */
class SPSearchFilterFragment : DaggerToolbarFragment(), SPSearchFilterView, SPFilterViewListener {

    /**
     * Holds the fragment's own click subscriptions from onViewCreated; it is disposed in
     * onDestroy, after which a CompositeDisposable disposes anything added to it at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Maps a filter id (as Int) to the row view last added for it, so addFilterView can find and
     * replace an earlier row; clearFilterViews empties it together with both containers.
     */
    private val filterViewsById = SparseArray<ViewGroup>()
    @Inject lateinit var presenter: SPSearchFilterPresenter
    /**
     * Set once in onCreateView; the binding getter throws NullPointerException if read before
     * that.
     */
    private var _binding: FragmentSearchFilterBinding? = null
    val binding: FragmentSearchFilterBinding
        get() = _binding!!

    /**
     * Length in milliseconds of both submit-button width animations, shrinking and growing.
     */
    private val animationDuration2 = 250L
    private val interpolator = OvershootInterpolator()
    /**
     * True while the submit button is shrunk to make room for the reset button; showResetButton
     * and hideResetButton return early when it already has the wanted value, so repeated calls
     * start no new animation.
     */
    private var refining: Boolean = false
    /**
     * Full width of the submit button, taken from the first non-zero measurement in
     * showResetButton and kept afterwards, so later shrinks and hideResetButton always use the
     * original width rather than a half-animated one.
     */
    private var resetButtonWidth: Int? = null

    /**
     * Built in onViewCreated only when a context is present, which is why useLastSelectedCategory
     * checks isInitialized before touching it.
     */
    private lateinit var categoryView: SPListSingleSelectFilterView
    /**
     * Cached by moveSortFilter on first lookup and reset to null by clearFilterViews, because its
     * row is removed with the containers.
     */
    private var sortFilterView: SPListSingleSelectFilterView? = null
    /**
     * Cached by setSearchWithinVisible, found by searchQueryGroup "search within", and reset by
     * clearFilterViews.
     */
    private var searchWithinView: SPListSingleSelectFilterView? = null

    /**
     * Looks up every required child by id. A missing one ends in missingView, so a layout without
     * any of these ids fails here, naming the id, rather than later with a bare null. Some of the
     * looked-up views (scroll view, search button layouts, property tools) are only checked for
     * presence and not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_filter, container, false)
        val clearFiltersButton: Button = ViewBindings.findChildViewById<Button>(view, R.id.create_search_clear_filters_button)
            ?: missingView(view, R.id.create_search_clear_filters_button)
        val submitButton: Button = ViewBindings.findChildViewById<Button>(view, R.id.create_search_submit)
            ?: missingView(view, R.id.create_search_submit)
        val scrollView: VerticalScrollView = ViewBindings.findChildViewById<VerticalScrollView>(view, R.id.filter_scroll_view)
            ?: missingView(view, R.id.filter_scroll_view)
        val hiddenFilterContainer: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.hidden_filter_container)
            ?: missingView(view, R.id.hidden_filter_container)
        val include: View = ViewBindings.findChildViewById<View>(view, R.id.include)
            ?: missingView(view, R.id.include)

        // Binding the toolbar include checks that the include holds the toolbar's own required
        // views; the returned binding is not kept.
        DaftToolbarBinding.bind(include)

        val loadingStateView: LoadingStateView = ViewBindings.findChildViewById<LoadingStateView>(view, R.id.loading_state_view)
            ?: missingView(view, R.id.loading_state_view)
        val mainContent: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.main_content)
            ?: missingView(view, R.id.main_content)
        val moreFiltersLabel: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.more_filters_label)
            ?: missingView(view, R.id.more_filters_label)
        val moreFiltersOptionLayout: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.more_filters_option_layout)
            ?: missingView(view, R.id.more_filters_option_layout)
        val moreFilterChevron: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.more_fiter_chevron)
            ?: missingView(view, R.id.more_fiter_chevron)
        val nonDefaultFilterLayout: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.non_default_filter_layout)
            ?: missingView(view, R.id.non_default_filter_layout)
        // The included property-tools layout is bound the same way, so its own required children
        // are checked too.
        val propertyTools: ComponentPropertyToolsBinding = ViewBindings.findChildViewById<View>(view, R.id.property_tools)
            ?.let(ComponentPropertyToolsBinding::bind)
            ?: missingView(view, R.id.property_tools)
        val searchButtonLayout: RelativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.search_button_layout)
            ?: missingView(view, R.id.search_button_layout)
        val searchFilterButtonLayout: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.search_filter_button_layout)
            ?: missingView(view, R.id.search_filter_button_layout)
        val searchFragmentFilterContainer: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.search_fragment_filter_container)
            ?: missingView(view, R.id.search_fragment_filter_container)
        val spCreateStaticViewContainer: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.sp_create_search_static_view_container)
            ?: missingView(view, R.id.sp_create_search_static_view_container)
        val spSearchFilterInstantValuation: ComponentPropertyToolsBinding = ViewBindings.findChildViewById<View>(view, R.id.sp_search_filter_instant_valuation)
            ?.let(ComponentPropertyToolsBinding::bind)
            ?: missingView(view, R.id.sp_search_filter_instant_valuation)
        // Arguments follow the binding class's constructor order. The cast needs the layout's root
        // to be a ConstraintLayout, or a ClassCastException is thrown.
        _binding = FragmentSearchFilterBinding(
            view as ConstraintLayout,
            clearFiltersButton,
            submitButton,
            hiddenFilterContainer,
            loadingStateView,
            moreFiltersLabel,
            moreFiltersOptionLayout,
            moreFilterChevron,
            nonDefaultFilterLayout,
            searchFragmentFilterContainer,
            spCreateStaticViewContainer
        )
        setupToolbar(binding.root)
        setToolbarTitle(getString(R.string.search))
        return binding.root
    }

    /**
     * Returns Nothing so it can stand after ?: for any view type. The message carries the full
     * resource name of the id, for example one ending in ":id/include".
     */
    private fun missingView(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    /**
     * Disposes the presenter's subscriptions, including the last-search save started in
     * onSubmitClicked, and the fragment's click streams.
     */
    override fun onDestroy() {
        (presenter as SPSearchFilterPresenterImpl).disposables.dispose()
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Walks only the static container, whose rows come from onViewCreated (the category row), and
     * disposes the subscriptions of the two row types that expose them.
     */
    override fun onDestroyView() {
        binding.spCreateSearchStaticViewContainer.forEach {
            when (it) {
                is SPListSingleSelectFilterView -> it.disposables.dispose()
                is SPSingleSelectRangeFilterView -> it.disposables.dispose()
            }
        }
        super.onDestroyView()
    }

    /**
     * Re-syncs the form on every resume. Location titles and the location row's label come first,
     * then a category chosen elsewhere. The first-time category selection comes next, then the row
     * reload. After that come the saved-search reset and the search-within visibility and radius.
     */
    override fun onResume() {
        super.onResume()
        val presenterImpl = presenter as SPSearchFilterPresenterImpl
        val searchManager = presenterImpl.searchManager
        // Clearing before addAll rebuilds the titles from the location filter's current items, so
        // a location removed elsewhere leaves no stale title.
        searchManager.areaTitles.clear()
        searchManager.areaTitles.addAll(searchManager.searchForm.locationFilterItem.items.map { it.displayName })
        // The location row names the chosen location (back from the location screen).
        binding.searchFragmentFilterContainer.children.filterIsInstance<TagInputTextBoxFilterView>().forEach {
            it.findViewById<TextView>(R.id.sp_search_filter_value_textview).text = searchManager.getCreateSearchLocationLabel(requireContext())
        }
        // Runs before the rows are reloaded, so a category picked on the home screen is the one
        // the reload below shows.
        useLastSelectedCategory()
        // First run only: no filters yet and no category set up, so the category stored in
        // filters[0] by onViewCreated is selected with the presenter's current category value.
        if (searchManager.filters.isEmpty() && !presenterImpl.categoryInitialised) {
            presenterImpl.onCategoryFilterSelected(
                presenterImpl.filters[0] as ListSingleSelectFilter,
                presenterImpl.categoryValue()
            )
        }
        // Rows already shown are rebuilt: the search they show may have changed meanwhile (the
        // results screen's filter modal refines the same SearchManager).
        if (binding.loadingStateView.state == ScreenState.Success) {
            presenterImpl.reselectCategory()
            categoryView.updateSelectedValue(presenterImpl.categoryValue())
        } else if (presenterImpl.filters.isNotEmpty() || presenterImpl.filterLabelMode) {
            presenterImpl.loadFilters()
        }
        // Outside refining, each resume detaches the tab from any saved search: the saved search,
        // its loaded flag, its listing and the page size id are all cleared.
        if (!presenterImpl.filterLabelMode) {
            searchManager.savedSearch = null
            searchManager.savedSearchLoaded = false
            searchManager.savedSearchListing = null
            searchManager.pageSizeId = null
        }
        presenterImpl.view.setSearchWithinVisible(presenterImpl.isSearchWithinEnabled())
        // With search-within off, the radius is forced to SPRadius.ZERO, so a radius set while it
        // was on is not sent with a search that hides the control; with it on, the radius is kept
        // as it is.
        val radiusEnabled = presenterImpl.isSearchWithinEnabled()
        val currentManager = presenterImpl.searchManager
        currentManager.radius = if (radiusEnabled) currentManager.radius else SPRadius.ZERO
    }

    /**
     * The home screen's links choose a category and set USE_LAST_SELECTED_CATEGORY; the tab takes
     * it when it resumes or, already resumed, when it is shown.
     */
    private fun useLastSelectedCategory() {
        // Does nothing unless USE_LAST_SELECTED_CATEGORY is true; the preference defaults to false
        // when absent.
        val presenterImpl = presenter as SPSearchFilterPresenterImpl
        // Restore the last selected category once, then clear the flag
        if (PreferencesManager.getBooleanPreference(
                (presenterImpl.interactor as SPSearchFilterInteractorImpl).context,
                "USE_LAST_SELECTED_CATEGORY",
                false
            )
        ) {
            // The flag is cleared only when the interactor has a context; without one it stays set
            // and the category is applied again next time.
            val preferencesContext = presenterImpl.interactor.context
            if (preferencesContext != null) {
                val editor = PreferenceManager.getDefaultSharedPreferences(preferencesContext).edit()
                PreferencesManager.putPreferenceValue("USE_LAST_SELECTED_CATEGORY", false, editor)
                editor.apply()
            }
            // Falls back to RESIDENTIAL_FOR_SALE's string when nothing is stored.
            val lastCategory = PreferencesManager.getStringPreference(
                presenterImpl.interactor.context,
                "LAST_SELECTED_CATEGORY",
                Section.RESIDENTIAL_FOR_SALE.stringValue
            )
            // A stored string matching no Section's stringValue gives null, and the !! below then
            // throws.
            val section = Section.values().find { it.stringValue == lastCategory }
            presenterImpl.reselectCategory(section!!)
            if (::categoryView.isInitialized) categoryView.updateSelectedValue(presenterImpl.categoryValue())
        }
    }

    /**
     * Sets refining mode and the section first, then builds the category row and selects it. After
     * that it backs up the manager when refining and wires the click streams.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments filterLabelMode keeps whatever value the presenter already had; with
        // arguments a missing EXTRA_IS_REFINING means false.
        arguments?.let {
            (presenter as SPSearchFilterPresenterImpl).filterLabelMode = it.getBoolean("EXTRA_IS_REFINING", false)
        }

        val presenterImpl = presenter as SPSearchFilterPresenterImpl
        val searchManager = presenterImpl.searchManager
        // Recorded before the saved-search branch can replace the section, so the presenter keeps
        // the section the screen was entered with.
        presenterImpl.initialSection = searchManager.section
        if (presenterImpl.savedSearchMode) {
            // In saved-search mode the section comes from the saved search's parameters; the !! on
            // savedSearch and its section throws if either is absent.
            searchManager.section = (
                SPSavedSearchFactory.sectionFromString(searchManager.savedSearch!!.searchParamsBody.section!!)
            )
        }
        // Refining (the results screen's modal, a new fragment each time), the form is built like
        // the search tab's, from the search it refines, and its submit button reads "Filter".
        // The call below and onResume both read filters[0] as this category filter.
        val categoryFilter = FilterBuilder.buildCategoryFilter(presenterImpl.context)
        presenterImpl.addFilter(categoryFilter)
        val fragment = presenterImpl.view as SPSearchFilterFragment
        val fragmentContext = fragment.context
        // With no context the category row is skipped, but the category is still selected below,
        // so the presenter's state is set up either way.
        if (fragmentContext != null) {
            fragment.categoryView = SPListSingleSelectFilterView(
                context = fragmentContext,
                filter = categoryFilter,
                fragmentManager = fragment.childFragmentManager,
                filterViewListener = fragment
            )
            fragment.categoryView.updateSelectedValue(presenterImpl.categoryValue())
            fragment.binding.spCreateSearchStaticViewContainer.addView(fragment.categoryView)
        }
        presenterImpl.onCategoryFilterSelected(
            presenterImpl.filters[0] as ListSingleSelectFilter,
            presenterImpl.categoryValue()
        )
        // Refining keeps a backup SearchManager so the edits made on this screen can be set apart
        // from the manager's state on entry (a shallow copy, see SearchManager.copyFrom).
        if (presenterImpl.filterLabelMode) {
            // The refining screen's submit button reads "Filter" instead of the default label.
            fragment.binding.createSearchSubmit.setText(R.string.filter)
            val managerCopy = SearchManager(SearchForm())
            managerCopy.copyFrom(searchManager)
            presenterImpl.searchManagerBackup = managerCopy
        }

        // Taps on the error view retry by reselecting the category. The filter drops taps made
        // when the loading view is not in its error state, and the throttle drops rapid repeats.
        binding.loadingStateView
            .findViewById<View>(R.id.error_view)
            .throttleClicks()
            .filter { binding.loadingStateView.isErrorState() }
            .subscribe { (presenter as SPSearchFilterPresenterImpl).reselectCategory() }
            .also(disposables::plus)

        // Order matters: the reset button is collapsed, the filters, keyword, sort and radius are
        // cleared, then the views are reloaded from the cleared state.
        disposables.add(binding.createSearchClearFiltersButton
            .throttleClicks()
            .subscribe {
                val filterPresenter = presenter as SPSearchFilterPresenterImpl
                // Collapses the reset button only if it is showing; hideResetButton returns early
                // otherwise.
                filterPresenter.view.hideResetButton()
                val manager = filterPresenter.searchManager
                manager.filters.clear()
                manager.setTerms("")
                manager.sortBy = SortBy.BEST_MATCH
                manager.radius = SPRadius.ZERO
                filterPresenter.activeFilters.clear()
                filterPresenter.reselectCategory()
            })

        // Throttled so a double tap does not save twice or open two screens.
        disposables.add(binding.createSearchSubmit
            .throttleClicks()
            .subscribe {
                onSubmitClicked()
            })

        // Tapping the non-default-filters row hands control to the presenter.
        binding.nonDefaultFilterLayout.setOnClickListener { presenter.onMoreFiltersClicked() }
    }

    /**
     * Records the category used and marks that a saved search was not the last one run. It builds
     * the request and a LastSearch, saves it in the background and then leaves the screen by one
     * of three routes.
     */
    private fun onSubmitClicked() {
        val filterPresenter = presenter as SPSearchFilterPresenterImpl
        val searchManager = filterPresenter.searchManager
        (filterPresenter.analyticsInteractor as AnalyticsInteractorImpl)
            .trackTagLabel("category_used", searchManager.section.stringValue)
        val presenterContext = filterPresenter.context
        PreferencesManager.savePreferenceAsync(presenterContext, "SAVED_SEARCH_WAS_LAST", false)
        // The request is built from every location source (user location, custom location, map
        // coordinates) together with filters, paging and radius; buildSearchParameters decides how
        // they combine.
        val requestBody = searchManager.searchForm.buildSearchParameters(
            searchManager.userLocation,
            searchManager.customLocation,
            searchManager.mapSearchCoords,
            searchManager.filters,
            searchManager.paging,
            searchManager.radius
        )
        // Label example: areas [A, B, C] give "A" plus location_plus formatted with 2. No areas
        // but a custom location give its name, and neither gives the all-locations string.
        var locationLabel: String = presenterContext.resources.getString(R.string.all_locations)
        if (searchManager.getAreaNames().isNotEmpty()) {
            locationLabel = searchManager.getAreaNames()[0]
            if (searchManager.getAreaNames().size > 1) {
                val plusFormat = presenterContext.resources.getString(R.string.location_plus)
                locationLabel += String.format(plusFormat, searchManager.getAreaNames().size - 1)
            }
        } else {
            searchManager.customLocation?.let { locationLabel = it.name }
        }
        val searchFilters = searchManager.filters
        val savedSearchLocation = searchManager.toSavedSearchLocation()
        // Both maps are keyed by filter id. Filters with no id are left out, and when two filters
        // share an id the later one's state wins.
        val hiddenStates = HashMap<Int, Boolean>(searchManager.filters.size)
        for (filter in searchManager.filters) {
            filter.filter.id?.let { hiddenStates[it.toInt()] = filter.isHidden }
        }
        val checkedStates = HashMap<Int, Boolean>(searchManager.filters.size)
        for (filter in searchManager.filters) {
            filter.filter.id?.let { checkedStates[it.toInt()] = filter.isChecked }
        }
        val lastSearch = LastSearch(
            0,
            locationLabel,
            searchFilters,
            requestBody,
            savedSearchLocation,
            hiddenStates,
            checkedStates,
            searchManager.radius,
            searchManager.sortBy
        )
        val repository = (filterPresenter.interactor as SPSearchFilterInteractorImpl).lastSearchRepository
        // The save runs on the presenter's subscribe scheduler so the repository write stays off
        // the calling thread; the LastSearch emitted afterwards has no consumer.
        Single.create<LastSearch> { emitter ->
            repository.saveLastSearch(lastSearch)
            emitter.onSuccess(lastSearch)
        }
            .subscribeOn(filterPresenter.subscribeScheduler)
            .observeOn(filterPresenter.observeScheduler)
            .subscribe()
            .also(filterPresenter.disposables::plus)

        val isRefining = filterPresenter.filterLabelMode
        val filterView = filterPresenter.view
        // Refining: the hosting activity gets RESULT_OK with SEARCH_RESULTS_FILTERED true and is
        // finished, so the results screen that opened it can react.
        if (isRefining) {
            val fragment = filterView as SPSearchFilterFragment
            val intent = Intent()
            intent.putExtra("SEARCH_RESULTS_FILTERED", isRefining)
            fragment.activity?.setResult(Activity.RESULT_OK, intent)
            fragment.activity?.finish()
        } else {
            val interactorContext = filterPresenter.interactor.context
            // Results open directly only when both onboarding preferences are stored as false.
            // Both default to true, so a missing preference sends the user through
            // SavedSearchOnBoardingActivity, whose return is handled in onActivityResult.
            if (!PreferencesManager.getBooleanPreference(interactorContext, "SAVED_SEARCH_ONBOARDING_V2_VIEWED", true)
                && !PreferencesManager.getBooleanPreference(interactorContext, "SAVED_SEARCH_ONBOARDING_PUSH_ANNOUNCEMENT_VIEWED", true)
            ) {
                val fragment = filterView as SPSearchFilterFragment
                val intent = Intent(fragment.context, SearchResultsActivity::class.java)
                intent.putExtra("extra_open_srp_after_on_boarding", false)
                fragment.startActivityForResult(intent, SEARCH_RESULTS_REQUEST_CODE)
            } else {
                val fragment = filterView as SPSearchFilterFragment
                fragment.startActivityForResult(
                    Intent(fragment.context, SavedSearchOnBoardingActivity::class.java),
                    MA_ON_BOARDING_V2_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Covers a tab that becomes visible while already resumed; a tab that is not resumed yet picks
     * the flag up in onResume instead.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) useLastSelectedCategory()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SEARCH_RESULTS_REQUEST_CODE) {
            presenter
        }
        if (requestCode == TERMS_FILTER_REQUEST_CODE) {
            val presenterImpl = presenter as SPSearchFilterPresenterImpl
            // Both the keyword extra and the presenter's keyword filter must be present; with no
            // data intent the keyword is null and nothing changes.
            val keyword = data?.getStringExtra("KEYWORD_SEARCH_RESULT_STRING")
            val keywordFilter = presenterImpl.keywordFilter
            if (keyword != null && keywordFilter != null) {
                // addOrReplaceFilter swaps the earlier keyword filter out. The row re-added below
                // replaces the earlier row with the same id through addFilterView.
                val textFilter = DaftTextInputFilter(keyword, keywordFilter, false)
                val searchManager = presenterImpl.searchManager
                searchManager.addOrReplaceFilter(textFilter)
                presenterImpl.view.addTextInputFilter(presenterImpl.keywordFilter!!, keyword, false)
                // An empty keyword clears the filter: it is removed from the active filters
                // instead of being added, so "" counts as no keyword.
                if (keyword.isNotEmpty()) {
                    presenterImpl.addActiveFilter(presenterImpl.keywordFilter!!)
                } else {
                    presenterImpl.activeFilters.remove(presenterImpl.keywordFilter!!)
                }
                // Only the filter named "terms" also sets the manager's terms and logs
                // filter_keyword_used with category and location text, once through the helper and
                // once directly with a bundle.
                if (presenterImpl.keywordFilter!!.name == "terms") {
                    searchManager.setTerms(keyword)
                    val category = searchManager.section.stringValue
                    val area = searchManager.getLocationText(presenterImpl.context)
                    val firebaseInteractor = (presenterImpl.analyticsInteractor as AnalyticsInteractorImpl)
                        .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                    trackEventWithCategoryArea("filter_keyword_used", category, area)
                    val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaBundle(category, area)
                    logFirebaseEvent(
                        firebaseInteractor.firebaseAnalytics,
                        "filter_keyword_used",
                        bundle,
                        firebaseInteractor.context
                    )
                }
            }
        }
        // Back from onboarding, results open with extra_open_srp_after_on_boarding true, under the
        // same request code as the direct route in onSubmitClicked.
        if (requestCode == MA_ON_BOARDING_V2_REQUEST_CODE) {
            val fragment = (presenter as SPSearchFilterPresenterImpl).view as SPSearchFilterFragment
            val intent = Intent(fragment.context, SearchResultsActivity::class.java)
            intent.putExtra("extra_open_srp_after_on_boarding", true)
            fragment.startActivityForResult(intent, SEARCH_RESULTS_REQUEST_CODE)
        }
    }

    /**
     * The row shows shapeToCheck as its selection before being placed; instant rows go to the
     * hidden container.
     */
    override fun addListSingleSelectFilter(
        filter: ListSingleSelectFilter,
        shapeToCheck: Int?,
        instant: Boolean
    ) {
        val view = SPListSingleSelectFilterView(
            context = requireContext(),
            filter = filter,
            fragmentManager = childFragmentManager,
            filterViewListener = this
        ).apply {
            updateSelectedValue(shapeToCheck)
        }
        val target = getFilterContainer(instant)
        addFilterView(filter, target, view)
    }

    /**
     * Always placed in the visible container. A null display value shows as empty, and onResume
     * later overwrites this text with the location label.
     */
    override fun addTagInputFilter(filter: TagInputTextBoxFilter, displayValue: String?) {
        val filterView = TagInputTextBoxFilterView(requireContext(), filter, this)
        filterView.findViewById<TextView>(R.id.sp_search_filter_value_textview).text = displayValue ?: ""
        addFilterView(filter, binding.searchFragmentFilterContainer, filterView)
    }

    override fun addTextInputFilter(
        filter: TextInputFilter,
        valueEntered: String,
        instant: Boolean
    ) {
        // Same choice as getFilterContainer: instant means the hidden container.
        val target = when { instant -> binding.hiddenFilterContainer; else -> binding.searchFragmentFilterContainer }
        addTextInputFilterView(filter, target, valueEntered)
    }

    private fun addTextInputFilterView(
        searchFilter: TextInputFilter,
        container: ViewGroup,
        displayValue: String?
    ) {
        val view = SPTextInputFilterView(
            context = requireContext(),
            filter = searchFilter
        ).apply {
            // A null display value leaves the row's own default; the listener is set after
            // construction because this constructor does not take one.
            displayValue?.let { setValue(it) }
            filterViewListener = this@SPSearchFilterFragment
        }
        addFilterView(
            filter = searchFilter,
            target = container,
            viewToAdd = view
        )

    }

    /**
     * Adds a row with no preselected value, always to the visible container.
     */
    override fun addSingleSelectFilter(filter: ListSingleSelectFilter) {
        val filterView = SPListSingleSelectFilterView(
            context = requireContext(),
            filter = filter,
            fragmentManager = childFragmentManager,
            filterViewListener = this
        )
        addFilterView(
            filter = filter,
            target = binding.searchFragmentFilterContainer,
            viewToAdd = filterView
        )
    }

    override fun addListMultiSelectFilter(filter: ListMultiSelectFilter, selectedPositions: List<Int>, instant: Boolean) {
        val filterView = SPListMultiSelectFilterView(requireContext(), filter, childFragmentManager, this).apply {
            // Copying into a new ArrayList keeps the row's selection separate from the caller's
            // list; updateValueText then shows those positions.
            this.selectedPositions = ArrayList(selectedPositions)
            updateValueText()
        }
        addFilterView(filter, getFilterContainer(instant), filterView)
    }

    override fun addRangeFilter(filter: DropDownRangeFilter, selected: DaftRangeFilter?, instant: Boolean) {
        // The selected range, if any, is shown before the row is placed.
        addFilterView(filter, getFilterContainer(instant), SPRangeSearchFilterView(requireContext(), filter, this).apply { selected?.let(::showRange) })
    }

    override fun addSingleSelectRangeFilter(filter: SingleSelectRangeFilter, selectedIndex: Int?, instant: Boolean) {
        addFilterView(filter, getFilterContainer(instant), SPSingleSelectRangeFilterView(requireContext(), filter, childFragmentManager, this).apply { updateSelection(selectedIndex) })
    }

    /**
     * Empties both filter containers and forgets the cached rows; the static container with the
     * category row is left in place.
     */
    override fun clearFilterViews() {
        binding.searchFragmentFilterContainer.removeAllViews()
        binding.hiddenFilterContainer.removeAllViews()
        filterViewsById.clear()
        sortFilterView = null
        searchWithinView = null
    }

    override fun hideResetButton() {
        if (!refining) return
        refining = false

        // Animates from the button's current measured width back to the full width stored by
        // showResetButton.
        AnimationUtil.animateWidth(
            binding.createSearchSubmit,
            binding.createSearchSubmit.measuredWidth,
            resetButtonWidth!!
        )
            .apply {
                interpolator = this@SPSearchFilterFragment.interpolator
                duration = animationDuration2
            }
            .start()
    }

    override fun showResetButton() {
        if (refining) return
        refining = true

        val submitButton = binding.createSearchSubmit
        // Waits for the next layout pass so measuredWidth is real. The listener removes itself
        // first, so each registration runs once.
        submitButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                submitButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = submitButton.measuredWidth
                // Example: a first width of 600 is stored and the button animates from 600 to 300.
                // A zero width means the button has not been laid out yet, so the flag is reset
                // and the method re-registers for the following layout.
                if (width != 0) {
                    if (resetButtonWidth == null) {
                        resetButtonWidth = width
                    }
                    AnimationUtil.animateWidth(
                        submitButton,
                        resetButtonWidth!!,
                        resetButtonWidth!! / 2
                    ).apply {
                        interpolator = this@SPSearchFilterFragment.interpolator
                        duration = animationDuration2
                    }.start()
                } else {
                    refining = false
                    showResetButton()
                }
            }
        })
    }

    override fun setSearchWithinVisible(visible: Boolean) {
        // The lookup runs only while the visible container has rows and searches only that
        // container. With an empty container nothing is cached and the call has no effect.
        if (searchWithinView == null && binding.searchFragmentFilterContainer.childCount > 0) {
            searchWithinView = binding.searchFragmentFilterContainer.children
                .filterIsInstance<SPListSingleSelectFilterView>()
                .find { it.filter.searchQueryGroup == "search within" }

        }
        searchWithinView?.isVisible = visible
    }

    override fun moveSortFilter(instant: Boolean) {
        // The lookup checks the visible container first, then the hidden one; if neither holds a
        // sort row, the method returns without moving anything.
        if (sortFilterView == null && binding.searchFragmentFilterContainer.childCount > 0) {
            val found = binding.searchFragmentFilterContainer.children.find(isSortFilterView)
                ?: binding.hiddenFilterContainer.children.find(isSortFilterView)
            if (found == null) return
            sortFilterView = found as SPListSingleSelectFilterView
        }
        // Removes the row from whichever container holds it now, then appends it at the end of the
        // target. For example, instant true moves it to the end of the hidden container.
        val currentContainer = if (binding.searchFragmentFilterContainer.children.any(isSortFilterView)) binding.searchFragmentFilterContainer else binding.hiddenFilterContainer
        currentContainer.removeView(sortFilterView)

        getFilterContainer(instant).addView(sortFilterView)
    }

    override fun setScreenState(state: ScreenState) {
        binding.loadingStateView.state = state
    }


    /**
     * Receiver lambda used as the predicate for find and any: a single-select row whose filter's
     * query group is "sort".
     */
    private val isSortFilterView: View.() -> Boolean = {
        this is SPListSingleSelectFilterView && this.filter.searchQueryGroup == "sort"
    }

    private fun getFilterContainer(instant: Boolean): LinearLayout = if (instant) binding.hiddenFilterContainer else binding.searchFragmentFilterContainer

    /**
     * Filters without an id are not added at all. When a row already exists for the id, the new
     * one takes its place and its position.
     */
    private fun addFilterView(filter: BaseFilter, target: ViewGroup, viewToAdd: ViewGroup) {
        val filterId = filter.id?.toInt() ?: return
        // A second view for the same id replaces the earlier entry and its row.
        val earlier = filterViewsById[filterId]
        // Example: an earlier row at index 3 of target puts the new row at 3. With no earlier row,
        // or one in the other container, indexOfChild gives -1 and addView appends.
        val index = target.indexOfChild(earlier)
        (earlier?.parent as? ViewGroup)?.removeView(earlier)
        // SparseArray.append overwrites an existing key, so the map always points at the newest
        // row for each id.
        filterViewsById.append(filterId, viewToAdd)

        target.addView(viewToAdd, index)

        if (filterId == 15002 && target == binding.searchFragmentFilterContainer) {
            val shapeIndex = target.indexOfChild(viewToAdd)

        }
    }

    private fun setHeader(title: Int, icon: Int, visible: Boolean) {
        binding.hiddenFilterContainer.setVisible(visible)
        binding.moreFiltersLabel.text = getString(title)
        binding.moreFiterChevron.setImageResource(icon)
    }

    companion object {
        /**
         * Request codes that tell apart the results onActivityResult handles; only this one is not
         * private.
         */
        const val TERMS_FILTER_REQUEST_CODE = 230

        private const val SEARCH_RESULTS_REQUEST_CODE = 229

        private const val MA_ON_BOARDING_V2_REQUEST_CODE = 21032
    }


}
