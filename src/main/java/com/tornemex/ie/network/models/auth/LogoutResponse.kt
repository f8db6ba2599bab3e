/*
 * Holds one required string that is bound to the JSON key "response".
 */
package com.tornemex.ie.network.models.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class LogoutResponse(
  public val response: String
)
