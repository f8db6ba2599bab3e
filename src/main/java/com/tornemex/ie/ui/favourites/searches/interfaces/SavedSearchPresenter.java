/*
 * Declares no methods, so implementing it requires nothing from a class.
 */
package com.tornemex.ie.ui.favourites.searches.interfaces;

public interface SavedSearchPresenter {
}
