/*
 * Declares the one action the filter screen forwards to its presenter.
 */
package com.tornemex.ie.ui.search.create.main.spsearchfilter

interface SPSearchFilterPresenter {
    fun onMoreFiltersClicked()
}
