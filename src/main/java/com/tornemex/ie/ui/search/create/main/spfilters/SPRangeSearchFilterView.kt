/*
 * Shows one range filter as a label, a text of the chosen bounds and a two-thumb slider over the
 * option lists of the filter's first value set, scaled to 0..1. Drags go to
 * RangeSliderChangeListener and a release goes to SliderTouchListener, which hands minValue and
 * maxValue to the presenter's search manager. showRange moves the thumbs to a stored range. The
 * first value set must hold non-empty from and to lists, or the first text update in init throws.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.tornemex.ie.R
import com.tornemex.ie.network.models.search.filters.DropDownRangeFilter
import com.tornemex.ie.ui.search.create.main.DaftRangeFilter
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterFragment
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterPresenterImpl
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.RangeSlider
import filterlisteners.RangeSliderChangeListener

@SuppressLint("ViewConstructor")
class SPRangeSearchFilterView(
    context: Context,
    var filter: DropDownRangeFilter,
    var listener: SPFilterViewListener,
) : LinearLayout(context) {
    companion object {
        private const val defaultValue = 0
    }

    private var minLabel: String? = null
    private var maxLabel: String? = null

    var minIndex = defaultValue
    var maxIndex = defaultValue
    private var rangeChanged = false

    /**
     * Each starts as the first option's value of its list, or empty when the list has none. These
     * strings are what a release sends to the search.
     */
    var minValue = filter.values[defaultValue].from.getOrNull(defaultValue)?.value ?: ""
    var maxValue = filter.values[defaultValue].to.getOrNull(defaultValue)?.value ?: ""

    private val valueTextView: TextView
    private val rangeSlider: RangeSlider
    /**
     * A maximum at this index counts as the open upper end in updateValueText and showRange.
     */
    val lastIndex: Int = filter.values[defaultValue].to.size - 1
    val minFraction: Float
    val maxFraction: Float

    init {
        inflate(context, R.layout.sp_range_filter_layout, this)
        val labelTextView = findViewById<TextView>(R.id.sp_search_filter_label_textview)
        valueTextView = findViewById(R.id.sp_search_filter_value_textview)
        rangeSlider = findViewById(R.id.sp_search_range_filter_seek_bar)

        labelTextView.text = filter.displayName + context.getString(R.string.colon)
        // 0 and lastIndex are both extremes, so the first text is the any string, which matches
        // the thumbs placed at 0 and 1 below.
        updateValueText(defaultValue, lastIndex)

        rangeSlider.apply {
            labelBehavior = LabelFormatter.LABEL_GONE
            values = listOf<Float>(0f, 1f)
            setThumbRadius(20)
            setTrackHeight(5)

            // These listeners are added after the values are set, so placing the thumbs at 0 and 1
            // does not reach them.
            addOnChangeListener(RangeSliderChangeListener(this@SPRangeSearchFilterView))
            addOnSliderTouchListener(SliderTouchListener(this@SPRangeSearchFilterView))
        }
        // Slider step between neighbouring options on the 0..1 scale
        minFraction = 1f / (filter.values[defaultValue].from.lastIndex)
        maxFraction = 1f / (filter.values[defaultValue].to.lastIndex)
    }

    fun updateValueText(
        minIndex: Int,
        maxIndex: Int,
    ) {
        val from = filter.values[defaultValue].from[minIndex].displayName ?: ""
        val to = filter.values[defaultValue].to[maxIndex].displayName ?: ""

        // The cases are checked in order, so the max-only text shows only when the maximum is
        // below lastIndex. Indexes outside the lists throw. With lastIndex 4: 0 and 4 give any, 0
        // and 2 give the max text with to[2], 1 and 4 give the min text with from[1], and 1 and 3
        // give both.
        valueTextView.text = when {
            minIndex == 0 && maxIndex == lastIndex ->
                resources.getString(
                    R.string.any,
                )
            minIndex == 0 ->
                resources.getString(
                    R.string.range_filter_max_format,
                    to,
                )
            maxIndex == lastIndex ->
                resources.getString(
                    R.string.range_filter_min_format,
                    from,
                )
            else ->
                resources.getString(
                    R.string.range_filter_min_max_format,
                    from,
                    to,
                )
        }
    }

    /** Puts the thumbs on the options of a held range (an empty bound is the open end); the change listener sets the values and text. */
    fun showRange(range: DaftRangeFilter) {
        val options = filter.values[defaultValue]
        // An unmatched lower value (-1) becomes 0, and a to match at index 0 or no match becomes
        // lastIndex. With four from options and a match at 2, the lower thumb goes to 2/3.
        val min = options.from.indexOfFirst { it.value == range.from }.coerceAtLeast(0)
        val max = options.to.indexOfFirst { it.value == range.to }.takeIf { it > 0 } ?: lastIndex
        rangeSlider.values = listOf(min / options.from.lastIndex.toFloat(), max / options.to.lastIndex.toFloat())
    }

    private class SliderTouchListener(val rangeView: SPRangeSearchFilterView) :
        RangeSlider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: RangeSlider) {}

        /** The range let go of goes to the search; both ends at their extremes count as no choice. */
        override fun onStopTrackingTouch(slider: RangeSlider) = with(rangeView) {
            val presenter = (listener as SPSearchFilterFragment).presenter as SPSearchFilterPresenterImpl
            // The filter is handed over even when both bounds are empty; only the selection count
            // passed below drops to 0.
            presenter.searchManager.addOrReplaceFilter(DaftRangeFilter(minValue, maxValue, filter, false))
            presenter.updateFilterSelection(if (minValue.isEmpty() && maxValue.isEmpty()) 0 else 1, filter)
        }
    }
}
