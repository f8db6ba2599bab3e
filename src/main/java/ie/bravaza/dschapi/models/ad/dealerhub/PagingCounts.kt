/*
 * Holds five optional, mutable integer counts for paging, each null unless set, serialized with
 * Moshi.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagingCounts(
  var displayValue: Int? = null,
  var privateCount: Int? = null,
  var total: Int? = null,
  var tradeCount: Int? = null,
  var nextStart: Int? = null,
)
