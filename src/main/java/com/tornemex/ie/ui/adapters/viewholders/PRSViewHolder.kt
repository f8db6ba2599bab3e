package com.tornemex.ie.ui.adapters.viewholders

import android.content.Context
import android.view.View
import callbacks.ViewHolderCallback
import com.bumptech.glide.RequestManager

/**
 * [SavedAdViewHolder] variant for PRS listings
 *
 * @param context of this holder
 * @param view under this holder, which we use for the template
 * @param onButtonClicked dispatches buttons to the click listener
 * @param clickListener for actions
 * @param onClick on item
 * @param onLongClick on item
 */
class PRSViewHolder(
    val context: Context,
    view: View,
    onButtonClicked: (id: AdId, swipeOrigin: SwipeOrigin, view: View) -> Unit,
    clickListener: (id: AdId) -> Unit,
    val onClick: (
        position: Int,
        id: AdId,
        viewHolder: SavedAdViewHolder,
        imageInfo: ImageInfo,
    ) -> Unit,
    val onLongClick: (
        id: AdId
    ) -> Unit,
    imageLoaderImplementation: SearchAdViewHolder.ImageLoader,
    glide: RequestManager,
) : SavedAdViewHolder(
    view,
    onButtonClicked,
    clickListener,
    onClick,
    imageLoaderImplementation,
    glide,
) {

    companion object {
        const val viewType = 0
    }

    /**
     * Null until assigned from outside.
     */
    var container: View? = null

    /**
     * The glide constructor parameter is not a property, so this keeps it reachable after
     * construction.
     */
    val glide0 = glide

    /**
     * Receives this during construction. The class is final, so every property above is already
     * set when the callback gets it.
     */
    val binder = ViewHolderCallback(22, view, this)
}
