package ie.bravaza.dschapi.models.ad.media

import com.squareup.moshi.JsonClass

/**
 * Only size400x300 is non-nullable; every other size and the caption may be absent.
 */
@JsonClass(generateAdapter = true)
data class Amenity(
    val caption: String?,
    val size1440x960: String?,
    val size1200x1200: String?,
    val size720x480: String?,
    val size600x600: String?,
    val size400x300: String,
    val size360x240: String?,
    val size300x200: String?,
    val size320x280: String?,
    val size72x52: String?,
    val size680x392: String?,
)
