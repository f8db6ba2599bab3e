/*
 * One unit within a new-home listing; only propertyType and id lack defaults, so every caller must
 * supply them.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.tornemex.ie.network.models.ad.daft.Ber
import ie.bravaza.dschapi.models.ad.media.Media

data class NewHomeUnit(
  val daftShortcode: String? = null,
  val price: String = "",
  val numBedrooms: String? = null,
  val propertyType: String,
  val seoFriendlyPath: String? = null,
  val id: Int,
  val media: Media? = null,
  val ber: Ber? = null
)
