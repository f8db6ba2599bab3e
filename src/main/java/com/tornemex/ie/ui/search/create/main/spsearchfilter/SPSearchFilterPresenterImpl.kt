package com.tornemex.ie.ui.search.create.main.spsearchfilter

import android.content.Context
import com.tornemex.ie.R
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.model.Section
import com.tornemex.ie.network.models.search.SortBy
import com.tornemex.ie.network.models.search.filters.BaseFilter
import com.tornemex.ie.network.models.search.filters.DropDownRangeFilter
import com.tornemex.ie.network.models.search.filters.FilterResponse
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import com.tornemex.ie.network.models.search.filters.ListSingleSelectFilter
import com.tornemex.ie.network.models.search.filters.SingleSelectRangeFilter
import com.tornemex.ie.network.models.search.filters.TagInputTextBoxFilter
import com.tornemex.ie.network.models.search.filters.TextInputFilter
import com.tornemex.ie.ui.search.create.main.DaftFilter
import com.tornemex.ie.ui.search.create.main.DaftMultiSelectFilter
import com.tornemex.ie.ui.search.create.main.DaftRangeFilter
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.ui.search.create.main.getCreateSearchLocationLabel
import ie.bravaza.kotlinextensions.setVisible
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Builds the create-search form: the category filter (filters[0]) picks the section, whose filters are
 * fetched and handed to the view. Filters set away from their default are kept in activeFilters, which
 * decides whether the reset button shows.
 */
class SPSearchFilterPresenterImpl(
    val view: SPSearchFilterView,
    val interactor: SPSearchFilterInteractor,
    val searchManager: SearchManager,
    val analyticsInteractor: AnalyticsInteractor,
    val context: Context,
    val subscribeScheduler: Scheduler,
    val observeScheduler: Scheduler,
) : SPSearchFilterPresenter {

    val disposables = CompositeDisposable()
    val filters = mutableListOf<BaseFilter>()
    val activeFilters = mutableListOf<BaseFilter>()
    var filterLabelMode = false
    var savedSearchMode = false
    var categoryInitialised = false
    var initialSection: Section? = null
    var keywordFilter: TextInputFilter? = null
    var searchManagerBackup: SearchManager? = null
    /** The section whose filters are on screen; null until the first load. */
    private var loadedSection: Section? = null
    /** The filters last shown and their section: shown again for that section with no new request. */
    private var shownFilters: Pair<Section, FilterResponse>? = null
    private var hiddenFiltersShown = false

    fun addFilter(filter: BaseFilter) {
        filters.add(filter)
    }

    fun addActiveFilter(filter: BaseFilter) {
        if (filter !in activeFilters) activeFilters.add(filter)
        updateResetVisibility()
    }

    /** Position of [section] (the current one by default) among the category filter's options. */
    fun categoryValue(section: Section = searchManager.section): Int =
        (filters[0] as ListSingleSelectFilter).values.indexOfFirst { it.value == section.name }.coerceAtLeast(0)

    fun onCategoryFilterSelected(filter: ListSingleSelectFilter, position: Int) {
        categoryInitialised = true
        updateCategory(filter, position)
    }

    /** A new section drops the filters and sort of the old one and loads its own. */
    fun updateCategory(filter: ListSingleSelectFilter, position: Int) {
        val section = Section.valueOf(filter.values[position].value)
        if (section != searchManager.section) {
            searchManager.section = section
            searchManager.filters.clear()
            searchManager.sortBy = SortBy.BEST_MATCH
            activeFilters.clear()
            updateResetVisibility()
        }
        loadFilters()
    }

    fun reselectCategory(section: Section = searchManager.section) {
        loadedSection = null
        onCategoryFilterSelected(filters[0] as ListSingleSelectFilter, categoryValue(section))
    }

    fun loadFilters() {
        val section = searchManager.section
        if (section == loadedSection) return
        loadedSection = section
        shownFilters?.takeIf { it.first == section }?.let { return showFilters(section, it.second) }
        view.setScreenState(ScreenState.Loading)
        disposables.add(
            interactor.getFilters(section)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe({ showFilters(section, it) }, { view.setScreenState(ScreenState.Error) })
        )
    }

    /** An answer for a section no longer chosen is dropped; the rows of the section before go. */
    private fun showFilters(section: Section, response: FilterResponse) {
        if (section != loadedSection) return
        shownFilters = section to response
        view.clearFilterViews()
        filters.subList(1, filters.size).clear()
        response.showByDefault.forEach { addFilterView(it, false) }
        response.hideByDefault?.forEach { addFilterView(it, true) }
        view.moveSortFilter(false)
        view.setSearchWithinVisible(isSearchWithinEnabled())
        view.setScreenState(ScreenState.Success)
    }

    /** Each row shows the pick the search holds for it (the sort is held in sortBy). */
    private fun addFilterView(filter: BaseFilter, instant: Boolean) {
        val selected = searchManager.filters.firstOrNull { it.filter == filter }
        when (filter) {
            is ListSingleSelectFilter -> view.addListSingleSelectFilter(filter,
                if (filter.id == 15002) filter.values.indexOfFirst { it.value == searchManager.sortBy.name } else (selected as? DaftFilter)?.index, instant)
            is ListMultiSelectFilter -> view.addListMultiSelectFilter(filter, (selected as? DaftMultiSelectFilter)?.values.orEmpty().map { it.toInt() }, instant)
            is DropDownRangeFilter -> view.addRangeFilter(filter, selected as? DaftRangeFilter, instant)
            is SingleSelectRangeFilter -> view.addSingleSelectRangeFilter(filter, (selected as? DaftFilter)?.index, instant)
            is TextInputFilter -> {
                if (filter.name == "terms") keywordFilter = filter
                view.addTextInputFilter(filter, searchManager.searchForm.terms, instant)
            }
            is TagInputTextBoxFilter -> view.addTagInputFilter(filter, searchManager.getCreateSearchLocationLabel(context))
            else -> return
        }
        filters.add(filter)
    }

    /** The radius applies to chosen areas only, not to the device location, a custom location or a map area. */
    fun isSearchWithinEnabled(): Boolean =
        searchManager.searchForm.locationFilterItem.items.isNotEmpty() && !searchManager.nearby &&
            searchManager.customLocation == null && searchManager.mapSearchCoords == null

    /** Option 0 is the filter's default, so any other choice counts as active. */
    fun updateFilterSelection(position: Int, filter: BaseFilter) {
        searchManager.filtersChanged = true
        if (position > 0) addActiveFilter(filter) else activeFilters.remove(filter)
        updateResetVisibility()
    }

    fun updateResetVisibility() {
        if (activeFilters.isNotEmpty()) view.showResetButton() else view.hideResetButton()
    }

    fun onFiltersChanged() {
        searchManager.filtersChanged = true
        updateResetVisibility()
    }

    /** Rebuilds the request from the current form, ready for the results screen. */
    fun performSearch() {
        searchManager.buildRequest()
    }

    override fun onMoreFiltersClicked() {
        hiddenFiltersShown = !hiddenFiltersShown
        val binding = (view as SPSearchFilterFragment).binding
        binding.hiddenFilterContainer.setVisible(hiddenFiltersShown)
        binding.moreFiterChevron.setImageResource(if (hiddenFiltersShown) R.drawable.sp_ic_chevron_up else R.drawable.sp_ic_chevron_down)
    }
}
