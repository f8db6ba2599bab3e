package com.tornemex.ie.network.models.auth.userinfo

import com.squareup.moshi.JsonClass

/** One key/value attribute of the user, e.g. key "buying_budget". */
@JsonClass(generateAdapter = true)
data class UserAttributes(
    val key: String,
    val value: String
)
