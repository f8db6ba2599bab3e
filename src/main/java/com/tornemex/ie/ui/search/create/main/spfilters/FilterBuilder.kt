/*
 * Builds the fixed category selector as a ListSingleSelectFilter. Each option pairs a label from
 * string resources with a constant category key. The order of the add calls sets the order of the
 * options, so buy is at index 0 and parking to rent is last. Each call makes a new list and a new
 * filter, so callers never share one instance.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import android.content.Context
import com.tornemex.ie.R
import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.SearchFilterType
import com.tornemex.ie.network.models.search.filters.ListSingleSelectFilter
import com.tornemex.ie.network.models.search.filters.values.ValueOption
import java.util.ArrayList

/**
 * The class is abstract and has no members of its own. It is used only through the companion, as
 * FilterBuilder.buildCategoryFilter(context).
 */
abstract class FilterBuilder {

    companion object {

        /**
         * The context is needed only to resolve the labels, so the text follows that context's
         * resources while the keys stay the same.
         */
        fun buildCategoryFilter(context: Context): ListSingleSelectFilter {
            val values = ArrayList<ValueOption>()
            // ValueOption is positional: the display label, then the key, then an empty string and
            // three nulls, and every option here uses that same shape.
            values.add(
                ValueOption(
                    context.getString(R.string.category_buy_text),
                    "RESIDENTIAL_FOR_SALE",
                    "", null, null, null
                )
            )
            values.add(
                ValueOption(
                    context.getString(R.string.category_new_homes_text),
                    "NEW_HOMES",
                    "", null, null, null
                )
            )
            values.add(
                ValueOption(
                    context.getString(R.string.category_rent_text),
                    "RESIDENTIAL_TO_RENT",
                    "", null, null, null
                )
            )
            values.add(
                ValueOption(
                    context.getString(R.string.category_share_text),
                    "SHARING",
                    "", null, null, null
                )
            )
            // The two student categories come between share and commercial. Reordering these calls
            // moves the options in the list.
            values.add(
                ValueOption(
                    context.getString(R.string.category_student_for_rent),
                    "STUDENT_TO_RENT",
                    "", null, null, null
                )
            )
            values.add(
                ValueOption(
                    context.getString(R.string.category_student_to_share),
                    "STUDENT_TO_SHARE",
                    "", null, null, null
                )
            )
            values.add(
                ValueOption(
                    context.getString(R.string.category_commercial_for_sale_text),
                    "COMMERCIAL_FOR_SALE",
                    "", null, null, null
                )
            )
            values.add(
                ValueOption(
                    context.getString(R.string.category_commercial_to_rent_text),
                    "COMMERCIAL_TO_RENT",
                    "", null, null, null
                )
            )
            values.add(
                ValueOption(
                    context.getString(R.string.category_holiday_homes_text),
                    "HOLIDAY_HOMES",
                    "", null, null, null
                )
            )
            values.add(
                ValueOption(
                    context.getString(R.string.category_parking_for_sale_text),
                    "PARKING_FOR_SALE",
                    "", null, null, null
                )
            )
            // Eleven options in all. Adding a category means one more call here with its label
            // resource and key.
            values.add(
                ValueOption(
                    context.getString(R.string.category_parking_to_rent_text),
                    "PARKING_TO_RENT",
                    "", null, null, null
                )
            )

            // The arguments are positional: the options, the constant id 15001, the strings
            // "category", "Category", an empty string and "searchFilterList", and a FilterType
            // built with 1 and LIST_SINGLE_SELECT.
            return ListSingleSelectFilter(
                values,
                15001,
                "category",
                "Category",
                "",
                "searchFilterList",
                FilterType(
                    1,
                    SearchFilterType.LIST_SINGLE_SELECT
                )
            )
        }
    }

}
