/*
 * Shows a bottom sheet listing the category names passed in its arguments under
 * CategoryPresenterImpl.CATEGORIES_ARRAY. onCreateView inflates the layout. onViewCreated then
 * fills a vertical RecyclerView with a HomeScreenCategoryAdapter that shares this fragment's
 * presenter.
 */
package com.tornemex.ie.ui.main.homescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.tornemex.ie.ui.main.NearbySearchNavCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CategoryBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Created with the fragment itself, so the presenter exists before any view is built.
     */
    private val categoryPresenter =
        CategoryPresenterImpl(this)
    /**
     * Must be assigned by whoever shows the sheet; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var navCallback: NearbySearchNavCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(
            R.layout.cateogory_bottom_sheet_layout, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.categoryRecylerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        // requireArguments throws when no arguments were set; a missing array key just gives an
        // empty list.
        val categoriesList = requireArguments().getStringArray(CategoryPresenterImpl.CATEGORIES_ARRAY)
        val categories = ArrayList<String>()
        if (categoriesList != null) categories.addAll(categoriesList)
        val adapter = HomeScreenCategoryAdapter(categories, categoryPresenter)
        recyclerView.adapter = adapter
    }
}
