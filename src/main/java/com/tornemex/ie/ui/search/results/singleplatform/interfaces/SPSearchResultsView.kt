/*
 * Empty marker interface; it declares no members for implementers.
 */
package com.tornemex.ie.ui.search.results.singleplatform.interfaces

interface SPSearchResultsView
