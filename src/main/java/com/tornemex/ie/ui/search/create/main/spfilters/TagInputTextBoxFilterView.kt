/*
 * Shows a tag-input filter as a labelled row that reacts to throttled clicks through
 * FilterClickConsumer. Only a filter named location does anything: the click puts the filter into
 * the presenter's search manager, opens LocationFilterActivity from the presenter's fragment, and
 * seeds the manager's location suggestions with the locations already selected. Clicks on any
 * other filter name are ignored.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornemex.ie.R
import com.tornemex.ie.network.models.search.filters.BaseFilter
import com.tornemex.ie.network.models.search.filters.TagInputTextBoxFilter
import com.tornemex.ie.ui.search.create.location.LocationFilterActivity
import com.tornemex.ie.ui.search.create.main.DaftBaseFilter
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterFragment
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterPresenterImpl
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

@SuppressLint("ViewConstructor")
class TagInputTextBoxFilterView(
    context: Context,
    val filter: TagInputTextBoxFilter,
    private val listener: SPFilterViewListener,
) : ConstraintLayout(context) {

    init {
        val disposables = CompositeDisposable()
        // Reuses the single-select row layout; only its label is set here.
        inflate(context, R.layout.sp_single_select_filter_view, this)
        val text = findViewById<TextView>(R.id.sp_search_filter_label_textview)
        text.text = filter.displayName + context.getString(R.string.colon)
        disposables.add(throttleClicks().subscribe(FilterClickConsumer(this)))
    }

    private class FilterClickConsumer(
        private val view: TagInputTextBoxFilterView,
    ) : Consumer<Unit> {
        override fun accept(t: Unit) {
            view.apply {
                val filter: BaseFilter = filter
                // The row's listener must be an SPSearchFilterFragment and its presenter an
                // SPSearchFilterPresenterImpl, or these casts throw. presenter.view is cast the
                // same way below.
                val search = listener as SPSearchFilterFragment
                val presenter = search.presenter as SPSearchFilterPresenterImpl
                when (filter.name) {
                    "location" -> {
                        val locationFilter = DaftBaseFilter(filter)
                        presenter.searchManager.addOrReplaceFilter(
                            locationFilter,
                        )
                        val filterFragment = presenter.view as SPSearchFilterFragment
                        // This is a plain start with no request code, so no result comes back to
                        // the fragment through onActivityResult.
                        filterFragment.startActivity(
                            Intent(
                                filterFragment.activity,
                                LocationFilterActivity::class.java,
                            ),
                        )
                        // The suggestions list is replaced, not merged: with selected locations A
                        // and B and old suggestions C, it ends as A, B.
                        presenter.searchManager.locationSuggestions.clear()
                        presenter.searchManager.locationSuggestions.addAll(
                            presenter.searchManager.selectedLocations,
                        )
                    }
                }
            }
        }
    }
}
