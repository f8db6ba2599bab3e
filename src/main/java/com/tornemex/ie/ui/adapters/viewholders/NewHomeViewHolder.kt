package com.tornemex.ie.ui.adapters.viewholders

import android.content.Context
import android.view.View
import callbacks.ViewHolderCallback
import com.bumptech.glide.RequestManager

/**
 * [SavedAdViewHolder] recast for the new home UI
 *
 * @param context of this holder
 * @param view under this holder, which we use for the template
 * @param onButtonClicked dispatches buttons to the click listener
 * @param clickListener for actions
 * @param onClick on item
 * @param onLongClick on item
 */
open class NewHomeViewHolder(
    val context: Context,
    view: View,
    onButtonClicked: (id: AdId, swipeOrigin: SwipeOrigin, view: View) -> Unit,
    clickListener: (id: AdId) -> Unit,
    val onClick: (
        position: Int,
        listingId: AdId,
        viewHolder: SavedAdViewHolder,
        imageInfo: ImageInfo,
    ) -> Unit,
    val onLongClick : (
        AdId
    ) -> Unit,
    imageLoaderImplementation: SearchAdViewHolder.ImageLoader,
    glide: RequestManager,
) : SavedAdViewHolder(
    view,
    onButtonClicked,
    clickListener,
    onClick,
    imageLoaderImplementation,
    glide
) {

    companion object {
        const val viewType = 0
    }

    /**
     * Readable from outside, but only this class can assign it.
     */
    var contentView: View? = null
        private set

    /**
     * Receives this while construction is still running. In a subclass, the subclass's own
     * properties are not initialized yet, so the callback must not read them during construction.
     */
    val binder = ViewHolderCallback(20, view, this)
}
