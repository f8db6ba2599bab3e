/*
 * Hosts the saved ads tab, switching its child between the saved ads list and a sign-in prompt as
 * the login state changes, and logs a screen view on each resume.
 */
package com.tornemex.ie.ui.favourites.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.tornemex.ie.R
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.search.create.main.DaggerToolbarFragment
import javax.inject.Inject

class SavedAdsMasterFragment : DaggerToolbarFragment() {

    /**
     * Lateinit, so it must be injected before onCreateView reads it, or an
     * UninitializedPropertyAccessException is thrown.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: SavedAdsMasterViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same ViewModel and loginState are returned when the view
        // is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SavedAdsMasterViewModel::class.java)
        // Bound to viewLifecycleOwner so the observer goes away with the view. Signed in, the saved
        // ads list is shown (added once, under its tag); signed out, the sign-in prompt, and the
        // host, which must be MainActivity, refreshes its bottom bar.
        viewModel.loginState.observe(viewLifecycleOwner, Observer {
            if (it) {
                if (childFragmentManager.findFragmentByTag("SAVED_ADS") == null) {
                    childFragmentManager.beginTransaction()
                        .replace(R.id.saved_ads_master_container, SpSavedAdFragment(), "SAVED_ADS").commit()
                }
            } else {
                // The prompt has no tag and is replaced on every signed-out value.
                childFragmentManager.beginTransaction()
                    .replace(R.id.saved_ads_master_container, SavedAdsPromptFragment(), null).commit()
                (activity as MainActivity).changeBottomBarLoginStatus()
            }
        })
        return inflater.inflate(R.layout.fragment_saved_ads_master, container, false)
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as SavedContentFragment).showHeader()
        // Logs a screen view on every resume, with a fixed screen name and the SavedAdsScreen
        // type.
        viewModel.logScreenViewEventsUseCase.logScreenView(
            viewModel.screenViewEventParamsMapper.createParams(),
            "SavedAdsMasterFragment",
            LogScreenViewEventsUseCase.ScreenViewEventType.SavedAdsScreen
        )
    }
}
