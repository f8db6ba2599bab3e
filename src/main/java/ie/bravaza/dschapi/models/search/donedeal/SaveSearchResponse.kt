/*
 * Holds one saved-search record read from or written to JSON. Every property is nullable and
 * defaults to null, so a JSON object missing any field still produces an instance, and
 * SaveSearchResponseJsonAdapter converts it.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveSearchResponse(
    val alertType: String? = null,
    val createDate: String? = null,
    val deleteDate: String? = null,
    val description: String? = null,
    val expiryDate: String? = null,
    val id: Int? = null,
    val lastEmailSendDate: String? = null,
    val lastPushSendDate: String? = null,
    val lastSendDate: String? = null,
    val name: String? = null,
    val notificationFrequency: SaveSearchFrequency? = null,
    val notificationType: String? = null,
    val pushCount: Int? = null,
    val serialisedSearch: String? = null,
    val updateDate: String? = null,
    val userId: Int? = null
)
