/*
 * Runnable that jumps the fragment's image pager to a fixed page without animation.
 */
package com.tornemex.ie.ui.search.details.main

class DeferredPageSelect(val fragment: PropertyDetailsFragment, val page: Int) : Runnable {
    override fun run() {
        fragment.imagePager?.setCurrentItem(page, false)
    }
}
