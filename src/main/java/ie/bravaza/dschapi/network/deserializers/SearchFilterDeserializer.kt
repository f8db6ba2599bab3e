/*
 * Chooses the concrete filter class for each search filter from the name inside its filterType
 * object, then decodes the filter with that class's Moshi adapter. fromJson rebuilds JSON text
 * from the map Moshi has read and tests the name against each SearchFilterType constant's
 * filterType value in turn. The same text goes to the adapter of the first matching subclass.
 * toJson reverses this through the runtime class of the filter.
 */
package ie.bravaza.dschapi.network.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.search.SearchFilterType
import ie.bravaza.dschapi.models.search.filters.BaseFilter
import ie.bravaza.dschapi.models.search.filters.DatePickerRangeFilter
import ie.bravaza.dschapi.models.search.filters.DropDownRangeFilter
import ie.bravaza.dschapi.models.search.filters.ListMultiSelectFilter
import ie.bravaza.dschapi.models.search.filters.ListSingleSelectFilter
import ie.bravaza.dschapi.models.search.filters.PriceInputRangeFilter
import ie.bravaza.dschapi.models.search.filters.SingleSelectRangeFilter
import ie.bravaza.dschapi.models.search.filters.TagInputTextBoxFilter
import ie.bravaza.dschapi.models.search.filters.TextInputFilter
import ie.bravaza.dschapi.models.search.filters.TextInputRangeFilter
import ie.bravaza.dschapi.models.search.filters.ToggleFilter
import org.json.JSONObject
import java.io.IOException

class SearchFilterDeserializer(private val moshi: Moshi) {
    @FromJson
    @Throws(IOException::class)
    fun fromJson(params: Map<String, Any>): BaseFilter? {
        // The whole filter object, filterType included, is serialised once and passed to whichever
        // adapter is chosen.
        val json = JSONObject(params)

        // Each branch re-reads params["filterType"] and casts it to a map, so a missing or
        // non-object filterType throws before any adapter runs. The first name equal to a
        // constant's filterType wins; for example, a name equal to TOGGLE.filterType yields a
        // ToggleFilter built from the full object, not only from filterType.
        return if (((params["filterType"] as Map<*, *>)["name"] == SearchFilterType.DROP_DOWN_RANGE.filterType)) {
            moshi.adapter(DropDownRangeFilter::class.java).fromJson(json.toString())
        } else if (((params["filterType"] as Map<*, *>)["name"] == SearchFilterType.SINGLE_SELECT_RANGE.filterType)) {
            moshi.adapter(SingleSelectRangeFilter::class.java).fromJson(json.toString())
        } else if (((params["filterType"] as Map<*, *>)["name"] == SearchFilterType.LOCATION_INPUT_TEXT_BOX.filterType)) {
            // A LOCATION_INPUT_TEXT_BOX name is decoded as TagInputTextBoxFilter.
            moshi.adapter(TagInputTextBoxFilter::class.java).fromJson(json.toString())
        } else if (((params["filterType"] as Map<*, *>)["name"] == SearchFilterType.LIST_SINGLE_SELECT.filterType)) {
            moshi.adapter(ListSingleSelectFilter::class.java).fromJson(json.toString())
        } else if (((params["filterType"] as Map<*, *>)["name"] == SearchFilterType.LIST_MULTI_SELECT.filterType)) {
            moshi.adapter(ListMultiSelectFilter::class.java).fromJson(json.toString())
        } else if (((params["filterType"] as Map<*, *>)["name"] == SearchFilterType.DATE_PICKER_RANGE.filterType)) {
            moshi.adapter(DatePickerRangeFilter::class.java).fromJson(json.toString())
        } else if (((params["filterType"] as Map<*, *>)["name"] == SearchFilterType.TOGGLE.filterType)) {
            moshi.adapter(ToggleFilter::class.java).fromJson(json.toString())
        } else if (((params["filterType"] as Map<*, *>)["name"] == SearchFilterType.TEXT_INPUT.filterType)) {
            moshi.adapter(TextInputFilter::class.java).fromJson(json.toString())
        }  else if (((params["filterType"] as Map<*, *>)["name"] == SearchFilterType.TEXT_INPUT_RANGE.filterType)) {
            moshi.adapter(TextInputRangeFilter::class.java).fromJson(json.toString())
        } else if (((params["filterType"] as Map<*, *>)["name"] == SearchFilterType.PRICE_INPUT_RANGE.filterType)) {
            moshi.adapter(PriceInputRangeFilter::class.java).fromJson(json.toString())
        } else null
    }

    @ToJson
    fun toJson(filter: BaseFilter): Any? {
        // Writing goes through the adapter of the filter's runtime subclass, as reading does.
        return moshi.adapter(filter.javaClass).toJsonValue(filter)
    }

}
