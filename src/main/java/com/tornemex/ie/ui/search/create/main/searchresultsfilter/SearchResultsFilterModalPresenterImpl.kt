package com.tornemex.ie.ui.search.create.main.searchresultsfilter

import android.app.Activity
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
        // The edits were made on the shared search manager (its backup holds the state on entry):
        // the request is rebuilt from them and the results screen refreshes.
        presenter.performSearch()
        view.setResult(Activity.RESULT_OK)
        view.finish()
    }

}
