/*
 * Carries one analytics event: ad id, featured level and event type.
 */
package ie.bravaza.dschapi.models.tracking

data class AnalyticsEventBody(
    val adId: Int,
    val featuredLevel: String,
    val type: String
)
