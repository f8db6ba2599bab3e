/*
 * Declares search endpoints that return RxJava Single values instead of using suspend functions.
 * They cover filter definitions per section, the areas within an area, the autocomplete area list,
 * and the listings search. Each request runs only when its Single is subscribed. It emits one
 * parsed result, or an error on a failed status or network failure.
 */
package com.tornemex.ie.network.api

import com.tornemex.ie.network.models.search.Area
import com.tornemex.ie.network.models.search.SearchResponse
import com.tornemex.ie.network.models.search.filters.FilterResponse
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SearchApi {
    @GET(FILTERS_FOR_SECTION)
    fun getFiltersForSection(
        @Path("section_name") sectionName: String
    ): Single<FilterResponse>

    @GET(SUB_AREA_SEARCH)
    fun getSubAreasForLocation(
        @Path("id") id: Int
    ): Single<List<Area>>

    @GET(AUTOCOMPLETE_AREAS)
    fun getAutoCompleteAreas(): Single<List<Area>>

    /**
     * Uses POST so the whole SearchParametersBody travels as the request body rather than as query
     * parameters.
     */
    @POST(PERFORM_SEARCH)
    fun performSearch(
        @Body body: SearchParametersBody
    ): Single<SearchResponse>

    companion object {
        const val FILTERS_FOR_SECTION = "v3/filters/search/{section_name}"
        const val PERFORM_SEARCH = "v1/listings"
        const val SUB_AREA_SEARCH = "v1/area/{id}/within"
        const val AUTOCOMPLETE_AREAS = "v1/filters/autocomplete/areas"
    }
}
