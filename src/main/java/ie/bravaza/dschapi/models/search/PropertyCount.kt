/*
 * Holds integer counts for each property category, such as residential sales, rentals, sharing and
 * parking.
 */
package ie.bravaza.dschapi.models.search

data class PropertyCount(
    val residentialForSale: Int,
    val residentialForRent: Int,
    val sharing: Int,
    val commercialForSale: Int,
    val commercialToRent: Int,
    val parkingForSale: Int,
    val parkingToRent: Int,
    val newHomes: Int,
    val holidayHomes: Int
)
