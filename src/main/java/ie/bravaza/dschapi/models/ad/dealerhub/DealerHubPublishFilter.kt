/*
 * Holds one publish filter's definition, its allowed values and the current selection, and is read
 * and written as JSON through a generated Moshi adapter.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.models.search.dealerhub.DHFilterType

/**
 * The JSON key "optional" maps to isOptional, and each instance gets its own new ArrayList for
 * selectedValues.
 */
@JsonClass(generateAdapter = true)
data class DealerHubPublishFilter(
    var id: Int = 0,
    var name: String? = null,
    var displayName: String? = null,
    var filterType: DHFilterType? = null,
    var values: List<DealerHubFilterValue> = emptyList(),
    @field:Json(name = "optional") var isOptional: Boolean = false,
    var maxLength: Int = 0,
    var placeHolder: String? = null,
    var validationError: String? = null,
    var selectedValues: MutableList<DealerHubFilterValue> = ArrayList(),
    var hasValidationError: Boolean = false,
    var isSecondaryFilter: Boolean = false
)
