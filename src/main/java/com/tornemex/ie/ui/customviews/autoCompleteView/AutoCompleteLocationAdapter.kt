/*
 * Shows area suggestions as rows and reports a tapped row to the click listener with its adapter
 * position and area. Binding reads showCounts and section to decide whether to append that
 * section's listing count in italic thin text. Each row's throttled click subscription goes into
 * the shared disposables so all of them can be cleared together.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.tornemex.ie.model.Section
import com.tornemex.ie.network.models.search.Area
import ie.bravaza.kotlinextensions.plus
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class AutoCompleteLocationAdapter(private val clickListener: (AutoCompleteLocationSuggestion) -> Unit) :
        RecyclerView.Adapter<AutoCompleteLocationAdapter.AutoCompleteViewHolder>() {

    var showCounts = false

    var section: Section? = null

    private val allAreas = arrayListOf<Area>()

    /**
     * Holds the current click subscription of each bound row; rebinding a row replaces its subscription.
     */
    @VisibleForTesting
    val disposables = CompositeDisposable()

    var searchTerm = ""

    var items: ArrayList<Area> = arrayListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AutoCompleteViewHolder, position: Int) {
        val area = items[position]
        if (showCounts) {
            // section must be set whenever showCounts is true, or the !! throws. The student
            // sections reuse the residential-for-rent and sharing counts.
            val propertyCount = when (section!!) {
                Section.RESIDENTIAL_TO_RENT -> area.propertyCount?.residentialForRent
                Section.RESIDENTIAL_FOR_SALE -> area.propertyCount?.residentialForSale
                Section.NEW_HOMES -> area.propertyCount?.newHomes
                Section.SHARING -> area.propertyCount?.sharing
                Section.COMMERCIAL_TO_RENT -> area.propertyCount?.commercialToRent
                Section.COMMERCIAL_FOR_SALE -> area.propertyCount?.commercialForSale
                Section.PARKING_FOR_SALE -> area.propertyCount?.parkingForSale
                Section.PARKING_TO_RENT -> area.propertyCount?.parkingToRent
                Section.HOLIDAY_HOMES -> area.propertyCount?.holidayHomes
                Section.STUDENT_TO_RENT -> area.propertyCount?.residentialForRent
                Section.STUDENT_TO_SHARE -> area.propertyCount?.sharing
            }
            // With no count for the section, the row shows the bare name without any styling.
            val suggestion = if (propertyCount != null) {
                val suggestionTextWithCount = "${area.displayName}" + "  (" + propertyCount + ")"
                // The span starts right after the name and covers the two spaces and the bracketed
                // count. For name Dublin and count 12, the text Dublin  (12) gets spans from 6 to
                // 12.
                val start = area.displayName.length
                val end = suggestionTextWithCount.length
                val spannable = SpannableString(suggestionTextWithCount)
                spannable.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(TypefaceSpan("sans-serif-thin"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable
            } else {
                SpannableString(area.displayName)
            }
            holder.bindWithTitle(area, suggestion, disposables, clickListener)
        } else {
            holder.bindWithTitle(area, area.displayName, disposables, clickListener)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoCompleteViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.autocomplete_item_layout, parent, false)
        return AutoCompleteViewHolder(view)
    }

    class AutoCompleteViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var clickDisposable: Disposable? = null

        /**
         * A recycled holder removes its previous subscription from the composite, which also
         * disposes it, before subscribing again. This way only the current binding's click fires.
         */
        fun bindWithTitle(
            area: Area, itemTitle: CharSequence,
            disposable: CompositeDisposable,
            function: (AutoCompleteLocationSuggestion) -> Unit
        ) {
            itemView.findViewById<TextView>(R.id.auto_complete_suggestion_text).text = itemTitle
            clickDisposable?.let { disposable.remove(it) }
            clickDisposable = itemView.throttleClicks().subscribe {
                // adapterPosition is read when the click happens, not at bind time, so it reflects
                // moves since binding. It can be NO_POSITION (-1) while the row is being removed.
                function.invoke(
                    AutoCompleteLocationSuggestion(
                        position = this@AutoCompleteViewHolder.adapterPosition,
                        location = area
                    )
                )
            }.also { disposable + it }
        }
    }
}
