/*
 * Empty marker interface with no members to implement.
 */
package com.tornemex.ie.ui.search.results.singleplatform.interfaces

interface SPSearchResultsPresenter
