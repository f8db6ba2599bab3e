/*
 * Shows custom locations as a single-choice list: the row at selectedPosition is drawn black with
 * a visible indicator, and every other row is grey with the indicator hidden. A tap goes through
 * the holder's listener built in onCreateViewHolder. That listener records the tapped position,
 * then reaches through the activity's presenter, cast to SPCreateSearchLocationPresenterImpl, to
 * change its search manager and the activity's views directly. A null items list gives zero rows.
 * activity is lateinit and is first read on a tap, so it must be set before any row can be tapped.
 */
package com.tornemex.ie.ui.search.create.location

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tornemex.ie.R
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import com.tornemex.ie.ui.search.create.location.viewholders.CustomLocationViewHolder

class CustomLocationAdapter : RecyclerView.Adapter<CustomLocationViewHolder>() {

    var items: ArrayList<SPCreateCustomLocationModel>? = null

    lateinit var activity : LocationFilterActivity

    /**
     * Starts at 0, so the first row shows as selected until a tap changes it.
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: CustomLocationViewHolder, position: Int) {
        items?.let { customLocations ->

            val currentItem = customLocations[position]

            holder.selected = selectedPosition == position

            val name = currentItem.name

            holder.apply {
                textView.text = name
                if (selected) {
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.black))
                    selectionIndicator.visibility = View.VISIBLE
                }else{
                    textView.typeface = Typeface.DEFAULT
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.nearby_unselected_color))
                    selectionIndicator.visibility = View.INVISIBLE
                }
            }

            // adapterPosition is read at click time rather than using the bound position, so the
            // index still matches the row if rows have moved since binding.
            holder.itemView.setOnClickListener { holder.listener(currentItem, holder.adapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomLocationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sp_custom_location_filter_view, parent, false)
        return CustomLocationViewHolder(view) { location, position ->
            selectedPosition = position
            val presenter = activity.presenter as SPCreateSearchLocationPresenterImpl
            val locationView = presenter.view as LocationFilterActivity
            // Compared with ==. Tapping the location that is already the search manager's
            // customLocation clears it; tapping any other one selects it.
            if (presenter.searchManager.customLocation == location) {
                // Unselect
                presenter.searchManager.customLocation = null
                locationView.resetCustomLocationSelection()
            } else {
                // A new choice clears suggestions, the typed search text, the picked items and
                // their chips, then redraws this list so the new selectedPosition shows. The
                // choice itself goes to presenter.selectedCustomLocation, not
                // searchManager.customLocation.
                presenter.searchManager.locationSuggestions.clear()
                presenter.selectedCustomLocation = location
                presenter.permissionRequested = false
                locationView.binding.autocompleteView.findViewById<EditText>(R.id.location_search_box).text.clear()
                val autocompleteView = locationView.binding.autocompleteView
                autocompleteView.selectedItems.clear()
                autocompleteView.findViewById<LinearLayout>(R.id.selected_location_container).removeAllViews()
                locationView.customLocationAdapter.notifyDataSetChanged()
                locationView.resetNearbySelection()
            }
            // On both branches the user location, nearby flag and map coordinates are cleared, so
            // a custom-location tap always drops any nearby or map search, and the action buttons
            // are shown.
            presenter.searchManager.userLocation = null
            presenter.searchManager.nearby = false
            presenter.searchManager.mapSearchCoords = null
            locationView.setActionButtonsVisible(true)
        }
    }
}
