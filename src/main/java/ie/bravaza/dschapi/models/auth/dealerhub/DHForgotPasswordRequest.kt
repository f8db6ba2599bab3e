/*
 * Holds one optional email string, which a Moshi-generated adapter converts to and from JSON.
 */
package ie.bravaza.dschapi.models.auth.dealerhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DHForgotPasswordRequest(val email: String? = null)
