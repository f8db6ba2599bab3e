/*
 * Plain RecyclerView holder wrapping a row view, with no fields or binding of its own.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PropertyTableViewHolder(view: View) :
    RecyclerView.ViewHolder(view)
