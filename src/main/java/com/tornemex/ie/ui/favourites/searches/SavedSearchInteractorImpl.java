/*
 * Holds one public, non-final repository reference that any code may assign.
 */
package com.tornemex.ie.ui.favourites.searches;

import com.tornemex.ie.api.singleplatform.SPRepository;

public class SavedSearchInteractorImpl {

    public SPRepository repository;
}
