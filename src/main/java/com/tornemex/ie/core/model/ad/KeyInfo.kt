/*
 * Key facts for an ad; badge is either Empty or AdvantageBadge, never null.
 */
package com.tornemex.ie.core.model.ad

data class KeyInfo(
    val berRating: String?,
    val viewingInfo: String?,
    val badge: Badge,
    val tags: List<String>?
) {
    sealed class Badge {
        data object Empty : Badge()
        data object AdvantageBadge : Badge()
    }
}
