/*
 * Reports login state by asking DaftSingleton on every read.
 */
package com.tornemex.ie.core

import android.content.Context

class LoginInteractorImpl(val context: Context) : LoginInteractor {

  val isLoggedIn: Boolean
    get() = DaftSingleton.isUserLoggedIn(context)
}
