/*
 * Shows the search filter screen: it inflates a layout, gets a SearchViewModel scoped to itself,
 * and, when a presenter was injected, places a new SPSearchFilterFragment into the
 * search_fragment_recycler_view container. Each resume logs a SearchFiltersScreen view through the
 * view model. Visibility hints are passed on to the stored child fragment.
 */
package com.tornemex.ie.ui.search.create.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.tornemex.ie.R
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterFragment
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SearchFragment : DaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: SearchViewModel

    @Inject
    @JvmField
    var presenter: SearchPresenterImpl? = null

    var searchFilterFragment: SPSearchFilterFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fragment contributes no options menu items.
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_search_master, container, false)


    override fun onResume() {
        super.onResume()
        // Relies on viewModel, which is assigned in onViewCreated; that callback runs before
        // onResume in the fragment lifecycle.
        val params = viewModel.screenViewEventParamsMapper.createParams()
        val eventType = LogScreenViewEventsUseCase.ScreenViewEventType.SearchFiltersScreen
        viewModel.logScreenViewEventsUseCase.logScreenView(params, "SearchFragment", eventType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)

        presenter?.let { presenter ->

            // Search filter fragment
            val reuseBundle = Bundle()
            reuseBundle.putBoolean("EXTRA_REUSE_QUERY", false)

            val filterBundle = Bundle()
            // The child receives EXTRA_IS_REFINING as false, stored as a Serializable.
            filterBundle.putSerializable("EXTRA_IS_REFINING", false)

            val searchFilter = SPSearchFilterFragment().apply {
                arguments = filterBundle
            }

            // The child is stored on, and added through, the presenter's searchFragment rather
            // than this instance directly. That is how setUserVisibleHint reaches it there.
            // replace swaps out any fragment already in the container.
            presenter.searchFragment.searchFilterFragment = searchFilter
            presenter.searchFragment.apply {
                childFragmentManager.beginTransaction().replace(R.id.search_fragment_recycler_view, searchFilter, null).commit()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Only becoming visible is passed on; hiding is not forwarded.
        if (isVisibleToUser) {
            searchFilterFragment?.setUserVisibleHint(true)
        }
    }
}
