/*
 * Registers itself on construction as the fragment's presenter; holds nothing else.
 */
package com.tornemex.ie.ui.search.create.main

class SearchPresenterImpl(val searchFragment: SearchFragment) {

    init {
        searchFragment.presenter = this
    }

}
