package com.tornemex.ie.ui.search.create.main.searchresultsfilter

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftDaggerActivity
import com.tornemex.ie.ui.search.create.main.searchresultsfilter.interfaces.SearchResultsFilterModalPresenter
import com.tornemex.ie.ui.search.create.main.searchresultsfilter.interfaces.SearchResultsFilterModalView
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterFragment
import javax.inject.Inject

/**
 * Modal that hosts SPSearchFilterFragment in refining mode. Leaving by back or up runs
 * closeAndApply, which applies the edits (the results screen refreshes) and finishes.
 */
public class SearchResultsFilterModalActivity : DaftDaggerActivity(), SearchResultsFilterModalView {

    @Inject
    lateinit var presenter: SearchResultsFilterModalPresenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_filter_modal)

        toolbar = findViewById(R.id.toolbar_actionbar)
        setupToolbar(R.string.filter)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val singlePlatformSearchFilterFragment = SPSearchFilterFragment()
        val arguments = Bundle()
        // Stored as a Serializable Boolean under "EXTRA_IS_REFINING". A new fragment is built each
        // time onCreate runs.
        arguments.putSerializable("EXTRA_IS_REFINING", true)
        singlePlatformSearchFilterFragment.arguments = arguments

        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.search_filter_container, singlePlatformSearchFilterFragment, null)
            transaction.commit()
        }

        // Keeps the content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * Returns true without inflating anything, so the menu is shown but holds no items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up applies the edits first, then falls through to default handling.
        if (item.itemId == android.R.id.home) {
            (presenter as SearchResultsFilterModalPresenterImpl).closeAndApply()
            return super.onOptionsItemSelected(item)
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The cast throws unless the injected presenter is SearchResultsFilterModalPresenterImpl.
     */
    override fun onBackPressed() {
        // Applied first: the result set after finishing would not reach the results screen.
        (presenter as SearchResultsFilterModalPresenterImpl).closeAndApply()
        super.onBackPressed()
    }

}
