/*
 * Shows a free-text filter as a label and its current text; a tap hands the text to
 * TextInputFilterActivity for editing. Before launching, the click marks this filter as the
 * presenter's keywordFilter, and the request goes through the fragment so its result comes back
 * there. setValue changes the shown text, and that text is sent as the editor's starting value.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.tornemex.ie.R
import com.tornemex.ie.network.models.search.filters.TextInputFilter
import android.content.Intent
import com.tornemex.ie.ui.search.create.main.TextInputFilterActivity
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterFragment
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterPresenterImpl

@SuppressLint("ViewConstructor")
class SPTextInputFilterView(
    context: Context,
    val filter: TextInputFilter,
) : LinearLayout(context) {
    /**
     * Renames the property's JVM setter so it does not clash with setFilterViewListener below,
     * which has the same JVM signature once nullability is erased.
     */
    @set:JvmName("assignFilterViewListener")
    var filterViewListener: SPFilterViewListener? = null
    private val valueTextView: TextView

    init {
        val view = inflate(context, R.layout.sp_text_input_filter_view_layout, this)
        val labelTextView = view.findViewById<TextView>(R.id.sp_search_filter_label_textview)
        valueTextView = view.findViewById(R.id.sp_search_filter_value_textview)
        // inflate with this as root returns this view, so the whole row takes the click.
        // Opens the text editor; the fragment gets the text back in onActivityResult as the keyword filter's value.
        view.setOnClickListener {
            // With no listener set, or one that is not the fragment, the tap does nothing.
            val fragment = filterViewListener as? SPSearchFilterFragment ?: return@setOnClickListener
            (fragment.presenter as SPSearchFilterPresenterImpl).keywordFilter = filter
            val intent = Intent(context, TextInputFilterActivity::class.java)
                .putExtra("TITLE_KEY", filter.displayName)
                .putExtra("HINT_KEY", filter.displayHint)
                .putExtra("ENTERED_VALUE_KEY", valueTextView.text.toString())
            // The maximum length is sent only when the filter has one.
            filter.maxLength?.let { intent.putExtra("MAX_LENGTH_KEY", it) }
            fragment.startActivityForResult(intent, SPSearchFilterFragment.TERMS_FILTER_REQUEST_CODE)
        }

        labelTextView.text = filter.displayName + context.getString(R.string.colon)
    }

    fun setFilterViewListener(filterListener: SPFilterViewListener) {
        filterViewListener = filterListener
    }

    fun setValue(title: String) {
        valueTextView.text = title
    }
}
