/*
 * Holds an ad id and three alert flags, each defaulting to false.
 */
package ie.bravaza.dschapi.models.myaccount

open class SaveAdBody(
    val adId: Int,
    val openViewingAlert: Boolean = false,
    val priceChangeAlert: Boolean = false,
    val statusAlert: Boolean = false,
)
