/*
 * Binds a nullable list of saved searches into rows that show each search's name and a one-line
 * summary built from its section, price range, property type, bed count and floor size, followed
 * by a bold count of any other criteria. onCreateViewHolder inflates the row and gives the holder
 * delete and view lambdas that read listener only when they run, so listener must be set before a
 * row is tapped or deleted. onBindViewHolder matches the saved filter definitions against the
 * search's stored filter and range values and collects text fragments in a fresh
 * SPSavedSearchFactory. It then joins those fragments in a fixed order and attaches click and
 * long-click handling.
 */
package com.tornemex.ie.ui.favourites.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.favourites.SavedSearchLongClickListener
import com.tornemex.ie.R
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.model.Section
import com.tornemex.ie.network.models.search.filters.DropDownRangeFilter
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import com.tornemex.ie.ui.favourites.savedcontent.interfaces.SPSavedSearchListener
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchFactory

class SPSavedSearchesAdapter : RecyclerView.Adapter<SPSavedSearchesViewHolder>() {

    lateinit var listener: SPSavedSearchListener<SPSavedSearch>
    /**
     * A null list reports zero items, and binding returns early.
     */
    var savedSearches: MutableList<SPSavedSearch>? = null

    override fun getItemCount(): Int {
        return savedSearches?.size ?: 0
    }

    override fun onBindViewHolder(holder: SPSavedSearchesViewHolder, position: Int) {
        val savedSearch = savedSearches?.get(position) ?: return

        // Set before anything else because the section lookup below reads the search back through
        // the holder.
        holder.search = savedSearch

        //Title.
        val title = savedSearch.name
        holder.titleTextView.text = title

        // A new factory on each bind keeps fragments from the previously bound row out of this
        // one.
        val factory = SPSavedSearchFactory()

        //Description.
        val tv = holder.descriptionTextView
        val context = tv.context
        // An unknown or null section gives an empty label, so the summary then starts with ", ".
        val categoryName = when (holder.search.searchParamsBody.section) {
            Section.RESIDENTIAL_FOR_SALE.stringValue -> context.getString(R.string.category_buy_text)
            Section.NEW_HOMES.stringValue -> context.getString(R.string.category_new_homes_text)
            Section.RESIDENTIAL_TO_RENT.stringValue -> context.getString(R.string.category_rent_text)
            Section.SHARING.stringValue -> context.getString(R.string.category_share_text)
            Section.COMMERCIAL_FOR_SALE.stringValue -> context.getString(R.string.category_commercial_for_sale_text)
            Section.COMMERCIAL_TO_RENT.stringValue -> context.getString(R.string.category_commercial_to_rent_text)
            Section.HOLIDAY_HOMES.stringValue -> context.getString(R.string.category_holiday_homes_text)
            Section.PARKING_FOR_SALE.stringValue -> context.getString(R.string.category_parking_for_sale_text)
            Section.PARKING_TO_RENT.stringValue -> context.getString(R.string.category_parking_to_rent_text)
            else -> ""
        }
        // Counts criteria that are not shown inline; it decides the "(+n filter(s))" suffix.
        var extendedSearchFilterCount = 0
        val allSavedFilters = savedSearch.searchFilters

        // For each filter definition, the code scans the stored filter values and range values
        // that have the same name.
        for (filter in allSavedFilters) {
            for (ft in savedSearch.searchParamsBody.filters.orEmpty()) {
                if (filter.filter.name == ft.name) {
                    when (filter.filter.name) {
                        "propertyType" -> {
                            val multiSelectFilter = filter.filter as? ListMultiSelectFilter
                            factory.sectionValue = if (multiSelectFilter != null) {
                                // Uses the display name of the option whose value equals the first
                                // stored value. If no option matches, the result is null and
                                // nothing is appended. A definition of another type sets an empty
                                // string, which still adds a bare ", ".
                                multiSelectFilter.values.firstOrNull { it.value == ft.values[0] }?.displayName
                            } else {
                                ""
                            }
                            // Stops scanning stored filters after the first property-type match;
                            // matches under other names do nothing here.
                            break
                        }

                    }
                }
            }


            for (rnR in savedSearch.searchParamsBody.ranges.orEmpty()) {
                if (filter.filter.name == rnR.name) {

                    // Price-like names fill searchName, numBeds fills displayName, floorSize fills
                    // description, and any other matched range adds one to the count. If several
                    // price ranges match, the last one processed overwrites the earlier ones.
                    when (rnR.name) {
                        "price", "rentalPrice", "salePrice" -> {
                            val from = rnR.from
                            val to = rnR.to

                            factory.searchName = when {
                                // Example: from "250000" with no upper bound gives the minimum
                                // label followed by the abbreviated 250000. A range with no bounds
                                // at all gives null and adds nothing.
                                !from.isNullOrEmpty() && to.isNullOrEmpty() -> {
                                    context.getString(R.string.saved_search_price_min_text) + SPSavedSearchFactory.abbreviateCount(
                                        context,
                                        from
                                    )
                                }

                                from.isNullOrEmpty() && !to.isNullOrEmpty() -> {
                                    context.getString(R.string.saved_search_price_max_text) + SPSavedSearchFactory.abbreviateCount(
                                        context,
                                        to
                                    )
                                }

                                // Only this branch adds the € sign itself, in front of both
                                // abbreviated bounds joined by the dash resource.
                                !from.isNullOrEmpty() && !to.isNullOrEmpty() -> {
                                    "€${SPSavedSearchFactory.abbreviateCount(context, from)}${
                                        context.getString(R.string.saved_search_range_dash_text)
                                    }€${SPSavedSearchFactory.abbreviateCount(context, to)}"
                                }

                                else -> null
                            }
                        }

                        "numBeds" -> factory.displayName = "Beds ${rnR.from}+"
                        "floorSize" -> {
                            // Both bounds present: the definition must be a DropDownRangeFilter
                            // with at least one value group, or the cast or the index throws. Each
                            // bound falls back to its raw value when no option matches.
                            if (rnR.to.isNullOrEmpty().not() && rnR.from.isNullOrEmpty()
                                    .not()
                            ) {
                                factory.description =
                                    "${rnR.from}${context.getString(R.string.saved_search_range_dash_text)}${rnR.to}"
                                // Replace the raw values with their display names from the filter options.
                                factory.description = "${
                                    (filter.filter as DropDownRangeFilter).values[0].from.firstOrNull { it.value == rnR.from }?.displayName ?: rnR.from
                                }${
                                    context.getString(R.string.saved_search_range_dash_text)
                                }${
                                    (filter.filter as DropDownRangeFilter).values[0].to.firstOrNull { it.value == rnR.to }?.displayName ?: rnR.to
                                }"
                            } else if (rnR.to.isNullOrEmpty() && !rnR.from.isNullOrEmpty()) {
                                // A lower bound alone shows the raw value with no display-name
                                // lookup; an upper bound alone, or no bounds, shows nothing.
                                factory.description = rnR.from
                            } else {
                                factory.description = null
                            }
                        }

                        else -> ++extendedSearchFilterCount
                    }
                }
            }
        }

        // Stored filters other than the three shown inline each add one, whether or not a
        // definition matched them. Ranges, by contrast, count only when matched. For example,
        // stored filters propertyType, numBeds and two others add 2.
        val totalFilters = savedSearch.searchParamsBody.filters.orEmpty()
        val filteredFilters =
            totalFilters.filterNot { it.name == "numBeds" || it.name == "floorSize" || it.name == "propertyType" }
        extendedSearchFilterCount += filteredFilters.size

        // A geo filter, each AND filter and non-empty search terms each add one more.
        if (savedSearch.searchParamsBody.geoFilter != null) {
            ++extendedSearchFilterCount
        }
        for (terms in savedSearch.searchParamsBody.andFilters.orEmpty()) {
            ++extendedSearchFilterCount
        }
        if (savedSearch.searchParamsBody.terms.isNullOrEmpty().not()) {
            ++extendedSearchFilterCount
        }


        // The order is category, price, property type, beds, then floor size, each after ", ". An
        // example is "<category>, <price>, <type>, Beds 2+".
        val fullCategoryName = StringBuilder(categoryName)

        factory.searchName?.let { searchName ->
            fullCategoryName.append(", $searchName")
        }

        factory.sectionValue?.let { sectionValue ->
            fullCategoryName.append(", $sectionValue")
        }

        factory.displayName?.let { displayName ->
            fullCategoryName.append(", $displayName")
        }

        // Check and use 'description' if not null
        factory.description?.let { description ->
            fullCategoryName.append(", $description")
        }


        val descriptionText = fullCategoryName.toString()
        val descriptionBuilder = SpannableStringBuilder().apply {
            // For example, a count of 3 gives "<summary>, (+3 filters)"; a count of 1 uses the
            // singular, and 0 adds no suffix.
            if (extendedSearchFilterCount > 1) {
                append("$descriptionText, ")
                val filtersPart = "(+$extendedSearchFilterCount filters)"
                // The start is captured before appending, so the bold span covers only the "(+n
                // filters)" text.
                length.let { start ->
                    append(filtersPart)
                    setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else if (extendedSearchFilterCount == 1) {
                append("$descriptionText, ")
                val newFilterPart = "(+1 filter)"
                length.let { start ->
                    append(newFilterPart)
                    setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            } else {
                append(descriptionText)
            }
        }

        tv.text = descriptionBuilder

        holder.itemView.setOnLongClickListener(SavedSearchLongClickListener(holder, savedSearch, 0))
        holder.itemView.setOnClickListener {
            // The view callback forwards to listener.onSuccess with this row's search.
            holder.viewCallback(savedSearch)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SPSavedSearchesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.sp_saved_search_item_layout,
            parent,
            false,
        )

        // The delete lambda forwards the position and search to listener.onItemChanged.
        return SPSavedSearchesViewHolder(
            view,
            { position, s -> listener.onItemChanged(position, s) },
            { s -> listener.onSuccess(s) },
        )
    }
}
