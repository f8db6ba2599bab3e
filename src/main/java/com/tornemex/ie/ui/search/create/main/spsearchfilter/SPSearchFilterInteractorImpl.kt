/*
 * Defines how the create-search screen gets a section's filters, and implements it with one
 * repository request per call.
 */
package com.tornemex.ie.ui.search.create.main.spsearchfilter

import android.content.Context
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.data.repository.LastSearchRepository
import com.tornemex.ie.model.Section
import com.tornemex.ie.network.models.search.filters.FilterResponse
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import io.reactivex.rxjava3.core.Single

/**
 * Returns a Single, so the caller chooses the schedulers it runs and is observed on.
 */
interface SPSearchFilterInteractor {
    fun getFilters(section: Section): Single<FilterResponse>
}

/** Fetches the filters of a section; the screen reads the context and the last-search store from here. */
class SPSearchFilterInteractorImpl(
    val repository: SPRepository,
    val lastSearchRepository: LastSearchRepository,
    val context: Context?,
    val loginManager: DaftLoginManager,
) : SPSearchFilterInteractor {
    /**
     * The repository gets the section's stringValue, not its enum name, so the key sent can differ
     * from Section.name.
     */
    override fun getFilters(section: Section): Single<FilterResponse> = repository.getFilters(section.stringValue)
}
