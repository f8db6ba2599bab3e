/*
 * Empty marker interface; the presenter casts it to SearchResultsFilterModalActivity to reach its
 * fragments.
 */
package com.tornemex.ie.ui.search.create.main.searchresultsfilter.interfaces

public interface SearchResultsFilterModalView
