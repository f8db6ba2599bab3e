/*
 * Shows a checkable list of sub-areas, an "all sub-areas" row and dividers, and lets the user pick
 * sub-areas up to a limit read from Firebase Remote Config. Each item's viewType picks the holder
 * and the binding path: 0 for a single sub-area, 3 for the all row, and any other value for a
 * divider. Binding stores the row position in the check box tag, attaches a shared listener and
 * calls updateSelection, which sets the tick and text style from selectedLocations. Selection
 * changes go to the fragment through setItemSelected, and the adapter itself never adds to
 * selectedLocations.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornemex.ie.R
import android.widget.CompoundButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import io.reactivex.rxjava3.disposables.CompositeDisposable


class AutoCompleteSubAreasAdapter(
    val fragment: AutoCompleteSubAreasFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order; every position used by the binders, listeners and getItemViewType
     * indexes this list.
     */
    val items = ArrayList<SubAreasLocationObject>()
    lateinit var inflater: LayoutInflater
    val disposables = CompositeDisposable()
    var recyclerView: RecyclerView? = null
    /**
     * Chosen single sub-areas, matched with contains and indexOf, so by the object's equals; when
     * it is empty, the all row shows ticked.
     */
    val selectedLocations = arrayListOf<SubAreasLocationObject>()
    /**
     * Read once when the adapter is built; toInt throws if the value is not a whole number. With a
     * limit of 5 and 5 selected, a sixth tick is undone.
     */
    private val searchLimit: Int =
        FirebaseRemoteConfig.getInstance().getString("search_location_limit").toInt()

    /**
     * A sub-area row: selects or drops that sub-area. Beyond the search limit the tick is undone and
     * the limit dialog shows. Changes made by updateSelection already match selectedLocations and
     * are ignored.
     */
    val checkedChangeListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        val position = button.tag as Int
        if (isChecked == selectedLocations.contains(items[position])) return@OnCheckedChangeListener
        if (isChecked && selectedLocations.size >= searchLimit) {
            // Unticking fires this listener again with false; the item is not in
            // selectedLocations, so the early return skips it.
            button.isChecked = false
            fragment.showMaxLocationsDialog(searchLimit)
        } else {
            fragment.setItemSelected(position, isChecked)
        }
    }

    /** The "all sub-areas" row drops every single selection, which leaves it ticked. */
    val clickListener = View.OnClickListener { view ->
        selectedLocations.toList().forEach { fragment.setItemSelected(items.indexOf(it), false) }
        // Rebinds the all row so updateSelection runs again; it shows ticked only if
        // setItemSelected has left selectedLocations empty.
        notifyItemChanged(view.tag as Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reset on each holder creation; it is lateinit, so reading it before the first call
        // throws.
        inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // single sub-area row
            0 -> SubAreaViewHolder(
                inflater.inflate(
                    R.layout.sub_area_item_layout,
                    parent,
                    false
                )
            )
            // "all sub-areas" row
            3 -> AllSubAreasViewHolder(
                inflater.inflate(
                    R.layout.sub_area_item_layout,
                    parent,
                    false
                )
            )
            else -> SubAreaDividerViewHolder(
                inflater.inflate(
                    R.layout.create_search_area_divider,
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return this.items[position].viewType
    }

    abstract class BaseSubAreaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView? = null
        var checkBox: CheckBox? = null

        /**
         * These calls run from the superclass init, before subclass initializers, so the overrides
         * only assign inherited fields.
         */
        init {
            findCheckBox()
            findTextView()
            // A tap anywhere on the row clicks the box, so it reaches the same listener as a
            // direct tap.
            view.setOnClickListener { checkBox?.performClick() }
        }

        abstract fun findCheckBox()
        abstract fun findTextView()
    }

    class AllSubAreasViewHolder(view: View) : BaseSubAreaViewHolder(view) {
        override fun findCheckBox() {
            checkBox = itemView.findViewById(R.id.selected_indicator)
        }

        override fun findTextView() {
            textView = itemView.findViewById(R.id.sub_area_text_view)
        }
    }

    class SubAreaViewHolder(view: View) : BaseSubAreaViewHolder(view) {
        override fun findCheckBox() {
            checkBox = itemView.findViewById(R.id.selected_indicator)
        }

        override fun findTextView() {
            textView = itemView.findViewById(R.id.sub_area_text_view)
        }
    }

    class SubAreaDividerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val location = this.items[position]
                val subAreaViewHolder = holder as SubAreaViewHolder
                subAreaViewHolder.textView?.text = location.area?.displayName
                // The tag holds the position at bind time; both listeners cast it back to Int to
                // index items.
                subAreaViewHolder.checkBox?.tag = subAreaViewHolder.adapterPosition
                subAreaViewHolder.checkBox?.setOnCheckedChangeListener(checkedChangeListener)
                updateSelection(location, subAreaViewHolder)
            }
            3 -> {
                val location = this.items[position]
                val allSubAreaViewHolder = holder as AllSubAreasViewHolder
                allSubAreaViewHolder.textView?.text = location.allSubName
                allSubAreaViewHolder.checkBox?.tag = allSubAreaViewHolder.adapterPosition
                // The all row uses a click listener, so a tap first toggles the box; clickListener
                // then rebinds the row to match selectedLocations.
                allSubAreaViewHolder.checkBox?.setOnClickListener(clickListener)
                updateSelection(location, allSubAreaViewHolder)
            }
            else -> {

            }
        }
    }

    fun updateSelection(location: SubAreasLocationObject, subAreaViewHolder: BaseSubAreaViewHolder) {
        // a single sub-area is selected when chosen; the "all" row when nothing is chosen
        val isEnabled = if (location.viewType == 0) {
            selectedLocations.contains(location)
        } else {
            // Any viewType other than 0 or 3 is never shown as selected.
            location.viewType == 3 && selectedLocations.isEmpty()
        }
        if (isEnabled) {
            // textView is forced non-null, so a layout without sub_area_text_view throws here.
            subAreaViewHolder.textView!!.setTextAppearance(R.style.create_search_city_county_name_selected)
            subAreaViewHolder.checkBox?.isChecked = true
        } else {
            subAreaViewHolder.textView!!.setTextAppearance(R.style.create_search_city_county_name_unselected)
            subAreaViewHolder.checkBox?.isChecked = false
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept for later use; the shown code only stores it.
        this.recyclerView = recyclerView
    }

}
