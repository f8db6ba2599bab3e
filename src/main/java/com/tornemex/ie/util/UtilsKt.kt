package com.tornemex.ie.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import com.tornemex.ie.R

/**
 * This method converts dp unit to equivalent device specific value in pixels
 *
 * @receiver A value in dp (Device independent pixels)
 *
 * @return A float value to represent dimension value in device specific pixels
 */
fun Float.dpToPx(context: Context): Float =
    this * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

/**
 * Any failure to start the activity, such as no app handling the link, shows a toast instead of
 * crashing.
 */
fun openUrlInBrowser(context: Context, url: String?) {
    try {
        context.startActivity(
            Intent.ACTION_VIEW.run {
                Intent(this, Uri.parse(url))
            }
        )
    } catch (ex: Exception) {
        showLongToast(context, R.string.daft_browser_error)
    }
}
