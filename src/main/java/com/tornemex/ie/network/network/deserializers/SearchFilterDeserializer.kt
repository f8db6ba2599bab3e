/*
 * Picks the concrete BaseFilter subclass for a search filter from the name inside its filterType
 * object, then reparses the whole filter with that subclass's Moshi adapter. Reading goes from map
 * to JSONObject to string and back through Moshi. Writing uses the filter's runtime class, so each
 * subclass is written with its own fields.
 */
package com.tornemex.ie.network.network.deserializers

import com.tornemex.ie.network.models.search.SearchFilterType
import com.tornemex.ie.network.models.search.filters.BaseFilter
import com.tornemex.ie.network.models.search.filters.DatePickerRangeFilter
import com.tornemex.ie.network.models.search.filters.DropDownRangeFilter
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import com.tornemex.ie.network.models.search.filters.ListSingleSelectFilter
import com.tornemex.ie.network.models.search.filters.PriceInputRangeFilter
import com.tornemex.ie.network.models.search.filters.SingleSelectRangeFilter
import com.tornemex.ie.network.models.search.filters.TagInputTextBoxFilter
import com.tornemex.ie.network.models.search.filters.TextInputFilter
import com.tornemex.ie.network.models.search.filters.TextInputRangeFilter
import com.tornemex.ie.network.models.search.filters.ToggleFilter
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

import org.json.JSONObject

class SearchFilterDeserializer(
    private val moshi: Moshi,
) {

    @FromJson
    fun fromJson(params: Map<String, Any>): BaseFilter? {
        // Built once up front so that every branch parses the same full text, filterType included.
        val jsonObject = JSONObject(params)
        val filterTypeMap = params.get("filterType")

        // The name is compared against each SearchFilterType's filterType. For example, a name
        // equal to SearchFilterType.TOGGLE.filterType yields a ToggleFilter.
        val filterType = (filterTypeMap as Map<*, *>)["name"]
        return when (filterType) {
            SearchFilterType.DROP_DOWN_RANGE.filterType -> {
                return moshi.adapter(DropDownRangeFilter::class.java).fromJson(jsonObject.toString())
            }
            SearchFilterType.SINGLE_SELECT_RANGE.filterType -> {
                return moshi.adapter(SingleSelectRangeFilter::class.java).fromJson(jsonObject.toString())
            }
            // This is the one kind whose class name differs from its type name:
            // LOCATION_INPUT_TEXT_BOX maps to TagInputTextBoxFilter.
            SearchFilterType.LOCATION_INPUT_TEXT_BOX.filterType -> {
                return moshi.adapter(TagInputTextBoxFilter::class.java).fromJson(jsonObject.toString())
            }
            SearchFilterType.LIST_SINGLE_SELECT.filterType -> {
                return moshi.adapter(ListSingleSelectFilter::class.java).fromJson(jsonObject.toString())
            }
            SearchFilterType.LIST_MULTI_SELECT.filterType -> {
                return moshi.adapter(ListMultiSelectFilter::class.java).fromJson(jsonObject.toString())
            }
            SearchFilterType.DATE_PICKER_RANGE.filterType -> {
                return moshi.adapter(DatePickerRangeFilter::class.java).fromJson(jsonObject.toString())
            }
            SearchFilterType.TOGGLE.filterType -> {
                return moshi.adapter(ToggleFilter::class.java).fromJson(jsonObject.toString())
            }
            SearchFilterType.TEXT_INPUT.filterType -> {
                return moshi.adapter(TextInputFilter::class.java).fromJson(jsonObject.toString())
            }
            SearchFilterType.TEXT_INPUT_RANGE.filterType -> {
                return moshi.adapter(TextInputRangeFilter::class.java).fromJson(jsonObject.toString())
            }
            SearchFilterType.PRICE_INPUT_RANGE.filterType -> {
                return moshi.adapter(PriceInputRangeFilter::class.java).fromJson(jsonObject.toString())
            }
            else -> {
                null
            }
        }
    }

    @ToJson
    fun toJson(filter: BaseFilter): Any? {
        // filter.javaClass is the concrete subclass, so that subclass's own adapter writes all of
        // its fields. toJsonValue returns maps, lists and primitives, which Moshi then writes.
        return moshi.adapter(filter.javaClass).toJsonValue(filter)
    }
}
