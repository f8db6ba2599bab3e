/*
 * Ties an ad id to an offer category id and a description.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

open class SpecialOffer(
    val adId: Long,
    val specialOfferCategoryId: Long,
    val specialOfferDesc: String
)
