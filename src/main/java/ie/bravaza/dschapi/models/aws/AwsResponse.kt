/*
 * Pairs a policy form with settings; missing parts default to empty instances.
 */
package ie.bravaza.dschapi.models.aws

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AwsResponse(
        var s3PolicyForm: AwsPolicyForm = AwsPolicyForm(),
        var settings: AwsSettings = AwsSettings()
)
