/*
 * Turns on edge-to-edge drawing for an activity. The status bar gets the dark style over the
 * toolbar colour, so its icons are drawn light.
 */
package com.tornemex.ie.util

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.tornemex.ie.R

fun AppCompatActivity.applyEdgeToEdge() {
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.dark(
            ContextCompat.getColor(this, R.color.daft_tool_bar_color)
        )
    )
}
