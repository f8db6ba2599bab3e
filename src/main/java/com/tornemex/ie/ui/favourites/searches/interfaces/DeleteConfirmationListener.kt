/*
 * Callback taking the list position of an item whose deletion has been confirmed.
 */
package com.tornemex.ie.ui.favourites.searches.interfaces

interface DeleteConfirmationListener {

    fun onConfirmDelete(position: Int)

}
