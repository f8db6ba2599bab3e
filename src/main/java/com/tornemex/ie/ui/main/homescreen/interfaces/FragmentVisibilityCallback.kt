package com.tornemex.ie.ui.main.homescreen.interfaces

/**
 * Told when a tab's fragment view is at least partly on screen (see notifyIfVisible).
 */
interface FragmentVisibilityCallback {
    fun isVisible()
}
