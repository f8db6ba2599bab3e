package com.tornemex.ie.ui.myaccount

/** The activity hosting the account tab; starts sign-in with the given request code (6 or 1378). */
interface LoginListener {
    fun launchLoginFragment(requestCode: Int)
}
