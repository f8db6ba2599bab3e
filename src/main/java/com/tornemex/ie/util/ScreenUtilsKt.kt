@file:JvmName("ScreenUtilsKt")

package com.tornemex.ie.util

import android.content.Context
import android.graphics.Point

/** The screen's width (x) and height (y) in pixels. */
fun getScreenSize(context: Context): Point {
    val metrics = context.resources.displayMetrics
    return Point(metrics.widthPixels, metrics.heightPixels)
}
