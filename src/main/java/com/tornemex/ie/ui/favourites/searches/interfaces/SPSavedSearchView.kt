/*
 * Interface with no body, so implementers need to provide nothing.
 */
package com.tornemex.ie.ui.favourites.searches.interfaces

interface SPSavedSearchView
