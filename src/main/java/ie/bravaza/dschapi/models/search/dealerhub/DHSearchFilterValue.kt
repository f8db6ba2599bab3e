/*
 * Plain data class for one selectable filter value; equality compares all four properties.
 */
package ie.bravaza.dschapi.models.search.dealerhub

data class DHSearchFilterValue(
    var id: Int = 0,
    var valueType: String? = null,
    var value: String? = null,
    var displayName: String? = null
)
