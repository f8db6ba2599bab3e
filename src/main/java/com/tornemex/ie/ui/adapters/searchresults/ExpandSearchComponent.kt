/*
 * A RecyclerView holder for the expand-search row, whose companion styles the radius buttons.
 * applyFirstButtonStyle makes a button bold and sets its tag. resetButtonStyle shows a gone button
 * and restores the normal style only when that tag is present, so the tag is the state linking the
 * two calls.
 */
package com.tornemex.ie.ui.adapters.searchresults

import android.view.View
import com.tornemex.ie.api.searchapi.request.model.SPRadius
import android.widget.Button
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import ie.bravaza.kotlinextensions.setVisible

class ExpandSearchComponent(view: View, val searchRadiusSelectedCallback: (SPRadius) -> Unit) : RecyclerView.ViewHolder(view) {

    companion object {

        const val VIEW_TYPE = 0

        fun resetButtonStyle(button: Button) {
            if (button.isGone)
                button.setVisible()
            // Untagged buttons keep their current style; only a button styled by
            // applyFirstButtonStyle is reverted, and clearing the tag makes a repeat reset do
            // nothing.
            if (button.tag != null) {
                button.setTextAppearance(R.style.expand_radius_button_style)
                button.setBackgroundResource(R.drawable.expand_search_button_shape)
                button.tag = null
            }
        }

        fun applyFirstButtonStyle(button: Button) {
            button.setTextAppearance(R.style.expand_radius_bold_button_style)
            button.setBackgroundResource(R.drawable.expand_search_button_bold_shape)
            // Only the fact that the tag is non-null is checked by resetButtonStyle; its text is
            // never read.
            button.tag = "Was set as first in the list"
        }

    }

}
