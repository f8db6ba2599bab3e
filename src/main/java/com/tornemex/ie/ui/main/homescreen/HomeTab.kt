/*
 * Enumerates the home tabs as singleton objects, each carrying its page identifier string.
 */
package com.tornemex.ie.ui.main.homescreen

sealed class HomeTab(val value: String) {
    data object BUY: HomeTab("homepage-buy")
    data object RENT: HomeTab("homepage-rent")
    data object SHARE: HomeTab("homepage-share")
    data object SOLD: HomeTab("homepage-sold")
}
