/*
 * Empty marker interface; the activity casts it to SearchResultsFilterModalPresenterImpl to call
 * closeAndApply.
 */
package com.tornemex.ie.ui.search.create.main.searchresultsfilter.interfaces

public interface SearchResultsFilterModalPresenter
