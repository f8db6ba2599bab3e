/*
 * Backs a RecyclerView of CityCountyLocationObject rows that mixes location rows (view type 0)
 * with group titles. addSuggestion inserts a location at the suggestion's stored position after a
 * duplicate-by-id check and animates the change through a DiffUtil pass over the old and new
 * lists. Location rows turn clicks into new AutoCompleteLocationSuggestion objects passed to
 * clickListener, with click subscriptions held in a shared CompositeDisposable and swapped out on
 * each rebind. Title rows only show their title text.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.tornemex.ie.network.models.search.Area
import com.tornemex.ie.ui.search.create.location.CollegeUniversityDiffCallback
import ie.bravaza.kotlinextensions.setVisible
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Adapter that lists cities/counties together with the titles of their groups.
 *
 * @property clickListener that defines the interaction when an item in the [RecyclerView] is clicked
 * @property showAddIcon for each item in [RecyclerView]
 */
internal class CityCountyAdapter(
    private val clickListener: (AutoCompleteLocationSuggestion) -> Unit,
    private val showAddIcon: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = ArrayList<CityCountyLocationObject>()

    private val disposables = CompositeDisposable()

    private val boundAreas = ArrayList<Area>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The inflater is reset from the parent's context on each call, so the lateinit field
        // below is only usable once a first view holder has been created.
        inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> {
                // inflate the normal row layout
                val locationView =
                    inflater.inflate(R.layout.autocomplete_item_layout, parent, false)
                CityCountyLocationViewHolder(locationView, showAddIcon)
            }
            else -> {
                // inflate the view for the title for each block
                val titleView = inflater.inflate(
                    R.layout.create_search_locations_city_county_title,
                    parent,
                    false
                )
                CityCountyTitleViewHolder(titleView)
            }
        }
    }

    fun isAlreadySelected(locationToBeTested: AutoCompleteLocationSuggestion): Boolean {
        // Compares row area ids with the suggestion's location id; title rows have a null area, so
        // a suggestion whose location or id is null matches any title row.
        return items.any { it.area?.id == locationToBeTested.location?.id }
    }

    fun addSuggestion(suggestionToBeAdded: AutoCompleteLocationSuggestion) {

        if (isAlreadySelected(suggestionToBeAdded)) return

        // Position must be set and not -1, the value SelectedSuggestionView gives suggestions
        // built without one; add(index) also needs it between 0 and items.size or the insert
        // throws.
        if (suggestionToBeAdded.position == null
            || suggestionToBeAdded.position == -1
            || suggestionToBeAdded.location == null
        ) return

        val newSuggestion = suggestionToBeAdded.location!!
        // A new list is built rather than mutating items, so the diff below still has the old
        // contents to compare against.
        val tempList = ArrayList<CityCountyLocationObject>()

        if (items.size > 0) {
            tempList.addAll(items)
        }

        tempList.let { collegeListObjects ->

            val newObject = CityCountyLocationObject(
                viewType = DEFAULT_LOCATION_VIEW_TYPE,
                title = newSuggestion.displayName,
                area = newSuggestion
            )

            suggestionToBeAdded.position?.let {
                // With three rows and position 1, the new row becomes index 1 and the old rows at
                // 1 and 2 move to 2 and 3.
                collegeListObjects.add(
                    it,
                    newObject
                )
            } ?: collegeListObjects.add(newObject)
        }

        // Diffing old against new lets the RecyclerView animate the single insertion instead of
        // redrawing every row.
        DiffUtil.calculateDiff(CollegeUniversityDiffCallback(items, tempList)).dispatchUpdatesTo(this)
        items = tempList
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds by the holder's type: 0 for location rows, 1 for title rows; any other type is
        // left unbound.
        when (holder.itemViewType) {
            0 -> {
                val viewHolder = holder as CityCountyLocationViewHolder
                val currentItem = items[position]

                val textView =
                    viewHolder.itemView.findViewById<TextView>(R.id.auto_complete_suggestion_text)
                val addIconImage =
                    viewHolder.itemView.findViewById<ImageView>(R.id.add_icon)

                viewHolder.apply {
                    addIconImage.setVisible(showAddIcon)
                }

                // Location rows must carry a non-null area; the !! throws otherwise.
                currentItem.area!!.let {

                    textView.text = it.displayName as CharSequence?
                    viewHolder.clickDisposable?.let { disposables.remove(it) }
                    // The previous subscription was removed from the composite, which also
                    // disposes it, so a recycled holder reacts only for its current row.
                    viewHolder.clickDisposable = viewHolder.itemView.throttleClicks()
                        .subscribe {
                            // adapterPosition is read at click time, while the area is the one
                            // captured when the row was bound.
                            clickListener(
                                AutoCompleteLocationSuggestion(
                                    position = viewHolder.adapterPosition,
                                    location = currentItem.area
                                )
                            )
                        }.also { disposables.add(it) }
                    boundAreas.add(it)
                }
            }
            1 -> {
                val view = holder as CityCountyTitleViewHolder
                val currentItem = items[position]

                val textView = view.itemView.findViewById<TextView>(R.id.city_county_title)
                textView.text = currentItem.title
            }
        }
    }

    companion object {
        const val DEFAULT_LOCATION_VIEW_TYPE = 0
    }

    class CityCountyLocationViewHolder(itemView: View, val showAddIcon: Boolean) :
        RecyclerView.ViewHolder(itemView) {
        var clickDisposable: Disposable? = null
    }

    class CityCountyTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    lateinit var inflater: LayoutInflater
}
