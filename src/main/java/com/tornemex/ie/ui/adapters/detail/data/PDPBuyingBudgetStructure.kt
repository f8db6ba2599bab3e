package com.tornemex.ie.ui.adapters.detail.data

import com.tornemex.ie.R

/**
 * A structure for holding the ui buying budget card details.
 *
 * @property titleIndex The string res for the title label.
 * @property iconRes The drawable res for the card icon, if any.
 * @property bodyIndex The string res for the body text.
 * @property maxValueIndex The string res for the action label, if any.
 * @property minValueIndex The string res for the URL the card opens.
 * @property titleColorRes The color res for the title label text.
 */
class PDPBuyingBudgetStructure(
    val titleIndex: Int,
    val iconRes: Int?,
    val bodyIndex: Int,
    val maxValueIndex: Int?,
    val minValueIndex: Int,
) {
    /**
     * Fixed for every instance and not a constructor parameter, so every card gets the same
     * title colour.
     */
    val titleColorRes = R.color.property_details_title_color
}
