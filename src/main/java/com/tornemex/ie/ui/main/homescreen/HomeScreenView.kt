/*
 * Declares the home screen callbacks for showing the last search and starting sign-in.
 */
package com.tornemex.ie.ui.main.homescreen

import android.text.SpannableStringBuilder

interface HomeScreenView {
    fun showLastSearchEmpty()
    fun showLastSearch(lastSearchTitle: String, builder: SpannableStringBuilder?)
    fun startSignIn(callingActivity: Int)
}
