package com.tornemex.ie.domain.model

data class PermissionsEventParams(
    val userId: String?,
    val userLoginStatus: Boolean
) {
    // The brand is always "daft" and is part of the hashed and printed state.
    override fun hashCode(): Int {
        // A null userId starts the hash at 0, so only the login flag separates two instances that
        // both lack a userId.
        var result = userId?.hashCode() ?: 0
        result = result * 31 + "daft".hashCode()
        result = result * 31 + userLoginStatus.hashCode()
        return result
    }

    override fun toString(): String =
        "PermissionsEventParams(userId=$userId, distilledBrand=daft, userLoginStatus=$userLoginStatus)"
}
