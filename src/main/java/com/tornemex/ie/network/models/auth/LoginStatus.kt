/*
 * Three login outcomes, each with a generated JSON adapter; only GeneralLoginError allows a null
 * message.
 */
package com.tornemex.ie.network.models.auth

import com.squareup.moshi.JsonClass

sealed class LoginStatus {

  @JsonClass(generateAdapter = true)
  data class Success(val jsonWebToken: String) : LoginStatus()

  @JsonClass(generateAdapter = true)
  data class InvalidCredentials(val message: String) : LoginStatus()

  @JsonClass(generateAdapter = true)
  data class GeneralLoginError(val message: String?) : LoginStatus()
}
