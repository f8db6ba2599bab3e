/*
 * Declares SPSearchResultsAdapterListener, an interface with no members.
 */
package com.tornemex.ie.ui.adapters.searchresults

interface SPSearchResultsAdapterListener
