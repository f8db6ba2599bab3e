package ie.bravaza.dschapi.models.photos

import com.squareup.moshi.JsonClass

/**
 * Reply to a photo upload: the photo's id and where it was stored ("id" and "location" in
 * PhotoUploadResponseJsonAdapter).
 */
@JsonClass(generateAdapter = true)
class PhotoUploadResponse {
    var id: String? = null
    var location: String? = null
}
