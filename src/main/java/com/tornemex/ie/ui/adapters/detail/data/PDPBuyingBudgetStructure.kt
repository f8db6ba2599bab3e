package com.tornemex.ie.ui.adapters.detail.data

import com.tornemex.ie.R

/**
 * A structure for holding the ui budget information details.
 *
 * @property budgetType The buying budget type.
 * @property titleColorRes The color res for the title label text.
 * @property minValue The min value of the price range.
 * @property minValueIndex The min value index of the price range.
 * @property maxValue The max value of the price range.
 * @property maxValueIndex The max value index of the price range.
 */
class PDPBuyingBudgetStructure(
    val budgetType: Int,
    val minValue: Int?,
    val minValueIndex: Int,
    val maxValue: Int?,
    val maxValueIndex: Int,
) {
    /**
     * Fixed for every instance and not a constructor parameter, so every budget type gets the same
     * title colour.
     */
    val titleColorRes = R.color.property_details_title_color
}
