/*
 * Empty marker interface implemented by the map interactor below.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map

interface SPSearchResultsMapActivityInteractor
