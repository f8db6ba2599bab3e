package com.tornemex.ie.ui.search.create.main.searchresultsfilter

import com.tornemex.ie.R
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.ui.search.create.main.searchresultsfilter.interfaces.SearchResultsFilterModalPresenter
import com.tornemex.ie.ui.search.create.main.searchresultsfilter.interfaces.SearchResultsFilterModalView
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterFragment
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterPresenterImpl

/**
 * Presenter for the modal. The searchManager argument is not kept as a property.
 */
public class SearchResultsFilterModalPresenterImpl constructor(
    private val view: SearchResultsFilterModalView,
    searchManager: SearchManager
) : SearchResultsFilterModalPresenter {

    /**
     * Throws unless the view is the activity and the container holds an SPSearchFilterFragment
     * with an SPSearchFilterPresenterImpl.
     */
    fun closeAndApply() {
        val searchFilterFragment = (view as SearchResultsFilterModalActivity).supportFragmentManager.findFragmentById(
            R.id.search_filter_container
        ) as SPSearchFilterFragment
        val presenter = searchFilterFragment.presenter as SPSearchFilterPresenterImpl
        val parentSearchManager = presenter.searchManagerBackup
        // With no parent manager, the fragment's current state is kept and the screen still
        // closes.
        if (parentSearchManager != null)
            presenter.searchManager.copyFrom(parentSearchManager)
        view.finish()
    }

}
