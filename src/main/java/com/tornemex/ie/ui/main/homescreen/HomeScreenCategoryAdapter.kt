/*
 * Adapts a list of category names to RecyclerView rows, each with a name label and a divider line.
 * Binding builds a CategoryStructure for the row, hides the divider on the last row, and attaches
 * a ClickActionListener carrying the row position and this adapter.
 */
package com.tornemex.ie.ui.main.homescreen

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import app.ui.clicks.ClickActionListener

internal class HomeScreenCategoryAdapter(
    val categories: ArrayList<String>,
    val presenter: CategoryPresenterImpl
) : RecyclerView.Adapter<HomeScreenCategoryAdapter.Viewholder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_screen_category_item_layout, parent, false)
        return Viewholder(view)
    }

    override fun onBindViewHolder(holder: Viewholder, position: Int) {
        val categoryName = categories[position]
        val listSize = categories.size
        val categoryStructure = CategoryStructure()
        categoryStructure.categoryName = categoryName
        // Removing divider from last item
        categoryStructure.dividerVisibility = if (position + 1 == listSize) View.INVISIBLE else View.VISIBLE
        holder.categoryNameView.text = categoryStructure.categoryName
        holder.dividerView.visibility = categoryStructure.dividerVisibility!!
        // The position is captured at bind time, so the list should be rebound if items move.
        holder.view.setOnClickListener(ClickActionListener(position, 5, this))
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * Looks up both child views once per holder, so binding does not search the view tree again.
     */
    class Viewholder(val view: View) : RecyclerView.ViewHolder(view) {
        val categoryNameView: TextView
        val dividerView: View

        init {
            categoryNameView = view.findViewById(R.id.category_name)
            dividerView = view.findViewById(R.id.divider)
        }
    }
}
