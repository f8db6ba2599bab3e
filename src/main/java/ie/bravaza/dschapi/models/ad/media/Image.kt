package ie.bravaza.dschapi.models.ad.media

import com.squareup.moshi.JsonClass

/**
 * Unlike Amenity, every size here is nullable, so no key is required by the model.
 */
@JsonClass(generateAdapter = true)
data class Image(
    val size2400x2400: String?,
    val size2400x1800: String?,
    val size2400x1600: String?,
    val size1600x1200: String?,
    val size1440x960: String?,
    val size1200x1200: String?,
    val size1200x900: String?,
    val size1200x800: String?,
    val size800x600: String?,
    val size720x480: String?,
    val size600x600: String?,
    val size600x450: String?,
    val size600x400: String?,
    val size400x300: String?,
    val size360x240: String?,
    val size300x300: String?,
    val size300x225: String?,
    val size300x200: String?
)
