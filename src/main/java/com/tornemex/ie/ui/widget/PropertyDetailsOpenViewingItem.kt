/*
 * RelativeLayout subclass with lateinit view, date and time fields it never assigns itself, so
 * reading one before assignment throws.
 */
package com.tornemex.ie.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

class PropertyDetailsOpenViewingItem(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attributeSet, defStyleAttr) {
    lateinit var view: View
    lateinit var date: TextView
    lateinit var time: TextView
}
