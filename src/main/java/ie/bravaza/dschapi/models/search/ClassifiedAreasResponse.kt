/*
 * Groups the areas returned by a search into cities, colleges and counties.
 */
package ie.bravaza.dschapi.models.search

data class ClassifiedAreasResponse(
    val cities: List<Area>,
    val colleges: List<Area>,
    val counties: List<Area>
)
