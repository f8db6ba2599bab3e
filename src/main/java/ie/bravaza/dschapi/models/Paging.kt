/*
 * Holds eight required integer paging counters that Moshi decodes from JSON and encodes back.
 */
package ie.bravaza.dschapi.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Paging(
    val totalPages: Int,
    val currentPage: Int,
    val pageSize: Int,
    val nextFrom: Int,
    val previousFrom: Int,
    val displayingFrom: Int,
    val displayingTo: Int,
    val totalResults: Int
)
