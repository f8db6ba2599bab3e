/*
 * Presenter contract for notification settings: loading them, toggling them per account,
 * refreshing, clearing and resuming.
 */
package com.tornemex.ie.ui.favourites.searches.interfaces

interface SPNotificationCenterPresenter {
    fun loadSettings()
    fun setSearchNotification(accountID: Int, toggle: Boolean)
    fun setSavedContentNotification(accountID: Int, toggle: Boolean)
    fun refresh()
    fun clearNotifications()
    fun onResume()
}
