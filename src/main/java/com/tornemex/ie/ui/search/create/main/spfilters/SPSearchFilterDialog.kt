/*
 * Base dialog for filter pickers: it builds an AlertDialog around a shared list layout and exposes
 * the list and title views to subclasses. recyclerView and titleTextView are set only once
 * onCreateDialog calls createContentView, so subclasses can use them from then on, as in onStart.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R

abstract class SPSearchFilterDialog : DialogFragment() {
    lateinit var recyclerView: RecyclerView
    lateinit var titleTextView: TextView

    open fun createContentView(): View {
        requireActivity().run {
            val inflater = layoutInflater
            // A null root is passed because the view gets its parent when the AlertDialog sets it
            // as content.
            val rootView = inflater.inflate(R.layout.sp_search_filter_dialog_layout, null)
            recyclerView = rootView.findViewById(R.id.sp_search_filter_dialog_list)
            titleTextView = rootView.findViewById(R.id.sp_search_filter_dialog_title)
            return rootView
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity(), R.style.daft_alert_dialog_style)
            .run {
                setView(createContentView())
                create()
            }

    final override fun show(manager: FragmentManager, tag: String?) {
        // A second show with the same tag is skipped while the first dialog is still held by the
        // manager.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        }
    }
}
