/*
 * Holds a form post URL and a URL prefix, both empty by default.
 */
package ie.bravaza.dschapi.models.aws

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AwsSettings(
    var formPostUrl: String = "",
    var urlPrefix: String ="",
)
