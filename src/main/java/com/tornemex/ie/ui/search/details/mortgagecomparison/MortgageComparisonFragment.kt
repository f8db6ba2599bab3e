package com.tornemex.ie.ui.search.details.mortgagecomparison

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.network.models.ad.daft.mortgage.Lender
import dagger.android.support.DaggerFragment
import ie.lanveza.compose.components.ui.components.mortgage.MortgageComparison
import javax.inject.Inject

class MortgageComparisonFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: MortgageComparisonViewModel
    lateinit var callback: MortgageComparisonCallback

    /**
     * The host context must implement MortgageComparisonCallback, or attaching fails.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callback = context as MortgageComparisonCallback
        } catch (e: ClassCastException) {
            // Rethrown with a message naming the required interface.
            throw ClassCastException("Activity must implement MortgageComparisonCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the view model survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[MortgageComparisonViewModel::class.java]

        return ComposeView(requireContext()).apply {
            setContent {
                DaftTheme {
                    MortgageComparison(
                        null,
                        viewModel.state.value,
                        { viewModel.onLenderSelected(it) },
                        { viewModel.onLoanTermSelected(it) },
                        { viewModel.onVisitLenderWebsiteClicked() },
                        { viewModel.onContactLenderClicked() },
                        ::goBack,
                    )
                }
            }
        }
    }

    /**
     * Observers run only after onCreateView has assigned viewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so a recreated view doesn't add duplicate observers.
        viewModel.mortgageLenders.observe(viewLifecycleOwner, ::onMortgageLendersFetched)
        viewModel.lenderRates.observe(viewLifecycleOwner, ::onLenderRatesFetched)
        viewModel.ad.observe(viewLifecycleOwner, ::onAdFetched)
        viewModel.messages.observe(viewLifecycleOwner, ::onNewEvent)
    }

    private fun onMortgageLendersFetched(mortgageLenders: List<LenderUI>) {
        viewModel.onMortgageLendersFetched(mortgageLenders)
    }

    private fun onLenderRatesFetched(lenderRates: List<Lender>) {
        viewModel.onLenderRatesFetched(lenderRates)
    }

    private fun onAdFetched(ad: BaseAd) {
        viewModel.onAdFetched(ad)
    }

    private fun onNewEvent(event: EventMessage) {
        viewModel.onNewEventMessage(event)
    }

    /**
     * Returns to the previous destination on the navigation back stack.
     */
    private fun goBack() {
        findNavController().popBackStack()
    }
}
