/*
 * Abstract base holding the fields shared by publish filters: id and names, a filter type, value
 * lists and a minimize flag.
 */
package ie.bravaza.dschapi.models.donedeal

abstract class DoneDealPublishFilter {
    var id = 0
    open var displayName: String? = null
    var name: String? = null
    var filterType: DoneDealPublishFilterType? = null
    var values: List<DoneDealFilterValue> = mutableListOf()
    var popularValues: List<DoneDealFilterValue> = mutableListOf()
    var minimizeByDefault = false
}
