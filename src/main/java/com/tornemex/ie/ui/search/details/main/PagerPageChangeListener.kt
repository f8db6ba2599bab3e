/*
 * Updates the photo counter whenever the image pager changes page, and for agreed ads keeps the
 * agreed overlay visible only on the first page.
 */
package com.tornemex.ie.ui.search.details.main

import android.view.View
import androidx.viewpager.widget.ViewPager

import com.tornemex.ie.R

class PagerPageChangeListener(
    val fragment: PropertyDetailsFragment,
    val pageCount: Int
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        // getString needs an attached fragment, so updates arriving after detachment are skipped;
        // page index 2 of 5 is shown with arguments 3 and 5.
        if (fragment.isAdded) {
            fragment.photoCountView.text = fragment.getString(
                R.string.image_pager_pagination,
                position + 1,
                pageCount
            )
            fragment.photoCountView.visibility = View.VISIBLE
            if (fragment.ad.isAgreed) {
                fragment.agreedViewStub.visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        }
    }

}
