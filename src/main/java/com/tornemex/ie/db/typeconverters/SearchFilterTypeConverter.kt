/*
 * Stores a list of search filter wrappers as a JSON array of strings and restores it. Each string
 * is one filter serialized with the Moshi adapter for its concrete class. Serializing picks the
 * class from the filter's filterType.type. Parsing reads "filterType" then "name" from each string
 * with org.json, matches it against each SearchFilterType's filterType value, and wraps the
 * decoded filter in the wrapper class used for that type. Types with no branch are dropped in both
 * directions, so a round trip can return fewer filters than were saved.
 */
package com.tornemex.ie.db.typeconverters

import com.tornemex.ie.network.Brand
import com.tornemex.ie.network.models.search.SearchFilterType
import com.tornemex.ie.network.models.search.filters.DatePickerRangeFilter
import com.tornemex.ie.network.models.search.filters.DropDownRangeFilter
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import com.tornemex.ie.network.models.search.filters.ListSingleSelectFilter
import com.tornemex.ie.network.models.search.filters.SingleSelectRangeFilter
import com.tornemex.ie.network.models.search.filters.TagInputTextBoxFilter
import com.tornemex.ie.network.models.search.filters.TextInputFilter
import com.tornemex.ie.network.models.search.filters.ToggleFilter
import com.tornemex.ie.network.network.ApiProvider
import com.tornemex.ie.ui.search.create.main.DaftBaseFilter
import com.tornemex.ie.ui.search.create.main.DaftFilter
import com.tornemex.ie.ui.search.create.main.DaftMultiSelectFilter
import com.tornemex.ie.ui.search.create.main.DaftRangeFilter
import com.tornemex.ie.ui.search.create.main.DaftTextInputFilter
import com.tornemex.ie.ui.search.create.main.DaftToggleFilter
import com.squareup.moshi.Types
import org.json.JSONObject

/**
 * Holds no state; every branch calls ApiProvider.provideMoshiAdapter again rather than keeping one
 * adapter.
 */
object SearchFilterTypeConverter {

    // save the SearchFilterModel as a String in the db
    fun serializeSearchFilters(searchFilters: List<DaftBaseFilter>): String {
        // Receives one JSON string per supported filter, in the order of the input list.
        val serializedFilters = mutableListOf<String>()

        searchFilters.forEach {
            // Each wrapper must carry a non-null filter whose class matches its declared type.
            // Otherwise the !! throws NullPointerException, or the branch cast throws
            // ClassCastException, and the whole list fails. Types without a branch fall to else
            // and are left out.
            when (it.filter!!.filterType.type) {
                // The concrete class's adapter writes that class's fields, including the
                // filterType that parseSearchFilters reads back to choose the class again.
                SearchFilterType.LIST_SINGLE_SELECT -> ApiProvider.provideMoshiAdapter(
                    Brand.DAFT
                )
                    .adapter(ListSingleSelectFilter::class.java)
                    .toJson(it.filter as ListSingleSelectFilter).also { a ->
                        serializedFilters.add(a)
                    }

                SearchFilterType.LIST_MULTI_SELECT -> ApiProvider.provideMoshiAdapter(
                    Brand.DAFT
                )
                    .adapter(ListMultiSelectFilter::class.java)
                    .toJson(it.filter as ListMultiSelectFilter).also { a ->
                        serializedFilters.add(a)
                    }

                SearchFilterType.SINGLE_SELECT_RANGE -> ApiProvider.provideMoshiAdapter(
                    Brand.DAFT
                )
                    .adapter(SingleSelectRangeFilter::class.java)
                    .toJson(it.filter as SingleSelectRangeFilter).also { a ->
                        serializedFilters.add(a)
                    }

                SearchFilterType.DROP_DOWN_RANGE -> ApiProvider.provideMoshiAdapter(
                    Brand.DAFT
                )
                    .adapter(DropDownRangeFilter::class.java)
                    .toJson(it.filter as DropDownRangeFilter).also { a ->
                        serializedFilters.add(a)
                    }

                // The location text box type is stored through TagInputTextBoxFilter.
                SearchFilterType.LOCATION_INPUT_TEXT_BOX -> ApiProvider.provideMoshiAdapter(
                    Brand.DAFT
                )
                    .adapter(TagInputTextBoxFilter::class.java)
                    .toJson(it.filter as TagInputTextBoxFilter).also { a ->
                        serializedFilters.add(a)
                    }

                SearchFilterType.DATE_PICKER_RANGE -> ApiProvider.provideMoshiAdapter(
                    Brand.DAFT
                )
                    .adapter(DatePickerRangeFilter::class.java)
                    .toJson(it.filter as DatePickerRangeFilter).also { a ->
                        serializedFilters.add(a)
                    }

                SearchFilterType.TOGGLE -> ApiProvider.provideMoshiAdapter(
                    Brand.DAFT
                )
                    .adapter(ToggleFilter::class.java)
                    .toJson(it.filter as ToggleFilter).also { a ->
                        serializedFilters.add(a)
                    }

                SearchFilterType.TEXT_INPUT -> ApiProvider.provideMoshiAdapter(
                    Brand.DAFT
                )
                    .adapter(TextInputFilter::class.java)
                    .toJson(it.filter as TextInputFilter).also { a ->
                        serializedFilters.add(a)
                    }

                else -> {
                    // do nothing
                }
            }
        }

        // The outer layer is a List<String>, so the result is a JSON array of escaped JSON
        // strings, one per filter. An input with no supported filters gives "[]".
        val type = Types.newParameterizedType(
            List::class.java,
            String::class.java
        )

        // The adapter's declared element type is String?, matching what parseSearchFilters asks
        // for.
        return ApiProvider.provideMoshiAdapter(Brand.DAFT).adapter<List<String?>>(type)
            .toJson(serializedFilters)
    }


    // read the filters back from the String stored in the db
    fun parseSearchFilters(searchFilterJson: String): ArrayList<DaftBaseFilter>? {
        // Must be the same List<String> type used by serializeSearchFilters, since each element is
        // itself JSON text.
        val type = Types.newParameterizedType(
            List::class.java,
            String::class.java
        )

        // Returns null only when the stored text is the JSON null. Malformed text makes fromJson
        // throw instead.
        val jsonStrs =
            ApiProvider.provideMoshiAdapter(Brand.DAFT).adapter<List<String?>>(type)
                .fromJson(
                    searchFilterJson
                ) ?: return null

        val parsedFilters = arrayListOf<DaftBaseFilter>()
        val filters = arrayListOf<Any>()

        // Each element is read twice: once with org.json to find its type, then with the Moshi
        // adapter for the matching class.
        jsonStrs.forEach { filterStr ->
            // read the filter type
            val json = JSONObject(filterStr)

            // getJSONObject throws JSONException when "filterType" is missing, which aborts the
            // whole parse. A name that matches no branch drops that filter silently.
            when (json.getJSONObject("filterType").get("name")) {
                SearchFilterType.LIST_SINGLE_SELECT.filterType -> {
                    val a = ApiProvider.provideMoshiAdapter(Brand.DAFT)
                        .adapter(ListSingleSelectFilter::class.java)
                        .fromJson(filterStr)

                    // A null decode result is skipped, so nothing is added for that element.
                    if (a != null) {
                        filters.add(a)
                        // Single-select filters, like single-select ranges below, are wrapped in
                        // DaftFilter with a null first argument.
                        parsedFilters.add(DaftFilter(null, a))
                    }
                }

                SearchFilterType.LIST_MULTI_SELECT.filterType -> {
                    val a = ApiProvider.provideMoshiAdapter(Brand.DAFT)
                        .adapter(ListMultiSelectFilter::class.java)
                        .fromJson(filterStr)

                    if (a != null) {
                        filters.add(a)
                        // Multi-select filters are restored with false as the third argument.
                        parsedFilters.add(
                            DaftMultiSelectFilter(null, a, false)
                        )
                    }
                }

                SearchFilterType.SINGLE_SELECT_RANGE.filterType -> {
                    val a = ApiProvider.provideMoshiAdapter(Brand.DAFT)
                        .adapter(SingleSelectRangeFilter::class.java)
                        .fromJson(filterStr)

                    if (a != null) {
                        filters.add(a)
                        parsedFilters.add(DaftFilter(null, a))
                    }

                }

                SearchFilterType.DROP_DOWN_RANGE.filterType -> {
                    val a = ApiProvider.provideMoshiAdapter(Brand.DAFT)
                        .adapter(DropDownRangeFilter::class.java)
                        .fromJson(filterStr)

                    if (a != null) {
                        filters.add(a)
                        // Drop-down ranges and date-picker ranges share DaftRangeFilter with an
                        // empty first argument.
                        parsedFilters.add(DaftRangeFilter("", a))
                    }

                }

                SearchFilterType.LOCATION_INPUT_TEXT_BOX.filterType -> {
                    val a = ApiProvider.provideMoshiAdapter(Brand.DAFT)
                        .adapter(TagInputTextBoxFilter::class.java)
                        .fromJson(filterStr)

                    if (a != null) {
                        filters.add(a)
                        // Location text boxes get the plain base wrapper and no extra state.
                        parsedFilters.add(
                            DaftBaseFilter(a)
                        )
                    }

                }

                SearchFilterType.DATE_PICKER_RANGE.filterType -> {
                    val a = ApiProvider.provideMoshiAdapter(Brand.DAFT)
                        .adapter(DatePickerRangeFilter::class.java)
                        .fromJson(filterStr)

                    if (a != null) {
                        filters.add(a)
                        parsedFilters.add(DaftRangeFilter("", a))
                    }
                }

                SearchFilterType.TOGGLE.filterType -> {
                    val a = ApiProvider.provideMoshiAdapter(Brand.DAFT)
                        .adapter(ToggleFilter::class.java)
                        .fromJson(filterStr)

                    if (a != null) {
                        filters.add(a)
                        // Toggles need only the decoded filter.
                        parsedFilters.add(DaftToggleFilter(a))
                    }
                }

                SearchFilterType.TEXT_INPUT.filterType -> {
                    val a = ApiProvider.provideMoshiAdapter(Brand.DAFT)
                        .adapter(TextInputFilter::class.java)
                        .fromJson(filterStr)

                    if (a != null) {
                        filters.add(a)
                        // Restored text inputs start empty and shown; the hidden flag is restored
                        // from the search's hidden mapping afterwards.
                        parsedFilters.add(DaftTextInputFilter("", a, false))
                    }
                }

                else -> {
                    // do nothing
                }
            }
        }

        // The order follows the stored array, minus skipped elements. A stored "[]" gives an empty
        // list, not null.
        return parsedFilters
    }
}
