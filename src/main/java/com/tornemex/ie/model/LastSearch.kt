/*
 * Holds a recent search with every property open and mutable: its id and name, filter list,
 * request body, location, radius and sort, plus two maps from Int keys to Boolean flags.
 */
package com.tornemex.ie.model

import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.network.models.search.SortBy
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.tornemex.ie.ui.search.create.main.DaftBaseFilter

open class LastSearch(
    open var lastSearchId: Int,
    open var name: String,
    open var searchFilters: List<DaftBaseFilter>,
    open var searchParamsBody: SearchParametersBody,
    open var savedSearchLocation: SPSavedSearchLocation,
    open var hiddenFilterMapping: HashMap<Int, Boolean>,
    open var isCheckedMapping: HashMap<Int, Boolean>,
    open var radius: SPRadius,
    open var sortBy: SortBy
)
