/*
 * Carries notification channels and a required, non-null notification frequency string.
 */
package ie.bravaza.dschapi.models.myaccount

data class UpdateSearchParamsBody(
    val channels: List<String>,
    val notificationFrequency: String,
)
