package com.tornemex.ie.ui.base

class Event<T>(val content: T) {

    /**
     * Set once the content has been taken and never reset, so getContentIfNotHandled returns it at
     * most once.
     */
    var handled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }
}
