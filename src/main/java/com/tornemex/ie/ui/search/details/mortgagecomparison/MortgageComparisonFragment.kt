/*
 * Shows a mortgage comparison screen as Compose UI inside a Dagger-injected fragment. onAttach
 * takes the host context as the callback. onCreateView builds the view model from the injected
 * factory and renders MortgageComparison from its current comparisonState. onViewCreated then
 * subscribes to four view model LiveData streams. Each UI event and stream goes to a
 * MortgageComparisonEventHandler or MortgageComparisonAction built with this fragment and an
 * integer.
 */
package com.tornemex.ie.ui.search.details.mortgagecomparison

import android.content.Context
import app.mortgage.comparison.MortgageComparisonAction
import app.mortgage.comparison.MortgageComparisonEventHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.Modifier
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import dagger.android.support.DaggerFragment
import ie.lanveza.compose.components.ui.components.mortgage.MortgageComparison
import javax.inject.Inject

class MortgageComparisonFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in onCreateView; onViewCreated depends on that having run first, otherwise it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MortgageComparisonViewModel
    lateinit var callback: MortgageComparisonCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that does not implement the interface fails here at attach time, with a
        // message naming the interface.
        try {
            callback = context as MortgageComparisonCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("Activity must implement MortgageComparisonCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same view model comes back across configuration changes.
        // The factory is already set because DaggerFragment injects in onAttach.
        viewModel = ViewModelProvider(this, viewModelFactory)[MortgageComparisonViewModel::class.java]

        return ComposeView(requireContext()).apply {
            setContent {
                DaftTheme {
                    MortgageComparison(
                        Modifier,
                        viewModel.comparisonState.value,
                        MortgageComparisonEventHandler(this@MortgageComparisonFragment, 4),
                        MortgageComparisonEventHandler(this@MortgageComparisonFragment, 5),
                        MortgageComparisonAction(this@MortgageComparisonFragment, 0),
                        MortgageComparisonAction(this@MortgageComparisonFragment, 1),
                        MortgageComparisonAction(this@MortgageComparisonFragment, 2),
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicate observers.
        viewModel.comparisonUrl.observe(viewLifecycleOwner, MortgageComparisonEventHandler(this, 0))
        viewModel.infoDialogEvent.observe(viewLifecycleOwner, MortgageComparisonEventHandler(this, 1))
        viewModel.summaryLiveData.observe(viewLifecycleOwner, MortgageComparisonEventHandler(this, 2))
        viewModel.messages.observe(viewLifecycleOwner, MortgageComparisonEventHandler(this, 3))
    }
}
