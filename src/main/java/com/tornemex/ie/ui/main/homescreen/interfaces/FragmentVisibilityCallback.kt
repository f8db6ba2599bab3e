package com.tornemex.ie.ui.main.homescreen.interfaces

/** Told when a fragment's view is at least partly on screen. */
interface FragmentVisibilityCallback {
    fun isVisible()
}
