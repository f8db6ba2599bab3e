package com.tornemex.ie.ui.adapters.viewholders

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.ui.listeners.DispatchingClickListener
import com.bumptech.glide.RequestManager
import com.tornemex.ie.model.adtypes.AdType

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
    val binder = DispatchingClickListener(22, view, this)

    /** Rounds the corners of the square logo. */
    fun applyRadius() {
        agentSquareLogo.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, 4 * view.resources.displayMetrics.density)
        }
        agentSquareLogo.clipToOutline = true
    }
}
