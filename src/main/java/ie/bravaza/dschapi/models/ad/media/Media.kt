/*
 * Groups lists of images, videos, virtual tours and brochures with a count and three flags. The
 * JsonClass annotation makes Moshi use MediaJsonAdapter.
 */
package ie.bravaza.dschapi.models.ad.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Media(
    val images: List<Image> = emptyList(),
    val videos: List<MediaUrl> = emptyList(),
    val virtualTour: List<VirtualTour> = emptyList(),
    val brochure: List<MediaUrl> = emptyList(),
    val totalImages: Int?,
    val hasVideo: Boolean?,
    val hasVirtualTour: Boolean?,
    val hasBrochure: Boolean?
)
