/*
 * View contract with one operation, which asks the implementer to show a loading indicator.
 */
package com.tornemex.ie.ui.favourites.searches.interfaces;

public interface SavedSearchView {
    void displayLoadingIndicator();
}
