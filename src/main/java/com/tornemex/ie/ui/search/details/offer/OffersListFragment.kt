/*
 * Fragment that shows the offers list for one ad in a Compose view hosted inside an inflated
 * layout. onAttach requires the host to implement OffersListCallback. onCreateView binds the
 * layout, obtains OffersListViewModel and sets Compose content that draws only once offersState is
 * non-null. onViewCreated then fills that state from the "EXTRA_AD_OFFER" argument, which triggers
 * recomposition. Binding and callback are cleared in onDestroyView and onDetach so the fragment
 * holds no view or host reference beyond those points.
 */
package com.tornemex.ie.ui.search.details.offer

import android.content.Context
import app.offers.ui.OffersListCallbackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.databinding.OffersListLayoutBinding
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.network.models.ad.daft.offers.AdOffers
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl
import dagger.android.support.DaggerFragment
import ie.lanveza.compose.components.ui.components.offers.OffersView
import ie.lanveza.compose.components.ui.theme.currentDimensions
import javax.inject.Inject

class OffersListFragment : DaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: OffersListViewModel
    var binding: OffersListLayoutBinding? = null
    var callback: OffersListCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The failed cast is rethrown with a message naming the required interface, so attaching
        // to a host that lacks it fails immediately.
        try {
            callback = context as OffersListCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("Activity must implement OffersListCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.offers_list_layout, container, false)
        val binding = OffersListLayoutBinding.bind(view)
        this.binding = binding
        // The view model is scoped to this fragment, so its offersState survives configuration
        // changes but is not shared with the host.
        viewModel = ViewModelProvider(this, viewModelFactory).get(OffersListViewModel::class.java)
        binding.composeRootView.setContent {
            DaftTheme {
                // Reading the mutableStateOf value inside composition subscribes to it. While it
                // is null nothing is drawn, and the assignment in onViewCreated redraws the view.
                viewModel.offersState.value?.let {
                    val modifier = Modifier
                        .padding(
                            top = currentDimensions().S8,
                            bottom = currentDimensions().M16
                        )
                        .padding(horizontal = currentDimensions().M16)
                    // The info icon and learn-more actions pass kinds 0 and 2 to
                    // OffersListCallbackAction, and the back button uses 1. The make-offer button
                    // reaches the host's presenter directly; with callback null, as after
                    // onDetach, the nullable casts give null and no call is made.
                    OffersView(
                        modifier,
                        state = it,
                        infoIconAction = OffersListCallbackAction(this, 0),
                        buttonAction = {
                            ((callback as SPPropertyDetailsActivity?)?.presenter as SPPropertyDetailsPresenterImpl?)?.onMakeOfferClicked()
                        },
                        learnMoreAction = OffersListCallbackAction(this, 2)
                    )
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion relies on onViewCreated running after onCreateView has set
        // binding.
        binding!!.backButton.setOnClickListener { OffersListCallbackAction(this, 1).invoke() }
        arguments?.let {
            val offer: AdOffers? = it.getParcelable("EXTRA_AD_OFFER")
            offer?.let {
                // false keeps the full offers list, including withdrawn offers, unlike the
                // five-offer limit the builder also supports.
                viewModel.offersState.value = OffersStateManager.buildOffersState(
                    viewModel.getApplication<DaftApp>()
                        .applicationContext,
                    offer,
                    false
                )
            }
        }
        activity?.let {
            it.window?.statusBarColor = ContextCompat.getColor(it, R.color.daft_blue)
        }
    }
}
