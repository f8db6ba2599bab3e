/*
 * Holds three optional consent flags; each stays null when the JSON leaves it out.
 */
package com.tornemex.ie.network.models.auth.userinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Consent(
    val termsOfUseAccepted: Boolean?,
    val receiveEmailAccepted: Boolean?,
    val receiveNotificationAccepted: Boolean?
)
