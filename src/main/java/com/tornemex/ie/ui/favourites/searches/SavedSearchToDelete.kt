/*
 * Pairs a saved search listing with its list position, for a deletion.
 */
package com.tornemex.ie.ui.favourites.searches

import com.tornemex.ie.network.models.myaccount.SavedSearchListing

data class SavedSearchToDelete(val position: Int, val savedSearch: SavedSearchListing)
