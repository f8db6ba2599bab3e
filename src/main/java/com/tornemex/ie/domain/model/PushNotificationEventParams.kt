package com.tornemex.ie.domain.model

data class PushNotificationEventParams(
    val adId: String,
    val userLoginStatus: Boolean
) {
    // The brand is always "daft" and is part of the hashed and printed state.
    override fun hashCode(): Int {
        // With no userId, the fixed brand seeds the hash and adId follows it.
        var result = "daft".hashCode()
        result = result * 31 + adId.hashCode()
        result = result * 31 + userLoginStatus.hashCode()
        return result
    }

    override fun toString(): String =
        "PushNotificationEventParams(distilledBrand=daft, adId=$adId, userLoginStatus=$userLoginStatus)"
}
