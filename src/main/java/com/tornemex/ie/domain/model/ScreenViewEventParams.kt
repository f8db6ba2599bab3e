package com.tornemex.ie.domain.model

data class ScreenViewEventParams(
    val userId: String,
    val userLoginStatus: Boolean
) {
    // The brand is always "daft" and is part of the hashed and printed state.
    override fun hashCode(): Int {
        // userId is required, so it seeds the hash without a null check. Equality compares userId
        // and userLoginStatus.
        var result = userId.hashCode()
        result = result * 31 + "daft".hashCode()
        result = result * 31 + userLoginStatus.hashCode()
        return result
    }

    override fun toString(): String =
        "ScreenViewEventParams(userId=$userId, distilledBrand=daft, userLoginStatus=$userLoginStatus)"
}
