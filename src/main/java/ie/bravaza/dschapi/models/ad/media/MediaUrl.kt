/*
 * Wraps one URL string, which MediaUrlJsonAdapter makes mandatory.
 */
package ie.bravaza.dschapi.models.ad.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaUrl(
    val url: String
)
