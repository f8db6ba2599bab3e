/*
 * Turns a LastSearch into the one-line summary shown on the home screen. It maps the section to a
 * category label, then matches the search's filters and ranges against the same-named UI filters
 * to fill the price, property type, beds and floor size texts held on SPLastSearchFactory.
 * Criteria that get no text of their own are counted and appended as a "(+N filters)" suffix.
 * Those four texts are shared state on SPLastSearchFactory, so each call clears them first and
 * then reads them back to build the summary for the fragment.
 */
package com.tornemex.ie.ui.main.homescreen

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.tornemex.ie.R
import com.tornemex.ie.model.LastSearch
import com.tornemex.ie.model.Section
import com.tornemex.ie.network.models.search.filters.DropDownRangeFilter
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import com.tornemex.ie.network.models.search.filters.values.ValueRange
import com.tornemex.ie.network.models.search.parameters.Filter
import com.tornemex.ie.ui.search.create.main.DaftBaseFilter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Success side of the presenter's last-search subscription; uses the presenter for its context and
 * its view, which must be a HomeScreenFragment.
 */
internal class GetLastSearchSuccessConsumer(
    private val presenter: HomeScreenPresenterImpl
) : Consumer<LastSearch> {
    override fun accept(lastSearch: LastSearch) {

        if (lastSearch != null) {
            val context = presenter.context
            // Clears the texts left by an earlier call; without this, a criterion absent from this
            // search would still show the previous search's value.
            SPLastSearchFactory.priceText = null
            SPLastSearchFactory.propertyTypeText = null
            SPLastSearchFactory.bedsText = null
            SPLastSearchFactory.floorSizeText = null
            // Category text
            val categoriesText = when (lastSearch.searchParamsBody.section) {
                // Each known section string maps to its own label string resource; any other
                // section yields an empty label.
                Section.RESIDENTIAL_FOR_SALE.stringValue -> context.getString(R.string.category_buy_text)
                Section.NEW_HOMES.stringValue -> context.getString(R.string.category_new_homes_text)
                Section.RESIDENTIAL_TO_RENT.stringValue -> context.getString(R.string.category_rent_text)
                Section.SHARING.stringValue -> context.getString(R.string.category_share_text)
                Section.STUDENT_TO_SHARE.stringValue -> context.getString(R.string.sp_student_accommodation_share)
                Section.STUDENT_TO_RENT.stringValue -> context.getString(R.string.sp_student_accommodation_rent)
                Section.COMMERCIAL_FOR_SALE.stringValue -> context.getString(R.string.category_commercial_for_sale_text)
                Section.COMMERCIAL_TO_RENT.stringValue -> context.getString(R.string.category_commercial_to_rent_text)
                Section.HOLIDAY_HOMES.stringValue -> context.getString(R.string.category_holiday_homes_text)
                Section.PARKING_FOR_SALE.stringValue -> context.getString(R.string.category_parking_for_sale_text)
                Section.PARKING_TO_RENT.stringValue -> context.getString(R.string.category_parking_to_rent_text)

                else -> ""
            }
            // Counts criteria that get no text in the summary: matched ranges other than price,
            // beds and floor size, and request filters other than numBeds, floorSize and
            // propertyType. It also adds one for a geo filter, one per andFilters entry and one
            // for non-empty terms.
            var filterCount = 0
            val dynamicFilters: List<DaftBaseFilter> = lastSearch.searchFilters
            // A null filter list is treated as empty, so the property type loop below does
            // nothing.
            val requestFilters: List<Filter> = lastSearch.searchParamsBody.filters ?: listOf()

            // Every UI filter is compared with every request filter and every range; the UI
            // filter's name decides which text it can fill, and a later match overwrites an
            // earlier one.
            dynamicFilters.forEach { uiFilter ->
                requestFilters.forEach { filter ->
                    // PropertyType
                    if (uiFilter.filter.name == "propertyType" && uiFilter.filter is ListMultiSelectFilter) {
                        val uiFilterLast = uiFilter.filter as ListMultiSelectFilter
                        if (filter.name == uiFilterLast.name) {
                            if (!lastSearch.searchParamsBody.filters.isNullOrEmpty()){
                                // Only the first request filter with this name and only its first
                                // value are used; e.g. values [a, b] show just the display name of
                                // the option whose value is a.
                                val mutableList = lastSearch.searchParamsBody.filters!!.firstOrNull { it.name == uiFilterLast.name }
                                val index = mutableList?.values?.get(0)

                                if (index != null) {
                                    // indexOfFirst gives -1 when no option has that value, and
                                    // getOrNull(-1) is null, so an unknown value leaves the
                                    // property type text unset.
                                    val getProps = uiFilterLast.values.getOrNull(uiFilterLast.values.indexOfFirst { it.value == index })
                                    if (getProps != null) {
                                        SPLastSearchFactory.propertyTypeText = getProps.displayName
                                    }
                                }
                            }
                        }
                    }
                }
                // A range adds text or count only when some UI filter has the same name; ranges
                // with no such UI filter are skipped.
                lastSearch.searchParamsBody.ranges?.forEach { range ->
                    // Price, beds and floor size ranges
                    if (uiFilter.filter.name == range.name) {
                        when (range.name) {
                            "price", "rentalPrice", "salePrice" -> {
                                val from = range.from
                                val to = range.to
                                val priceText = when {
                                    // Blank and null bounds are treated alike here. From only
                                    // gives the min label plus the formatted from; to only gives
                                    // the max label plus the formatted to; both give €from, dash,
                                    // €to; neither gives the any-price string. E.g. from "1000",
                                    // to "" takes the first branch.
                                    from != null && from.isNotEmpty() && to.isNullOrEmpty() -> {
                                        val fromText = context.getString(R.string.saved_search_price_min_text)
                                        val fromNumber = SPLastSearchFactory.formatPrice(context,from)
                                        fromText + fromNumber
                                    }
                                    from.isNullOrEmpty() && to != null && to.isNotEmpty() -> {
                                        val toText = context.getString(R.string.saved_search_price_max_text)
                                        val toNumber = SPLastSearchFactory.formatPrice(context,to)
                                        toText + toNumber
                                    }
                                    from != null && from.isNotEmpty() && to != null && to.isNotEmpty() -> {
                                        "\u20ac" + SPLastSearchFactory.formatPrice(context, from) +
                                            context.getString(R.string.saved_search_range_dash_text) +
                                            "\u20ac" + SPLastSearchFactory.formatPrice(context, to)
                                    }
                                    else -> {
                                        context.getString(R.string.any_price)
                                    }
                                }
                                SPLastSearchFactory.priceText = priceText
                            }
                            "numBeds" -> {
                                // Bounds are checked for null only, so an empty string counts as
                                // set; e.g. from "2", to "4" gives the beds label followed by (2 -
                                // 4), and from "2", to null gives (2 Min).
                                val beds: String = when {
                                    range.from == null && range.to != null -> {
                                        val toText = context.resources.getString(R.string.last_search_beds)
                                        "$toText (${range.to} Max)"
                                    }
                                    range.from != null && range.to == null -> {
                                        val fromText = context.resources.getString(R.string.last_search_beds)
                                        "$fromText (${range.from} Min)"
                                    }
                                    else -> {
                                        val fromAndToText = context.resources.getString(R.string.last_search_beds)
                                        "$fromAndToText (${range.from} - ${range.to})"
                                    }
                                }
                                SPLastSearchFactory.bedsText = beds
                            }
                            "floorSize" -> {
                                // With both bounds set, the filter must be a DropDownRangeFilter
                                // with at least one value range, since the lookup below casts it
                                // and reads values[0]. E.g. from "50" and to "100" first give 50,
                                // dash, 100, and that text is replaced by display names only if
                                // both values are found.
                                if (range.to.isNullOrEmpty() || range.from.isNullOrEmpty()) {
                                    // Only a lone lower bound is shown
                                    SPLastSearchFactory.floorSizeText = if (!range.from.isNullOrEmpty()) range.from else null
                                } else {
                                    // Both bounds are filled, show the raw range first
                                    SPLastSearchFactory.floorSizeText = range.from + context.getString(R.string.saved_search_range_dash_text) + range.to

                                    // Display name of the lower bound in the first range of the filter
                                    val getFromValueNameInFloorSize = (uiFilter.filter as DropDownRangeFilter).values[0].from.let { options -> options.getOrNull(options.indexOfFirst { it.value == range.from }) }

                                    // Display name of the upper bound in the first range of the filter
                                    val getToValueNameInFloorSize = (uiFilter.filter as DropDownRangeFilter).values[0].to.let { options -> options.getOrNull(options.indexOfFirst { it.value == range.to }) }

                                    // This one is to concat dash text
                                    val dashText = context.getString(R.string.saved_search_range_dash_text)

                                    // When both bounds match, replaces the raw range set just above with
                                    // the display names of the matching options in the first ValueRange.
                                    if (getFromValueNameInFloorSize != null && getToValueNameInFloorSize != null) {
                                        SPLastSearchFactory.floorSizeText = getFromValueNameInFloorSize.displayName + dashText + getToValueNameInFloorSize.displayName
                                    }
                                }
                            }
                            else -> {
                                // Any other matched range name adds one to the count for each UI
                                // filter carrying that name.
                                filterCount+= 1
                            }
                        }
                    }
                }
            }
            if (lastSearch.searchParamsBody.filters != null) {
                // Adds request filters not already summarised; e.g. filters propertyType,
                // facilities and furnishing add 2. propertyType is excluded even when no text was
                // found for it.
                filterCount +=  requestFilters.filter { requestFilter ->
                    requestFilter.name != "numBeds" && requestFilter.name != "floorSize" && requestFilter.name != "propertyType"
                }.count()
            }
            if (lastSearch.searchParamsBody.geoFilter != null) filterCount += 1
            // Each andFilters entry counts as one filter.
            if (lastSearch.searchParamsBody.andFilters != null) {
                filterCount += lastSearch.searchParamsBody.andFilters!!.size
            }
            // Non-empty terms add exactly one filter.
            if (lastSearch.searchParamsBody.terms != null && lastSearch.searchParamsBody.terms!!.isNotEmpty()) filterCount += 1
            // Joins the texts in a fixed order: category, price, property type, beds, floor size.
            // Each set text is prefixed by a comma; e.g. "<category>, <price>, <beds>" when type
            // and floor size are null.
            var expression = categoriesText
            SPLastSearchFactory.priceText?.let { first ->
                expression += ", $first"
            }
            SPLastSearchFactory.propertyTypeText?.let { second ->
                expression += ", $second"
            }
            SPLastSearchFactory.bedsText?.let { third ->
                expression += ", $third"
            }
            SPLastSearchFactory.floorSizeText?.let { fifth ->
                expression += ", $fifth"
            }
            // Two or more counted filters add a bold "(+N filters)" suffix, exactly one adds a
            // plain "(+1 filter)", and zero leaves the expression alone; e.g. count 3 gives
            // "<expression>, (+3 filters)" with only the suffix bold.
            val searchTags: SpannableStringBuilder?
            if (filterCount > 1) {
                searchTags = SpannableStringBuilder()
                    .append("$expression, ")
                    .append(
                        "(+$filterCount filters)",
                        StyleSpan(Typeface.BOLD),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
            } else if (filterCount == 1) {
                searchTags = SpannableStringBuilder()
                    .append("$expression, ")
                    .append("(+$filterCount filter)")


            } else {
                searchTags = SpannableStringBuilder()
                    .append(expression)
            }
            if (searchTags == null) {
                (presenter.view as HomeScreenFragment).showLastSearchEmpty()
                return
            }
            (presenter.view as HomeScreenFragment).showLastSearch(lastSearch.name, searchTags)

        }
    }

}
