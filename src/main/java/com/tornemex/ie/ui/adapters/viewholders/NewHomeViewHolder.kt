package com.tornemex.ie.ui.adapters.viewholders

import android.content.Context
import android.view.View
import app.ui.listeners.DispatchingClickListener
import com.bumptech.glide.RequestManager
import com.tornemex.ie.model.adtypes.AdType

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
    onButtonClicked: (adId: Int, position: Int, saved: Boolean) -> Unit,
    clickListener: (position: Int) -> Unit,
    val onClick: (adId: Int, adType: AdType?, position: Int, saved: Boolean) -> Unit,
    val onLongClick: (position: Int) -> Unit,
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
     * The view-more container, assigned by the adapter on bind.
     */
    var contentView: View? = null

    /**
     * Receives this while construction is still running. In a subclass, the subclass's own
     * properties are not initialized yet, so the callback must not read them during construction.
     */
    val binder = DispatchingClickListener(20, view, this)
}
