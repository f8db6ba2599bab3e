/*
 * Keeps a RecyclerView that hides the soft keyboard and drops focus when the user starts dragging
 * it. A scroll listener is registered only while the view is attached, and the InputMethodManager
 * is fetched once and then cached.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Dismisses the keyboard when the list starts being dragged
 *
 */
class KeyboardDismissingRecyclerView : RecyclerView {

    private var cachedInputMethodManager: InputMethodManager? = null

    private val inputMethodManager: InputMethodManager
        get() {
            if (cachedInputMethodManager == null) {
                cachedInputMethodManager = context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
            }
            return cachedInputMethodManager!!
        }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
            context, attributeSet, -1
    )

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Limits hiding to once per gesture: it is set on the first drag and cleared only when
        // scrolling goes idle, so a new drag during settling does not hide again.
        private var hasDismissed = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    if (!hasDismissed) {
                        hideKeyboard()
                        hasDismissed = !hasDismissed
                    }
                }

                RecyclerView.SCROLL_STATE_IDLE -> {
                    hasDismissed = false
                }
            }
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adding on attach and removing on detach keeps a single listener registered, so
        // re-attaching does not stack copies.
        addOnScrollListener(scrollListener)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnScrollListener(scrollListener)
    }

    fun hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        clearFocus()
    }
}
