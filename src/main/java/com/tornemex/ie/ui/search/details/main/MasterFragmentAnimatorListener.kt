/*
 * Handles the master fragment's animation for its host activity. At the start it shows the view
 * pager. At the end it shows the details fragment again, sets status 2, applies that status and
 * opens the gallery.
 */
package com.tornemex.ie.ui.search.details.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class MasterFragmentAnimatorListener(private val masterFragment: PropertyDetailsMasterFragment) :
	AnimatorListenerAdapter() {
	override fun onAnimationStart(animation: Animator) {
		(masterFragment.splitScreenListener as PropertyDetailsActivity).let {
			it.viewPager!!.visibility = View.VISIBLE
		}
	}

	override fun onAnimationEnd(animation: Animator?) {
		masterFragment.showDetailsFragment()

		(masterFragment.splitScreenListener as PropertyDetailsActivity).let {
			it.currentStatus = 2
			it.applyStatus()
			it.openGalleryFragment()
		}
	}
}
