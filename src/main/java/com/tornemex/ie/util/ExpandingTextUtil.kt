/*
 * Shows a long text clipped to a fixed collapsed height, with a read-more control that animates it
 * open and closed. The text's full height is measured once at construction and compared with the
 * collapsed height. If the text fits, the read-more row and gradient are hidden and toggling does
 * nothing. toggleExpanded runs a max-height animation between the two heights and flips expanded.
 * animatorListener then sets the label, chevron, gradient and bottom margin to match the new
 * state.
 */
package com.tornemex.ie.util

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornemex.ie.R
import com.tornemex.ie.ui.widget.animation.MaxHeightValueAnimator
import ie.bravaza.kotlinextensions.setVisible

class ExpandingTextUtil(private val context: Context,
                        private val textToExpand: String,
                        private val expandingTextView: TextView, //the field for text
                        private val readMoreLayout: LinearLayout, //LinearLayout for read more button
                        private val readMoreLabel: TextView, //TextView read more
                        private val descriptionGradient: ImageView,
                        private val callback: ExpandCollapseCallback?) {
    interface ExpandCollapseCallback {
        // Called when the text has finished expanding
        fun onExpanded()
    }
    /**
     * Starts collapsed and is flipped by toggleExpanded as soon as it starts an animation.
     */
    private var expanded = false

    private val collapsedHeight: Float = context.resources.getDimension(R.dimen.property_detail_description_collapsed_height)
    /**
     * Measured once from the text, its text size, the screen width and two dimensions. Later
     * changes to the text or width are not reflected.
     */
    private val fullHeight: Int = Utils.measureTextHeight(
        context,
        textToExpand,
        expandingTextView!!.textSize,
        getScreenSize(context).x,
        context.resources.getDimensionPixelSize(R.dimen.property_detail_margin_left_right),
        context.resources.getDimensionPixelSize(R.dimen.property_detail_description_line_spacing_extra),
        Typeface.SANS_SERIF
    )

    /**
     * When the text fits in the collapsed height, hides the controls and pins the text view's
     * bottom to its parent with the margin dimension.
     */
    fun updateReadMoreVisibility() {
        val showReadMore = fullHeight > collapsedHeight
        readMoreLayout.setVisible(showReadMore)
        descriptionGradient.setVisible(showReadMore)

        if(!showReadMore) {
            val marginTop = context.resources.getDimension(R.dimen.expanding_item_linear_layout_margin_top)
            setBottomMargin(marginTop.toInt())
        }
    }

    fun updateText() {
        val arrow = AppCompatResources.getDrawable(context, R.drawable.sp_ic_chevron_down)
        readMoreLabel!!.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
        expandingTextView.text = textToExpand
        // Restores the full max height if the view is already expanded, so resetting the text does
        // not clip it.
        if (fullHeight > collapsedHeight && expanded) {
            expandingTextView.maxHeight = fullHeight
        }
    }

    private val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {

            // toggleExpanded flips expanded right after calling start(), so when a timed animation
            // ends, expanded holds the new state: true after an expand.
            val (direction: Int, text: Int) = if (!expanded) {
                R.drawable.sp_ic_chevron_down to R.string.property_description_read_more
            } else {
                // Fires only when an expand animation ends.
                callback?.onExpanded()
                R.drawable.sp_ic_chevron_up to R.string.property_description_read_less
            }

            if(expanded) {
                val margin = context.resources.getDimension(R.dimen.expanding_item_linear_layout_margin_top)
                setBottomMargin(margin.toInt())
            } else {
                setBottomMargin(0)
            }

            descriptionGradient.setVisible(!expanded)
            readMoreLabel.setText(text)
            val arrow = AppCompatResources.getDrawable(context, direction)
            readMoreLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    private fun setBottomMargin(margin: Int) {
        // Requires ConstraintLayout params and a ConstraintLayout parent; any other layout throws
        // ClassCastException here.
        val layoutParams = expandingTextView.layoutParams as ConstraintLayout.LayoutParams

        layoutParams.bottomToBottom = (expandingTextView.parent as ConstraintLayout).id
        layoutParams.bottomMargin = margin
        // Reassigning the params makes the view apply the new constraint and margin.
        expandingTextView.layoutParams = layoutParams
    }

    fun toggleExpanded() {
        if (fullHeight > collapsedHeight) {
            if (expanded) {
                // Collapse takes 100 ms and expand takes 200 ms. collapsedHeight.toInt()
                // truncates, so 150.7 px becomes 150.
                MaxHeightValueAnimator.ofValues(fullHeight, collapsedHeight.toInt()).apply {
                    setDuration(100)
                    attachHeightUpdater(expandingTextView)
                    interpolator = AccelerateInterpolator()
                    addListener(animatorListener)
                    start()
                }
            } else {
                MaxHeightValueAnimator.ofValues(collapsedHeight.toInt(), fullHeight).apply {
                    setDuration(200)
                    attachHeightUpdater(expandingTextView)
                    interpolator = AccelerateInterpolator()
                    addListener(animatorListener)
                    start()
                }
            }
            // Flipped only when the text is taller than the collapsed height, so short text never
            // enters the expanded state.
            expanded = !expanded
        }
    }
}
