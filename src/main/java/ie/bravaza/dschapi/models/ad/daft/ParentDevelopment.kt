/*
 * Development reference in which only id is required; every other field, including the image,
 * defaults to null.
 */
package ie.bravaza.dschapi.models.ad.daft

import ie.bravaza.dschapi.models.ad.media.Image

data class ParentDevelopment(
    val id: Int,
    val numBedrooms: String? = null,
    val daftShortcode: String? = null,
    val title: String? = null,
    val seoFriendlyPath: String? = null,
    val image: Image? = null
)
