package filterlisteners

import com.tornemex.ie.ui.search.create.main.spfilters.SPRangeSearchFilterView
import com.google.android.material.slider.RangeSlider
import kotlin.math.roundToInt

class RangeSliderChangeListener(
    private val filterView: SPRangeSearchFilterView,
) : RangeSlider.OnChangeListener {
    override fun onValueChange(rangeSlider: RangeSlider, value: Float, fromUser: Boolean): Unit = with(filterView) {
        val selectedValues = rangeSlider.values
        // Slider values are fractions; dividing by the step gives an index, for example 0.5 / 0.25
        // = 2.
        val endSliderIndex = (selectedValues[1] / maxFraction).roundToInt()
        val startSliderIndex = (selectedValues[0] / minFraction).roundToInt()

        if (endSliderIndex == 0) {
            // Keep the upper thumb at least one step above zero
            rangeSlider.values = listOf(selectedValues[0], maxFraction)
        } else {
            // Start index 0 and end index lastIndex mean no bound, stored as ""; an index outside
            // the value list also gives "".
            minValue =
                if (startSliderIndex != 0) {
                    filter.values[0].from.getOrNull(startSliderIndex)?.value ?: ""
                } else {
                    ""
                }
            maxValue =
                if (endSliderIndex != lastIndex) {
                    filter.values[0].to.getOrNull(endSliderIndex)?.value ?: ""
                } else {
                    ""
                }
            // Indices are stored before updateValueText runs.
            minIndex = startSliderIndex
            maxIndex = endSliderIndex
            updateValueText(startSliderIndex, endSliderIndex)
        }
    }
}
