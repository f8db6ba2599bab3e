/*
 * Holds the URLs of one photo in several sizes, each with an optional WebP version, plus its id,
 * name and sort order. PhotoJsonAdapter reads and writes these fields as JSON.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Photo {
    var id: Int = 0
    var large: String? = null
    var largeWebp: String? = null
    var medium: String? = null
    var mediumWebp: String? = null
    var name: String = ""
    var small: String? = null
    var small2: String? = null
    var small2Webp: String? = null
    // Falls back to the small image when no WebP version is available
    var smallWebp: String? = null
        get() = if (field.isNullOrEmpty()) small else field
    var sortOrder: Int = 0
    var xLarge: String? = null
    var xLargeWebp: String? = null

    fun hasLargeWebP(): Boolean {
        return !largeWebp.isNullOrEmpty()
    }

    fun hasMediumWebP(): Boolean {
        return !mediumWebp.isNullOrEmpty()
    }

    fun hasSmallWebP(): Boolean {
        return !smallWebp.isNullOrEmpty()
    }

    /**
     * Each later check overwrites url, so smallWebp (or its small fallback) wins when non-empty,
     * then mediumWebp, then largeWebp. Returns null if none of them is set.
     */
    fun getBestPhoto(): String? {
        var url: String? = null
        if (hasLargeWebP()) {
            url = largeWebp
        }
        if (hasMediumWebP()) {
            url = mediumWebp
        }
        if (hasSmallWebP()) {
            url = smallWebp
        }

        return url
    }
}
