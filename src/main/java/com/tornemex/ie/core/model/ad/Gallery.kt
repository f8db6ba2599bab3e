/*
 * Gallery data for an ad: optional images and agent logo, a grid flag, and an optional
 * online-offer badge. Gone and OfferAccepted are abstract.
 */
package com.tornemex.ie.core.model.ad

data class Gallery(
    val badge: Badge?,
    val agentLogo: String?,
    val hasGrid: Boolean,
    val images: List<String>?
) {
    sealed class Badge {
        data class MultipleOnlineOffers(val offersCount: Int) : Badge()
        data object OneOnlineOffer : Badge()
        data object ZeroOnlineOffers : Badge()
        abstract class Gone : Badge()
        abstract class OfferAccepted : Badge()
    }
}
