/*
 * Carries search parameters, a title and channels; notification frequency defaults to "NONE" when
 * omitted but may still be null.
 */
package ie.bravaza.dschapi.models.myaccount

import ie.bravaza.dschapi.models.search.parameters.SearchParametersBody

data class SavedSearchParamsBody(
    val notificationFrequency: String? = "NONE",
    val searchRequest: SearchParametersBody,
    val title: String,
    val channels: List<String>,
)
