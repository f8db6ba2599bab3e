/*
 * Describes a place-ad section by id, names, title, description and a containsSubsections flag.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

data class DealerHubPlaceAdSection(
        var id: Long = -1,
        var name: String = "",
        var displayName: String = "",
        var title: String = "",
        var description: String = "",
        var containsSubsections: Boolean = false) {

    /**
     * Printing a section yields only displayName.
     */
    override fun toString(): String {
        return displayName
    }
}
