package com.tornemex.ie.ui.main.homescreen

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.text.NumberFormat

/**
 * The parts of the home tab's last-search summary, set while one search is summarised and cleared
 * before the next.
 */
object SPLastSearchFactory {
    var priceText: String? = null
    var propertyTypeText: String? = null
    var bedsText: String? = null
    var floorSizeText: String? = null

    /** A price filter value with grouping for the user's locale, e.g. "200000" as "200,000". */
    fun formatPrice(context: Context, price: String): String {
        val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
        return price.toLongOrNull()?.let { (if (locale != null) NumberFormat.getNumberInstance(locale) else NumberFormat.getNumberInstance()).format(it) } ?: price
    }
}
