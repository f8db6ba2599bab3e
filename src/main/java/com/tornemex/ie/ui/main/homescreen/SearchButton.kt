package com.tornemex.ie.ui.main.homescreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tornemex.ie.R

/** The home tab's search box: a button showing the search_button_text label. */
class SearchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_search_button, this, true)
    }
}
