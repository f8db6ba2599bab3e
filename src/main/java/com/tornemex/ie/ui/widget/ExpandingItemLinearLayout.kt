/*
 * Vertical list that shows only its first visibleItemLimit children until a tap on the toggle text
 * reveals the rest. addItems appends views, collapses the list through updateExpandState and
 * installs the toggle click handler. That handler either expands every child to full length or
 * calls updateExpandState again to collapse. visibleItemLimit and expandLabel are read when
 * updateExpandState runs, so set them before calling addItems.
 */
package com.tornemex.ie.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.tornemex.ie.R

class ExpandingItemLinearLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    private val expandableLayout: LinearLayout
    private val expandTextView: TextView
    private val expandIcon: ImageView
    /**
     * Number of children shown while collapsed.
     */
    var visibleItemLimit: Int = 3
    var expanded: Boolean = false
    /**
     * Text for the toggle; it is applied only when the toggle is shown.
     */
    var expandLabel: String? = null
    private var expandListener: OnContentExpanded? = null

    init {
        val view = inflate(context, R.layout.expanding_item_linear_layout, this)
        expandableLayout = view.findViewById(R.id.expandable_linear_layout)
        expandTextView = view.findViewById(R.id.expand_text_view)
        expandIcon = view.findViewById(R.id.expand_icon)
    }

    /**
     * Collapses the list: expanded becomes false. When there are at least visibleItemLimit
     * children, text children are clamped to two ellipsized lines and those at index
     * visibleItemLimit or above are hidden. E.g. with a limit of 3 and 5 children, children 0 to 2
     * stay visible and the toggle appears; with exactly 3, all are clamped, none are hidden and
     * the toggle stays hidden.
     */
    fun updateExpandState() {
        expanded = false
        if (expandableLayout.childCount >= visibleItemLimit) {
            // The range runs one past the last child; getChildAt returns null there, which both
            // checks pass over.
            for (i in 0..expandableLayout.childCount) {
                val view = expandableLayout.getChildAt(i)
                if (view is TextView) {
                    view.maxLines = 2
                    view.ellipsize = TextUtils.TruncateAt.END
                }
                if (i >= visibleItemLimit && view != null) {
                    view.isVisible = false
                }
            }
        }
        // The toggle is needed only when children exceed the limit.
        if (expandableLayout.childCount <= visibleItemLimit) {
            expandTextView.isVisible = false
            expandIcon.isVisible = false
        } else {
            expandTextView.isVisible = true
            expandIcon.isVisible = true
            expandIcon.setImageResource(R.drawable.sp_ic_chevron_down)
        }
        // The label is written only while the text view is visible, and the else branch makes
        // it visible.
        if (expandTextView.isVisible) {
            expandTextView.text = expandLabel
        }
    }

    fun addItems(items: ArrayList<View>) {
        for (item in items) {
            expandableLayout.addView(item)
        }
        updateExpandState()

        // A new handler replaces the previous one on every addItems call.
        expandTextView.setOnClickListener {
            // A tap shows every child at full length, or collapses them again.
            if (expanded) {
                updateExpandState()
            } else {
                // The flag is set before any child changes, so the next tap collapses the list.
                expanded = true
                for (i in 0 until expandableLayout.childCount) {
                    val child = expandableLayout.getChildAt(i)
                    child.isVisible = true
                    if (child is TextView) child.maxLines = Int.MAX_VALUE
                }
                expandIcon.setImageResource(R.drawable.sp_ic_chevron_up)
                // The listener hears only about expanding, never about collapsing.
                expandListener?.onExpanded()
            }
        }
    }

    fun setUpExpandListener(listener: OnContentExpanded) {
        expandListener = listener
    }

    interface OnContentExpanded {
        fun onExpanded()
    }
}
