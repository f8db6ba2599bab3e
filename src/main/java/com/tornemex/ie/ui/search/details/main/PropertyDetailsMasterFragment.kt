/*
 * Hosts one property-details child fragment and the image animation. onAttach takes the activity
 * as the split-screen listener. onCreate reads the ad from the arguments, copies a matching deep
 * link's partner onto it and builds the child controller. onCreateView creates the animation
 * controller and adds the child. showDetailsFragment builds the child under the tag
 * "DetailsFragment", and getDetailsFragment uses that tag to find it again and forward visibility
 * hints. daftAd and detailsController are lateinit, so showDetailsFragment must not run before
 * onCreate.
 */
package com.tornemex.ie.ui.search.details.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftFragment
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.ui.dialogs.StreetViewDialogListener
import com.tornemex.ie.ui.interfaces.ParentFragment
import com.tornemex.ie.ui.interfaces.PropertyDetailsAnimationContainer
import com.tornemex.ie.ui.search.details.main.interfaces.SplitScreenAnimationListener
import com.tornemex.ie.ui.widget.animation.DetailsAnimationController
import com.tornemex.ie.util.CollectionUtils

class PropertyDetailsMasterFragment :
	DaftFragment(),
	PropertyDetailsAnimationContainer,
	ParentFragment,
	StreetViewDialogListener {
	lateinit var detailsController: PropertyDetailsFragmentControllerImpl
	/**
	 * Set in onAttach. MasterFragmentAnimatorListener casts it to PropertyDetailsActivity.
	 */
	lateinit var splitScreenListener: SplitScreenAnimationListener
	lateinit var daftAd: DaftAd

	/**
	 * Becomes true only at the end of onCreateView. Until then, setUserVisibleHint does not look
	 * up the child.
	 */
	var viewCreated: Boolean = false
	/**
	 * Created on the first showDetailsFragment call and reused after that, so later calls
	 * overwrite the same keys.
	 */
	var detailsBundle: Bundle? = null
	var animationController: DetailsAnimationController? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		val activity = requireActivity()
		attachCallbackActivity(activity)
		// Throws ClassCastException if the host activity does not implement
		// SplitScreenAnimationListener.
		splitScreenListener = activity as SplitScreenAnimationListener
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Throws if the arguments lack "PARAM_MODEL".
		daftAd = requireArguments().getParcelable("PARAM_MODEL")!!

		activity?.also {
			it.intent.data?.let {
				val deepLinkUri = Uri.parse(daftAd.daftUrl)

				// Both path and parameter must match. For example, ad URL path "/x" and a link
				// "/x?partner=abc" set partner to "abc". A different path, or no partner
				// parameter, leaves the ad unchanged.
				if (deepLinkUri.path == it.path && it.queryParameterNames.contains("partner")) {
					daftAd.partner = it.getQueryParameter("partner")
				}
			}
		}

		detailsController = PropertyDetailsFragmentControllerImpl(childFragmentManager)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.fragment_property_detail_master, container, false)

		val animationLayout = view.findViewById<RelativeLayout>(R.id.animationLayout)
		val imageLayout = view.findViewById<FrameLayout>(R.id.fragment_container)
		animationController = DetailsAnimationController(activity, animationLayout, imageLayout)

		showDetailsFragment()
		viewCreated = true
		return view
	}

	/**
	 * End of animation controller handling - clear image references
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		animationController?.also {
			it.imageTop = null
			it.imageMiddle = null
			it.imageBottom = null
		}
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)

		if (viewCreated) {
			getDetailsFragment()?.also {
				it.userVisibleHint = isVisibleToUser
			}
		}
	}

	fun getDetailsFragment(): PropertyDetailsFragment? {
		// Returns null when no fragment has this tag. Throws ClassCastException if a fragment of
		// another type holds the tag.
		return childFragmentManager.findFragmentByTag("DetailsFragment") as PropertyDetailsFragment?
	}

	fun showDetailsFragment() {
		val bundle = detailsBundle ?: Bundle().also { detailsBundle = it }
		bundle.putParcelable("PARAM_MODEL", daftAd)
		// The edit flag comes from this fragment's own arguments and defaults to false.
		bundle.putBoolean("IS_EDIT_MODE", requireArguments().getBoolean("IS_EDIT_MODE", false))

		val fragmentManager = detailsController.fragmentManager
		val transaction = fragmentManager.beginTransaction()
		val fragment: Fragment = PropertyDetailsFragment()
		fragment.arguments = bundle
		// This checks for any child fragment, not only a details fragment. If one exists, replace
		// swaps out what the container holds; otherwise the first child is added.
		if (CollectionUtils.isNotEmpty(fragmentManager.fragments)) {
			transaction.replace(R.id.fragment_container, fragment, "DetailsFragment")
			transaction.commit()
		} else {
			transaction.add(R.id.fragment_container, fragment, "DetailsFragment")
			transaction.commit()
		}
	}

	override fun onStreetViewContinue(url: String) {
		val mapIntentUri = Uri.parse(url)
		val mapIntent = Intent(Intent.ACTION_VIEW, mapIntentUri)
		// The map opens in a separate task and stays out of the back history.
		mapIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
		// Limited to the Google Maps app. startActivity throws ActivityNotFoundException when that
		// app is missing.
		mapIntent.setPackage("com.google.android.apps.maps")
		startActivity(mapIntent)
	}
}
