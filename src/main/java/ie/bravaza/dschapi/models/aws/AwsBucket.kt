/*
 * Holds a path and key pair, both empty unless set.
 */
package ie.bravaza.dschapi.models.aws

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AwsBucket(
    var path: String = "",
    var key: String = ""
)
