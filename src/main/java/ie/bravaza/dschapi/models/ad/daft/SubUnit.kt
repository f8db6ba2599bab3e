/*
 * Holds one sub-unit of a listing as a value object. Only propertyType and id must be supplied;
 * price defaults to an empty string and every other field defaults to null.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.tornemex.ie.network.models.ad.daft.Ber
import ie.bravaza.dschapi.models.ad.media.Media

data class SubUnit(
  val daftShortcode: String? = null,
  val price: String = "",
  val numBedrooms: String? = null,
  val numBathrooms: String? = null,
  val bathroomType: String? = null,
  val propertyType: String,
  val category: String? = null,
  val seoFriendlyPath: String? = null,
  val id: Int,
  val media: Media? = null,
  val ber: Ber? = null,
  val openViewings: OpenViewingsOverview? = null,
)
