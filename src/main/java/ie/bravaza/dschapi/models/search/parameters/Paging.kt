/*
 * Page request: starting offset from, and page size defaulting to
 * ApiConstants.DEFAULT_RESULTS_PER_PAGE.
 */
package ie.bravaza.dschapi.models.search.parameters

import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.ApiConstants

@JsonClass(generateAdapter = true)
data class Paging(val from: Int = 0, val pageSize: Int = ApiConstants.DEFAULT_RESULTS_PER_PAGE)
