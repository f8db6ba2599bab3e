/*
 * Template for one onboarding page. Each subclass supplies an image, a title and a message
 * resource. The shared layout is inflated in onCreateView and filled in onViewCreated.
 * onViewCreated also writes false to three onboarding preference flags. The activity reads two of
 * those flags to size the pager on its next launch.
 */
package com.tornemex.ie.ui.favourites.searches.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.tornemex.ie.R
import com.tornemex.ie.core.preferences.PreferencesManager

internal abstract class SavedSearchesOnBoardingBaseFragment : Fragment() {
    abstract fun getImageResId(): Int

    @StringRes
    abstract fun getTitleResId(): Int

    @StringRes
    abstract fun getMessageResId(): Int

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_onboarding_layout, container, false)
        return rootView
    }

    public override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val onboardingImage = view.findViewById<ImageView>(R.id.onboarding_image)
        // getDrawable is called with a null theme, so the drawable is resolved without any theme
        // attributes.
        onboardingImage.setImageDrawable(
            requireContext().getResources().getDrawable(getImageResId(), null)
        )
        val title = view.findViewById<TextView>(R.id.onboard_title)
        title.text =
            getString(getTitleResId())
        val message = view.findViewById<TextView>(R.id.onboard_message)
        message.text = getString(getMessageResId())

        // These writes run every time any page's view is created, so showing even one page marks
        // all three flags false. The writes are asynchronous and so may not be saved at once.
        PreferencesManager.savePreferenceAsync(requireContext(), "SAVED_SEARCH_ONBOARDING_V1_VIEWED", false)
        PreferencesManager.savePreferenceAsync(requireContext(), "SAVED_SEARCH_ONBOARDING_V2_VIEWED", false)
        PreferencesManager.savePreferenceAsync(
            requireContext(), "SAVED_SEARCH_ONBOARDING_PUSH_ANNOUNCEMENT_VIEWED", false
        )
        // The superclass hook runs only after the views are filled and the flags are written.
        super.onViewCreated(view, savedInstanceState)
    }
}
