/*
 * Contact details made of three strings, none of them nullable.
 */
package com.tornemex.ie.network.models.auth.userinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactInfo(
    val phoneInfo: String,
    val email: String,
    val altEmail: String
)
