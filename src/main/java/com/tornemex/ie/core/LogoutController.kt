/*
 * Logs out by clearing the authenticator's user info and token, then overwriting the saved user
 * with empty strings, false and -1.
 */
package com.tornemex.ie.core

import android.content.Context
import com.tornemex.ie.api.AuthenticatorForDapiCalls
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils

fun logout(context: Context) {
  //Logout of the system
  AuthenticatorForDapiCalls.getInstance().clearUserInfo()
  AuthenticatorForDapiCalls.getInstance().removeBasicAuthToken()
  val minusOne: Int = -1
  SharedDaftPreferencesUtils.saveUser(context,"","", "", false,"", minusOne, minusOne, minusOne)
}
