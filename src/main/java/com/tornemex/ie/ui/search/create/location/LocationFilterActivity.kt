/*
 * Lets the user choose the location filter for a search, as typed autocomplete chips, a
 * city/county or college list, their current location, or a custom drawn location, and writes that
 * choice into the presenter's searchManager. Most handlers cast the injected presenter to
 * SPCreateSearchLocationPresenterImpl, change its searchManager directly, and call back into this
 * activity through impl.view. onCreate wires throttled click streams into disposables, builds the
 * two lists and loads areas from the DaftSingleton cache or the presenter. onResume rebuilds the
 * chips from the suggestions searchManager holds. Confirm commits the pending choice, logs
 * analytics and finishes, while back or home only drops the pending suggestions.
 */
package com.tornemex.ie.ui.search.create.location

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.StyleRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.tornemex.ie.R
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategoryArea
import com.tornemex.ie.core.analytics.firebase.trackEventWithCustomParam
import com.tornemex.ie.core.analytics.firebase.trackScreen
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.permissions.DaftPermissionController
import com.tornemex.ie.databinding.ActivitySearchLocationBinding
import com.tornemex.ie.model.Section
import com.tornemex.ie.network.models.search.Area
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.customviews.autoCompleteView.AutoCompleteLocationSuggestion
import com.tornemex.ie.ui.customviews.autoCompleteView.CityCountyAdapter
import com.tornemex.ie.ui.customviews.autoCompleteView.CityCountyLocationObject
import com.tornemex.ie.ui.customviews.autoCompleteView.SelectedSuggestionView
import com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas.AutoCompleteSubAreasFragment
import com.tornemex.ie.ui.customviews.autoCompleteView.interfaces.AutoCompleteViewListener
import com.tornemex.ie.ui.dialogs.BaseDialogs.OneButtonDialog
import com.tornemex.ie.ui.search.create.location.interfaces.SPCreateSearchLocationPresenter
import com.tornemex.ie.ui.search.create.location.interfaces.SPCreateSearchLocationView
import com.tornemex.ie.ui.search.create.location.map.SPAddCustomLocationActivity
import com.tornemex.ie.ui.widget.DaftItemTouchHelperCallback
import com.tornemex.ie.util.DaftConnectivity
import com.tornemex.ie.util.LinearLayoutManagerWrapper
import com.tornemex.ie.util.Utils
import com.tornemex.ie.util.applyEdgeToEdge
import com.tornemex.ie.util.showSnackbar

import dagger.android.support.DaggerAppCompatActivity

import ie.bravaza.kotlinextensions.plusAssign
import ie.bravaza.kotlinextensions.setVisible
import ie.bravaza.kotlinextensions.throttleClicks

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * Acts both as the presenter's view and as the autocomplete view's listener.
 * DaggerAppCompatActivity injects presenter inside its own onCreate, so presenter can only be read
 * after the super.onCreate call in onCreate.
 */
class LocationFilterActivity : DaggerAppCompatActivity(), SPCreateSearchLocationView, AutoCompleteViewListener {

    @Inject
    lateinit var presenter: SPCreateSearchLocationPresenter

    /**
     * Holds the custom location rows. It is built in onCreate with null items, and swipes on its
     * rows go to the presenter by adapter position.
     */
    lateinit var customLocationAdapter: CustomLocationAdapter

    /**
     * Set once in onCreate. Callers go through ?. so that a null adapter turns list updates and
     * college removals into no-ops.
     */
    internal var cityCountyAdapter: CityCountyAdapter? = null

    lateinit var binding: ActivitySearchLocationBinding

    lateinit var toolbar: Toolbar

    /**
     * Holds this activity's click subscriptions only. The presenter keeps its own disposables, and
     * onDestroy disposes both.
     */
    val disposables = CompositeDisposable()

    /**
     * Supplies the "search_location_limit" remote config value that onCreate reads.
     */
    val remoteConfigHelper = RemoteConfigHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        applyEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before any of the findViewById lookups
        // below.
        binding =
            ActivitySearchLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val searchDrawable =
            VectorDrawableCompat.create(resources, R.drawable.sp_ic_magnifyglass_blue, theme)
        // The search box is an EditText inside the autocomplete view. It gets the magnifier icon
        // as its start drawable.
        val locationSearchBox = binding.autocompleteView.findViewById<EditText>(R.id.location_search_box)
        locationSearchBox.setCompoundDrawablesWithIntrinsicBounds(searchDrawable, null, null, null)

        // Registers this activity so the autocomplete view reports chip changes through this
        // listener.
        binding.autocompleteView.setAutoCompleteViewListener(this)

        // Confirm commits exactly one kind of location. The current location wins if permission
        // was requested. Otherwise a custom location applies if one is selected. Otherwise the
        // typed chips become the search areas. Each branch logs its own analytics event before the
        // pending suggestions are moved into selectedLocations.
        disposables += binding.confirmLocationButton.throttleClicks()
            .subscribe {
                val impl = presenter as SPCreateSearchLocationPresenterImpl
                val permissionRequested = impl.permissionRequested
                val view = impl.view as LocationFilterActivity
                impl.searchManager.apply {
                    // In the else branch permissionRequested is true, so nearby ends up true
                    // there. A false flag clears any earlier user location and turns nearby off.
                    if (!permissionRequested) {
                        // deselect any previous user location
                        userLocation = null
                        nearby = false
                    } else {
                        nearby = permissionRequested
                    }
                    if (permissionRequested) {
                        // The other locations are cleared first so the current location is the
                        // only location criterion left.
                        clearLocations()
                        val stringValue = section.stringValue
                        // Each event goes out twice: once through the tracking helper and once
                        // straight to Firebase, with a category/area bundle built from the
                        // section's string value.
                        val firebaseInteractor =
                            (impl.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                        trackEventWithCategoryArea("filter_location_current_used", stringValue, "")
                        val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaBundle(stringValue, "")
                        logFirebaseEvent(
                            firebaseInteractor.firebaseAnalytics,
                            "filter_location_current_used",
                            bundle,
                            firebaseInteractor.context
                        )
                    } else {
                        // selectedCustomLocation is filled in onActivityResult after the custom
                        // location screen returns with savedSearchApplied set.
                        if (impl.selectedCustomLocation != null) {
                            clearLocations()
                            customLocation = impl.selectedCustomLocation
                            view.setActionButtonsVisible(true)
                            val stringValue = section.stringValue
                            val firebaseInteractor =
                                (impl.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                            trackEventWithCategoryArea("filter_location_custom_used", stringValue, "")
                            val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaBundle(stringValue, "")
                            logFirebaseEvent(
                                firebaseInteractor.firebaseAnalytics,
                                "filter_location_custom_used",
                                bundle,
                                firebaseInteractor.context
                            )
                        } else {
                            // mapNotNullTo skips suggestions whose location is null, so only chips
                            // with an Area become search areas.
                            setAreas(getUniqueSuggestions().mapNotNullTo(ArrayList<Area>()) {
                                it.location
                            })
                            view.resetCustomLocationSelection()
                            view.resetNearbySelection()
                            // Clearing the flag here keeps a later onResume from calling
                            // resetSearchHeader.
                            impl.permissionRequested = false
                            // The location label is logged only when the selected locations text
                            // is non-empty. For example, an empty chip set sends no
                            // "filter_location_used" event.
                            impl.getSelectedLocationsText().let {
                                if (it.isNotEmpty()) {
                                    val stringValue = section.stringValue
                                    val firebaseInteractor =
                                        (impl.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                                    // The same label is sent as the area value and again under the
                                    // custom "location_label" parameter.
                                    trackEventWithCustomParam("filter_location_used", stringValue, it, "location_label", it)
                                    val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaBundle(stringValue, it)
                                    bundle.putString("location_label", it)
                                    logFirebaseEvent(
                                        firebaseInteractor.firebaseAnalytics,
                                        "filter_location_used",
                                        bundle,
                                        firebaseInteractor.context
                                    )
                                }
                            }
                        }
                    }
                    // This runs after every branch. addAll has to come before
                    // locationSuggestions.clear(), or the committed list would end up empty.
                    selectedLocations.apply {
                        clear()
                        addAll(locationSuggestions)
                    }
                    locationSuggestions.clear()
                    // Map coordinates are dropped only when at least one location was committed.
                    // An empty selection keeps the earlier mapSearchCoords.
                    if(selectedLocations.isNotEmpty()) mapSearchCoords = null
                }
                // impl.view is this activity, so this closes the screen after the commit.
                view.finish()
            }

        // toList() iterates over a copy, so removeSuggestion can change selectedItems while the
        // loop runs.
        disposables.add(
            binding.resetLocationButton.throttleClicks()
                .subscribe {
                    // Drops every chip and its pending suggestion, as each chip's own remove does.
                    binding.autocompleteView.selectedItems.toList().forEach(binding.autocompleteView::removeSuggestion)
                }
        )

        // Retry on the error view. The filter ignores clicks unless the loading view is in its
        // error state.
        val errorView = binding.loadingStateView.findViewById<View>(R.id.error_view)
        disposables.add(
            errorView.throttleClicks().filter {
                binding.loadingStateView.isErrorState()
            }.subscribe {
                val impl = presenter as SPCreateSearchLocationPresenterImpl
                // Areas already cached in DaftSingleton are shown right away. Only an empty cache
                // shows the loading state and fetches again.
                if (DaftSingleton.getInstance().entries.isNotEmpty()) {
                    val areas = DaftSingleton.getInstance().entries as List<Area>
                    impl.showAllAreas(areas)
                } else {
                    (impl.view as LocationFilterActivity).setScreenState(ScreenState.Loading)
                    impl.fetchAllAreas()
                }
            }
        )

        // The toolbar gets the status bar height as top padding, and the gradient view is resized
        // to that same height so it sits behind the status bar.
        toolbar = findViewById(R.id.toolbar_actionbar)
        Utils.addStatusBarHeight(this, toolbar)
        val statusBarHeight = Utils.getStatusBarHeight(this)
        toolbar.setPadding(0, statusBarHeight, 0, 0)
        val gradient = findViewById<View>(R.id.gradient)
        gradient?.layoutParams = FrameLayout.LayoutParams(-1, statusBarHeight)
        setSupportActionBar(toolbar)
        // Enables the up arrow, which onOptionsItemSelected handles as android.R.id.home.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.location)
        }

        val layoutManager = LinearLayoutManager(this)
        binding.customLocationContainerRecyclerView.layoutManager = layoutManager
        // The adapter starts with null items. resetCustomLocationSelection refers back to it
        // through activity-side calls.
        customLocationAdapter = CustomLocationAdapter().apply {
            items = null
            activity = this@LocationFilterActivity
        }

        binding.customLocationContainerRecyclerView.adapter = customLocationAdapter
        // Nested scrolling is turned off so this list scrolls with its enclosing container and not
        // on its own.
        ViewCompat.setNestedScrollingEnabled(binding.customLocationContainerRecyclerView, false)

        // Swipe-to-delete for custom location rows. A swiped row's adapter position is passed to
        // the presenter's customLocationSwipe.
        val callback = object : DaftItemTouchHelperCallback() {
            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder) {
                val adapterPosition = viewHolder.adapterPosition
                (presenter as SPCreateSearchLocationPresenterImpl).customLocationSwipe(adapterPosition)
            }

            init {
                backgroundColor = -1
                // ItemTouchHelper.END
                swipeDirection = 32
            }

            // Initializer blocks run in declaration order, so this one runs after the colour and
            // direction are set. deleteIcon has to be decoded before iconHeight reads its height.
            init {
                backgroundPaint = Paint()
                backgroundPaint.color = ContextCompat.getColor(this@LocationFilterActivity, R.color.daft_red)

                deleteIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_delete)
                iconMargin =
                    resources.getDimensionPixelSize(R.dimen.daft_details_margin_left_right)
                iconHeight = deleteIcon.height
            }
        }
        // Attaching the helper is what turns swipe gestures on for the custom location list.
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.customLocationContainerRecyclerView)

        val nearbyDrawable =
            VectorDrawableCompat.create(resources, R.drawable.ic_nearby, theme)
        val addDrawable = VectorDrawableCompat.create(resources, R.drawable.ic_add_grey, theme)
        // The current location and add custom location rows get their start icons.
        binding.currentLocationTextView.setCompoundDrawablesWithIntrinsicBounds(nearbyDrawable, null, null, null)
        binding.customLocationTextView.setCompoundDrawablesWithIntrinsicBounds(addDrawable, null, null, null)

        val impl = presenter as SPCreateSearchLocationPresenterImpl
        // The section decides the list mode. Student sections list colleges, and the rest list
        // cities and counties.
        val isStudent = impl.searchManager.isStudentSection()
        // Row clicks in the list go to cityCountyClicked.
        cityCountyAdapter = CityCountyAdapter(
            ::cityCountyClicked,
            isStudent
        )
        val llm = LinearLayoutManagerWrapper(this)
        binding.cityCountyList.layoutManager = llm
        binding.cityCountyList.adapter = cityCountyAdapter
        // Same nested scrolling setting as the custom location list, so both lists scroll with the
        // page.
        ViewCompat.setNestedScrollingEnabled(binding.cityCountyList, false)

        // init data
        if (DaftSingleton.getInstance().classifiedAreas == null) {
            (impl.view as LocationFilterActivity).setScreenState(ScreenState.Loading)
            // With nothing cached in classifiedAreas the screen shows Loading and the presenter
            // fetches. Cached areas are shown right away, with no loading state.
            impl.getClassifiedAreas()
        } else {
            val areas = DaftSingleton.getInstance().classifiedAreas
            impl.showClassifiedAreas(areas)
        }

        // The remote config string must parse as an integer. It is stored in sortOrderId, and
        // cityCountyClicked reads that value as the student selection limit.
        val limit = Integer.parseInt(remoteConfigHelper.remoteConfig.getString("search_location_limit"))
        impl.searchManager.sortOrderId = limit
        // Pads the root by the system bar's bottom inset and returns the insets unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = systemBars.bottom)
            insets
        }
    }

    /**
     * Handles a tap on a row of the city/county or college list. Student sections add the college
     * as a chip, subject to the limit, and remove its row from the list. Other sections store the
     * tapped area and open the sub-area picker fragment, so the chip is added from there.
     */
    private fun cityCountyClicked(suggestion: AutoCompleteLocationSuggestion) {
        // Counts chips already shown, not the searchManager's committed locations.
        val size = binding.autocompleteView.selectedItems.size
        val impl = presenter as SPCreateSearchLocationPresenterImpl
        val searchManager = impl.searchManager
        val view = impl.view
        if (searchManager.isStudentSection()) {
            val limit = searchManager.sortOrderId
            // A null limit means no cap. Reaching the limit blocks: with a limit of 3 and 3 or more
            // chips selected, the max dialog shows instead of adding another.
            if (limit == null || size < limit) {
                val activity = view as LocationFilterActivity
                activity.cityCountyAdapter?.let { adapter ->
                    val position = suggestion.position
                    // A null or -1 position skips removing the row, but the suggestion is still
                    // selected below.
                    if (position != null && position != -1) {
                        // drop the clicked college from the list with an animated diff
                        val list = ArrayList<CityCountyLocationObject>()
                        list.addAll(adapter.items)
                        list.removeAt(suggestion.position!!)
                        // The diff compares the adapter's current items with the shortened copy
                        // before items is replaced, so the adapter animates a single removal.
                        DiffUtil.calculateDiff(CollegeUniversityDiffCallback(adapter.items, list)).dispatchUpdatesTo(adapter)
                        adapter.items = list
                    }
                }
                impl.onSuggestionSelected(suggestion)
            } else {
                // The dialog shows the limit value itself. For example, with a limit of 3 the
                // message is formatted with 3.
                searchManager.sortOrderId?.let {
                    (view as LocationFilterActivity).showMaxLocationsDialog(it)
                }
            }
        } else {
            // The !! throws if the suggestion carries no location. The sub-area fragment later
            // reports back through setSubAreaSelections on this activity.
            searchManager.selectedArea = suggestion.location!!
            val activity = view as LocationFilterActivity
            val fragment = AutoCompleteSubAreasFragment()
            fragment.show(activity.supportFragmentManager, fragment.tag)
            fragment.locationActivity = activity
        }
    }

    /**
     * Called as the user types in the search box. Offline, no request is made: a snackbar offers
     * the wireless settings screen and the autocomplete spinner is hidden. Online, the term is
     * saved as lastQuery and routed to college or city/county suggestions by section.
     */
    fun onSearchTextChanged(searchTerm: String) {
        if(!DaftConnectivity.isNetworkConnected(this)){
            showSnackbar(
                binding.coordinatorRootLayout,
                this.getString(R.string.user_offline),
                R.string.action_settings,
                {
                    this.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            },
                null)
            binding.autocompleteView.findViewById<View>(R.id.autocomplete_progress).setVisible(false)
        } else{
            val impl = presenter as SPCreateSearchLocationPresenterImpl
            impl.lastQuery = searchTerm
            if (impl.searchManager.isStudentSection()) {
                impl.getCollegeAutoCompleteSuggestions(searchTerm)
            } else {
                impl.getCityCountyAutoCompleteSuggestions(searchTerm)
            }
        }
    }

    /**
     * Leaving by back drops the pending and recent suggestions, so chips that were never confirmed
     * are not left in searchManager. The home button does the same.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        (presenter as SPCreateSearchLocationPresenterImpl).apply {
            searchManager.locationSuggestions.clear()
            searchManager.recentSuggestions.clear()
            (view as LocationFilterActivity).finish()
        }
    }

    /**
     * Disposes the presenter's subscriptions, cancels its load job if one exists, then disposes
     * this activity's click subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        val impl = presenter as SPCreateSearchLocationPresenterImpl
        impl.disposables.dispose()
        impl.loadJob?.cancel()
        disposables.dispose()
    }

    /**
     * Restores the screen from searchManager each time it comes to the front, including after
     * returning from the custom location screen.
     */
    public override fun onResume() {
        super.onResume()

        (presenter as SPCreateSearchLocationPresenterImpl).apply {
            val searchHint = if (searchManager.isStudentSection()) R.string.college_hint else R.string.location_search_hint
            binding.autocompleteView.setHintText(getString(searchHint))
            // The action buttons show only when the presenter's hasChanged reports a change.
            setActionButtonsVisible(hasChanged())
            val addCustomLocationLabelEnabled = when (searchManager.section) {
                // Student sections hide the add custom location row.
                Section.STUDENT_TO_RENT, Section.STUDENT_TO_SHARE -> false
                else -> true
            }
            binding.customLocationFields.setVisible(addCustomLocationLabelEnabled)
            when (permissionRequested) {
                // A pending current location request resets the search header. With no pending
                // request, this does nothing.
                true -> resetSearchHeader()
                false -> {}
            }
            // Pending custom locations are shown as they are only while the
            // "FETCHED_LEGACY_CUSTOM_LOCATIONS" preference is false; otherwise the local list is
            // reloaded.
            if (searchManager.hasSavedFilters() &&
                !PreferenceManager.getDefaultSharedPreferences(this@LocationFilterActivity)
                    .getBoolean("FETCHED_LEGACY_CUSTOM_LOCATIONS", false)
            ) {
                refreshCustomLocations()
            } else {
                handleCustomLocations()
            }
            val uniqueSuggestions =
                searchManager.getUniqueSuggestions() as ArrayList<AutoCompleteLocationSuggestion>
            // When a saved search was applied, every chip is removed and the nearby row is reset.
            // Otherwise the chips are rebuilt from the unique suggestions.
            if (searchManager.savedSearchApplied) {
                val autocompleteView = binding.autocompleteView.presenter.view
                autocompleteView.selectedItems.clear()
                autocompleteView.findViewById<LinearLayout>(R.id.selected_location_container).removeAllViews()
                resetNearbySelection()
                permissionRequested = false
            } else if (uniqueSuggestions.isNotEmpty()) {
                // Chips are rebuilt only when none are shown, so resuming over an existing chip
                // set does not add the same chips twice.
                if (binding.autocompleteView.selectedItems.isEmpty()) {
                    binding.autocompleteView.selectedItems.addAll(uniqueSuggestions)
                    val autocompleteView = binding.autocompleteView.presenter.view
                    for (suggestion in uniqueSuggestions) {
                        // Each suggestion gets a SelectedSuggestionView, added to the same
                        // container the reset and sub-area paths clear.
                        val suggestionView = SelectedSuggestionView(autocompleteView.context, autocompleteView)
                        suggestionView.setAutoCompleteSuggestion(suggestion)
                        autocompleteView.findViewById<LinearLayout>(R.id.selected_location_container)
                            .addView(suggestionView)
                    }
                    // With at least one chip this calls updateSelectedState(true), which clears
                    // any custom, nearby and map selection.
                    autocompleteView.autoCompleteViewListener?.let {
                        (it as LocationFilterActivity).updateSelectedState(autocompleteView.selectedItems.isNotEmpty())
                    }
                }
                // Bottom padding is applied whenever unique suggestions exist, even if the chips
                // were already shown.
                setBottomPadding(true)
            }
        }
        // The screen view is tracked on every resume, not only on the first one.
        trackScreen(this, "Location Search")
    }

    fun setActionButtonsVisible(visible: Boolean) {
        binding.searchButtonLayout.setVisible(visible)
    }

    fun setScreenState(state: ScreenState) {
        binding.loadingStateView.state = state
    }

    /**
     * Chips and the other location kinds are mutually exclusive. Selecting a chip clears the
     * custom location, the user location, the nearby flag and the map coordinates. The bottom
     * padding stays on while chips are selected or areaTitles is non-empty.
     */
    fun updateSelectedState(selected: Boolean) {
        (presenter as SPCreateSearchLocationPresenterImpl).let {
            val show =
                selected || it.searchManager.areaTitles.isNotEmpty()
            (it.view as LocationFilterActivity).setBottomPadding(show)
            if (selected) {
                it.view.resetCustomLocationSelection()
                it.searchManager.apply {
                    customLocation = null
                    userLocation = null
                    nearby = false
                    mapSearchCoords = null
                }
                it.view.resetNearbySelection()
            }
        }
    }

    /**
     * Puts the current location row back to its unselected font, colour and hidden indicator.
     */
    fun resetNearbySelection() {
        binding.currentLocationTextView.typeface = Typeface.DEFAULT
        binding.currentLocationTextView.setTextColor(ContextCompat.getColor(binding.currentLocationTextView.context, R.color.nearby_unselected_color))
        binding.currentLocationSelectedIndicatorImageView.setVisible(false)
    }

    /**
     * Adapter positions start at 0, so -1 matches no row. notifyDataSetChanged then redraws every
     * row without a highlight.
     */
    fun resetCustomLocationSelection() {
        customLocationAdapter.apply {
            selectedPosition = -1
            notifyDataSetChanged()
        }
    }

    /**
     * The city/county list gets a bottom padding from resources only while apply is true, and 0
     * otherwise.
     */
    fun setBottomPadding(apply: Boolean) {
        val bottomPadding = if (apply) {
            resources.getDimension(R.dimen.city_county_padding_bottom_apply_visible).toInt()
        } else {
            0
        }
        binding.cityCountyList.setPadding(0, 0, 0, bottomPadding)
    }

    /**
     * The limit is formatted into the message resource, and the single button only dismisses the
     * dialog.
     */
    fun showMaxLocationsDialog(limit: Int) {
        val dialog = MaxLocationDialog(this, R.style.daft_alert_dialog_style)
        val message = String.format(
            getString(R.string.max_locations_added_dialog_message),
            limit
        )
        dialog.setTitle(R.string.max_locations_added_dialog_title)
        dialog.setMessage(message)
        dialog.setPositiveButton(R.string.archived_ad_dialog_ok) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        dialog.show()
    }

    /**
     * Replaces the chips with the given sub-areas. Each one goes through the presenter's
     * onSuggestionSelected, and the selected state is refreshed after each addition. An empty list
     * leaves no chips and never calls updateSelectedState.
     */
    fun setSubAreaSelections(subAreaAutoCompleteSuggestions: ArrayList<AutoCompleteLocationSuggestion>) {
        val autocompleteView = binding.autocompleteView.presenter.view
        autocompleteView.selectedItems.clear()
        autocompleteView.findViewById<LinearLayout>(R.id.selected_location_container).removeAllViews()
        for (selectedSubLocation in subAreaAutoCompleteSuggestions) {
            autocompleteView.autoCompleteViewListener?.let {
                ((it as LocationFilterActivity).presenter as SPCreateSearchLocationPresenterImpl)
                    .onSuggestionSelected(selectedSubLocation)
            }
            autocompleteView.autoCompleteViewListener?.let {
                (it as LocationFilterActivity).updateSelectedState(autocompleteView.selectedItems.isNotEmpty())
            }
        }
    }

    /**
     * Request code 12 is matched in onActivityResult. The new screen slides in from the left while
     * this one holds.
     */
    fun onAddCustomLocationClicked(v: View) {
        startActivityForResult(
            Intent(
                this,
                SPAddCustomLocationActivity::class.java
            ), 12
        )
        overridePendingTransition(R.anim.switch_activity_left_in, R.anim.hold)
    }

    /**
     * The presenter's refreshLocationState decides the next step for the current location request.
     */
    fun onNearbyClicked(v: View) {
        (presenter as SPCreateSearchLocationPresenterImpl).refreshLocationState()
    }

    /**
     * Up navigation clears the pending and recent suggestions and finishes, the same as back, then
     * still passes the item to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            (presenter as SPCreateSearchLocationPresenterImpl).apply {
                searchManager.locationSuggestions.clear()
                searchManager.recentSuggestions.clear()
                (view as LocationFilterActivity).finish()
            }
            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The result code and data are not read. A pending current location request refetches nearby
     * areas. The action buttons follow savedSearchApplied, and an applied custom location is
     * copied to selectedCustomLocation for confirm to use.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 12: request code used when opening SPAddCustomLocationActivity
        if (requestCode == 12) {
            val impl = presenter as SPCreateSearchLocationPresenterImpl
            when (impl.permissionRequested) {
                true -> impl.getNearbyAreas()
                false -> {}
            }
            impl.searchManager.apply {
                (impl.view as LocationFilterActivity).setActionButtonsVisible(savedSearchApplied)
                if (savedSearchApplied) {
                    impl.selectedCustomLocation = customLocation
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every request code is passed to the permission controller first. Nearby areas are fetched
     * only when the first grant result is PERMISSION_GRANTED. An empty result array does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val impl = presenter as SPCreateSearchLocationPresenterImpl
        (impl.permissionController as DaftPermissionController).handlePermissionResult(requestCode, grantResults)
        when {
            grantResults.isNotEmpty() -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    impl.getNearbyAreas()
                }
            }
        }
    }

    /**
     * Replaces the list's contents with an animated update.
     */
    fun updateCityCountyList(list: java.util.ArrayList<CityCountyLocationObject>) {
        cityCountyAdapter?.run {
            // calculateDiff runs synchronously on the current items before they are cleared. If
            // the clear came first, the callback would compare against an empty list.
            val diffResult = DiffUtil.calculateDiff(CollegeUniversityDiffCallback(items, list))
            items.clear()
            items.addAll(list)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    /**
     * A OneButtonDialog shown with the theme passed in. showMaxLocationsDialog passes
     * daft_alert_dialog_style.
     */
    inner class MaxLocationDialog(context: Context?, @StyleRes theme: Int) : OneButtonDialog(context, theme)

    companion object {
        const val INDEX = 0
    }
}
