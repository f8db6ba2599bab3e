/*
 * Shows a row of four page indicators inflated from a layout. Callers can hide the trailing ones
 * and mark one as selected, which swaps background drawables. The activity calls
 * setSelectedIndicator from its page listener with pager positions 0 to 3, and each position maps
 * to one indicator in order.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map.mapsearchonboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.tornemex.ie.R
import ie.bravaza.kotlinextensions.setVisible

class OnBoardingIndicatorView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    private val indicatorOne: ImageView
    private val indicatorTwo: ImageView
    private val indicatorThree: ImageView
    private val indicatorFour: ImageView

    /**
     * Own copy of the constructor context, used by setSelectedIndicator to load drawables through
     * ContextCompat.
     */
    private val context: Context

    init {
        // Inflation must come first so the four findViewById lookups below find the indicator
        // views; the layout is added as a child of this LinearLayout.
        inflate(context, R.layout.indicator_layout, this)
        this.context = context
        indicatorOne = findViewById(R.id.indicator_one)
        indicatorTwo = findViewById(R.id.indicator_two)
        indicatorThree = findViewById(R.id.indicator_three)
        indicatorFour = findViewById(R.id.indicator_four)
    }

    // Hides every indicator at or past the given index.
    fun setNumberOfIndicators(numberOfIndicators: Int) {
        // Example: a count of 2 hides indicators three and four and leaves one and two as they
        // are. Nothing is ever made visible again, and a count of 4 or more, or below 0, changes
        // nothing.
        indicatorOne.run {
            when (numberOfIndicators) {
                0 -> setVisible(false)
            }
        }
        indicatorTwo.run {
            when (numberOfIndicators) {
                0 -> setVisible(false)
                1 -> setVisible(false)
            }
        }
        indicatorThree.run {
            when (numberOfIndicators) {
                0 -> setVisible(false)
                1 -> setVisible(false)
                2 -> setVisible(false)
            }
        }
        indicatorFour.run {
            when (numberOfIndicators) {
                0 -> setVisible(false)
                1 -> setVisible(false)
                2 -> setVisible(false)
                3 -> setVisible(false)
            }
        }
    }

    /**
     * Sets the selected drawable on the indicator that matches the position and the default
     * drawable on the other three; for example, position 1 highlights only indicator two. A
     * position outside 0 to 3 leaves all backgrounds unchanged.
     */
    fun setSelectedIndicator(position: Int) {
        indicatorOne.run {
            when (position) {
                // The qualified context points to this view's stored field, because inside run the
                // receiver is the ImageView.
                0 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_selected)
                1 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_default)
                2 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_default)
                3 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_default)
            }
        }
        indicatorTwo.run {
            when (position) {
                0 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_default)
                1 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_selected)
                2 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_default)
                3 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_default)
            }
        }
        indicatorThree.run {
            when (position) {
                0 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_default)
                1 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_default)
                2 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_selected)
                3 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_default)
            }
        }

        // Each branch loads a fresh drawable, so every call with a valid position sets four new
        // backgrounds.
        indicatorFour.run {
            when (position) {
                0 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_default)
                1 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_default)
                2 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_default)
                3 -> background = ContextCompat.getDrawable(this@OnBoardingIndicatorView.context, R.drawable.tab_indicator_selected)
            }
        }
    }
}
