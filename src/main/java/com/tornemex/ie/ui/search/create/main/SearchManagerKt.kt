/*
 * Extension functions that turn a SearchManager's location state into text for the create-search
 * screen, with getLocationText delegating to that label.
 */
package com.tornemex.ie.ui.search.create.main

import android.content.Context
import com.tornemex.ie.R

/**
 * Follows getLocationLabel's order without the saved-search case. Several areas are all listed, so
 * titles A and B give "A; B", and the fallback is create_search_location.
 */
fun SearchManager.getCreateSearchLocationLabel(context: Context): String {
    return when {
        getAreaNames().size > 1 -> {
            getAreaNames().joinToString("; ")
        }
        getAreaNames().isNotEmpty() -> {
            getAreaNames()[0]
        }
        nearby -> {
            context.getString(R.string.sp_search_nearby_my_location_filter_label)
        }
        customLocation != null -> {
            customLocation!!.name!!
        }
        mapSearchCoords != null -> {
            context.getString(R.string.sp_map_search_location_filter_label)
        }
        else -> {
            context.getString(R.string.create_search_location)
        }
    }
}

/**
 * The location as sent with analytics events (the "area" value): the same text the create-search
 * location row shows.
 */
fun SearchManager.getLocationText(context: Context): String = getCreateSearchLocationLabel(context)
