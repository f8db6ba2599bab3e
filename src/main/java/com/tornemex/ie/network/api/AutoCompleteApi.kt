/*
 * Offers location suggestions. General and college autocomplete both post an
 * AutocompleteRequestBody and get back Area lists, and classified areas come back in one response.
 */
package com.tornemex.ie.network.api

import com.tornemex.ie.network.models.search.Area
import com.tornemex.ie.network.models.search.AutocompleteRequestBody
import com.tornemex.ie.network.models.search.ClassifiedAreasResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AutoCompleteApi {

    companion object {
        const val FILTERED_AUTOCOMPLETE = "v1/autocomplete"
        const val FILTERED_AUTOCOMPLETE_COLLEGES = "v1/autocomplete/colleges"
        const val CLASSIFIED_AREAS = "v1/location/classifiedAreas"
    }

    /**
     * The general lookup is an RxJava Single. The college and classified-area calls are suspend
     * functions, so callers need a coroutine.
     */
    @POST(FILTERED_AUTOCOMPLETE)
    fun getFilteredAutoCompleteSuggestions(@Body autocompleteRequest: AutocompleteRequestBody): Single<List<Area>>

    @POST(FILTERED_AUTOCOMPLETE_COLLEGES)
    suspend fun getFilteredAutoCompleteCollegeSuggestions(@Body autocompleteRequest: AutocompleteRequestBody): List<Area>

    @GET(CLASSIFIED_AREAS)
    suspend fun getClassifiedAreas(): ClassifiedAreasResponse

}
