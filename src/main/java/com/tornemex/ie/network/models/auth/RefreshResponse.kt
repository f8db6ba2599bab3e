/*
 * Carries an access token, its type, a refresh token and two expiry numbers. Each @Json annotation
 * binds a snake_case JSON key to its property, and no property may be null.
 */
package com.tornemex.ie.network.models.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class RefreshResponse(
  @Json(name = "access_token")
  public val accessToken: String,
  @Json(name = "token_type")
  public val accessTokenType: String,
  @Json(name = "expires_in")
  public val accessTokenExpiresIn: Long,
  @Json(name = "refresh_token")
  public val refreshToken: String,
  @Json(name = "refresh_expires_in")
  public val refreshTokenExpiresIn: Long
)
