/*
 * Callback contract for list items: reports an item changed at a position, a successful result, or
 * a dismissal.
 */
package com.tornemex.ie.ui.favourites.savedcontent.interfaces

interface SPSavedSearchListener<T> {
    fun onItemChanged(position: Int, item: T)
    fun onSuccess(result: T)
    fun onDismiss()
}
