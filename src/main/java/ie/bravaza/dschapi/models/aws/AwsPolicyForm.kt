/*
 * Carries a single key string, empty by default, for JSON transfer.
 */
package ie.bravaza.dschapi.models.aws

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AwsPolicyForm(
        var key: String = ""
)
