/*
 * Holds a required summary plus viewings, which JSON names details and which default to an empty
 * list.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class OpenViewingsOverview(
    val summary: String,
    @Json(name = "details")
    val viewings: List<OpenViewing> = listOf()
)
