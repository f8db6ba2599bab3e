/*
 * Hosts the saved searches screen inside SavedContentFragment, with its state held in a
 * SavedSearchesMasterViewModel made by the injected factory. onCreateView builds the view model
 * and sends both its screen LiveData and its one-off event LiveData to SavedSearchesMasterAction
 * instances. Each onResume shows the parent's header, pushes the onboarding-viewed flag into the
 * event LiveData and logs a screen view.
 */
package com.tornemex.ie.ui.favourites.searches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.lifecycle.ViewModelProvider

import app.favourites.listeners.SavedSearchesMasterAction

import com.tornemex.ie.R
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment

import dagger.android.support.DaggerFragment

import javax.inject.Inject

class SavedSearchesMasterFragment : DaggerFragment() {

    lateinit var viewModel: SavedSearchesMasterViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the same view model is returned when the view is created
        // again.
        viewModel =
            ViewModelProvider(this, viewModelFactory)[SavedSearchesMasterViewModel::class.java]

        val view = inflater.inflate(R.layout.fragment_saved_searches_master, container, false)
        // Both observers are tied to viewLifecycleOwner, so they are removed with the view and not
        // added twice when it is recreated; they differ only in the second argument given to
        // SavedSearchesMasterAction.
        viewModel.screenToDisplay.observe(viewLifecycleOwner, SavedSearchesMasterAction(this, 0)::invoke)
        viewModel.singleLiveEvent.observe(viewLifecycleOwner, SavedSearchesMasterAction(this, 1)::invoke)
        return view
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as SavedContentFragment).showHeader()
        // The view model's interactor has to be SavedSearchesMasterInteractorImpl, since only that
        // type exposes the context read here.
        val context = (viewModel.interactor as SavedSearchesMasterInteractorImpl).context
        // True if either preference is true, and both default to true, so a key that was never
        // written counts as viewed.
        val onboardingDisplayed =
            (
                PreferencesManager.getBooleanPreference(
                    context,
                    "SAVED_SEARCH_ONBOARDING_V2_VIEWED", true
                ) ||
                    PreferencesManager.getBooleanPreference(
                        context,
                        "SAVED_SEARCH_ONBOARDING_PUSH_ANNOUNCEMENT_VIEWED", true
                    )
                )
        // setValue has to run on the main thread, which onResume does, and every resume sends the
        // flag again.
        viewModel.singleLiveEvent.setValue(onboardingDisplayed)

        val screenParams = viewModel.screenViewEventParamsMapper.createParams()
        val viewType = LogScreenViewEventsUseCase.ScreenViewEventType.SavedSearchesScreen
        // The screen view is logged under this class's simple name on every resume, not only the
        // first.
        viewModel.logScreenViewEventsUseCase.logScreenView(
            screenParams,
            SavedSearchesMasterFragment::class.java.simpleName, viewType,
        )
    }
}
