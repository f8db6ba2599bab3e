/*
 * Holds a saved search with every property open and mutable: a Long id and name, a mutable filter
 * list, request body, location, sort, radius, and two maps from Int keys to Boolean flags.
 */
package com.tornemex.ie.model

import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.network.models.search.SortBy
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.tornemex.ie.ui.search.create.main.DaftBaseFilter

open class SPSavedSearch(
    open var savedSearchId: Long,
    open var name: String,
    open var searchFilters: MutableList<DaftBaseFilter>,
    open var searchParamsBody: SearchParametersBody,
    open var savedSearchLocation: SPSavedSearchLocation,
    open var sort: SortBy,
    open var radius: SPRadius,
    open var hiddenFilterMapping: HashMap<Int, Boolean>,
    open var isCheckedMapping: HashMap<Int, Boolean>
)
