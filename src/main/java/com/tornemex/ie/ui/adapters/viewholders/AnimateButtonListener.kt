/*
 * Swaps the save button's image each time the animation repeats, loading the given drawable
 * resource into the holder's save button through the holder's Glide manager; animation end does
 * nothing.
 */
package com.tornemex.ie.ui.adapters.viewholders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tornemex.ie.util.loadWithResourceId

class AnimateButtonListener(
    private val holder: SavedAdViewHolder,
    private val imageResId: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
        holder.run {
            glide.loadWithResourceId(imageResId, saveButton)
        }
    }
}
