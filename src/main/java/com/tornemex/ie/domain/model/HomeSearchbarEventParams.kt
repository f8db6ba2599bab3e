package com.tornemex.ie.domain.model

data class HomeSearchbarEventParams(
    val userId: String?,
    val pageType: String?,
    val userLoginStatus: Boolean
) {
    // The brand is always "daft" and is part of the hashed and printed state.
    override fun hashCode(): Int {
        // userId may be null here, and then the hash starts at 0. Equality still compares only the
        // three constructor properties.
        var result = userId?.hashCode() ?: 0
        result = result * 31 + "daft".hashCode()
        result = result * 31 + (pageType?.hashCode() ?: 0)
        result = result * 31 + userLoginStatus.hashCode()
        return result
    }

    override fun toString(): String =
        "HomeSearchbarEventParams(userId=$userId, distilledBrand=daft, pageType=$pageType, " +
            "userLoginStatus=$userLoginStatus)"
}
