package com.tornemex.ie.ui.search.results.singleplatform.map

/**
 * Declares no members.
 */
interface SPSearchResultMapView
