/*
 * Names the kinds of search filter, with each JSON string given by its @Json name and kept again
 * in filterType. With generateAdapter = false, Moshi's built-in enum handling reads these names.
 * UNKNOWN has no @Json name, so in that handling it matches only the literal string UNKNOWN, not
 * "Unknown".
 */
package com.tornemex.ie.network.models.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SearchFilterType(val filterType: String) {
    @Json(name = "LocationInputBox")
    LOCATION_INPUT_TEXT_BOX("LocationInputBox"),
    @Json(name = "DropDownRange")
    DROP_DOWN_RANGE("DropDownRange"),
    @Json(name = "ListSingleSelect")
    LIST_SINGLE_SELECT("ListSingleSelect"),
    @Json(name = "ListMultiSelect")
    LIST_MULTI_SELECT("ListMultiSelect"),
    @Json(name = "SingleSelectRange")
    SINGLE_SELECT_RANGE("SingleSelectRange"),
    @Json(name = "DatePickerRange")
    DATE_PICKER_RANGE("DatePickerRange"),
    @Json(name = "Toggle")
    TOGGLE("Toggle"),
    @Json(name = "TextInput")
    TEXT_INPUT("TextInput"),
    @Json(name = "TextInputRange")
    TEXT_INPUT_RANGE("TextInputRange"),
    @Json(name = "DependantSingleSelectList")
    DEPENDANT_SINGLE_SELECT_LIST("DependantSingleSelectList"),
    @Json(name = "PriceInputRange")
    PRICE_INPUT_RANGE("PriceInputRange"),
    UNKNOWN("Unknown")
}
