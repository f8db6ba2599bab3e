/*
 * Three authentication header states; only Valid carries a token and has a generated JSON adapter.
 */
package com.tornemex.ie.network.models.auth

import com.squareup.moshi.JsonClass

sealed class AuthHeader {

  @JsonClass(generateAdapter = true)
  data class Valid(val token: String) : AuthHeader()

  data object Invalid : AuthHeader()

  data object NoAuth : AuthHeader()
}
