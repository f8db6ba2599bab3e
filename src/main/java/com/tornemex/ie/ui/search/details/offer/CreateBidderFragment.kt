package com.tornemex.ie.ui.search.details.offer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.ViewModelProvider
import app.offers.ui.CreateBidderInputHandler
import com.tornemex.ie.R
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.databinding.OffersCommonLayoutBinding
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.ui.uidata.offer.CreateBidderScreenState
import com.tornemex.ie.util.compose.rememberViewInteropNestedScrollConnection
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.support.DaggerAppCompatDialogFragment
import ie.lanveza.compose.components.ui.components.common.MultiSelectTabGroup
import ie.lanveza.compose.components.ui.components.common.PrimaryButton
import ie.lanveza.compose.components.ui.components.common.SizedNotification
import ie.lanveza.compose.components.ui.components.common.TitleAndSubtitle
import ie.lanveza.compose.components.ui.components.common.textinput.TextInput
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont
import javax.inject.Inject

/**
 * Bottom-sheet dialog that collects bidder details and switches between the form, a loading
 * overlay on the form, and a completion message, driven by the view model's formState.
 */
class CreateBidderFragment : DaggerAppCompatDialogFragment() {
    private var binding: OffersCommonLayoutBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: CreateBidderViewModel
    private var rootLayout: LinearLayout? = null

    /**
     * When isLoading is true the form stays visible, with a spinner and a touch-blocking layer
     * drawn over it.
     */
    @Composable
    fun renderForm(
        viewModel: CreateBidderViewModel,
        isLoading: Boolean,
    ) {
        Box {
            val scrollState = rememberScrollState()
            // Scrolling goes through a nested-scroll connection so the column can scroll inside
            // the view-based sheet that hosts this ComposeView.
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = currentDimensions().M16)
                        .verticalScroll(scrollState)
                        .nestedScroll(connection = rememberViewInteropNestedScrollConnection()),
                verticalArrangement = Arrangement.spacedBy(currentDimensions().M16),
                horizontalAlignment = Alignment.Start,
            ) {
                Column {
                    Text(text = viewModel.getString(R.string.make_offer_title), style = currentFont().headline.smallStrong)

                    Text(
                        text = getString(R.string.create_bidder_explanation),
                        modifier = Modifier.padding(top = currentDimensions().S8),
                        style = currentFont().body.mediumLight
                    )
                }

                // Changes to this field are ignored.
                TextInput(
                    state = viewModel.emailInput.value,
                    onTextUpdated = {},
                )

                TextInput(
                    state = viewModel.firstNameInput.value,
                    onTextUpdated = CreateBidderInputHandler(viewModel, 0),
                )

                TextInput(
                    state = viewModel.lastNameInput.value,
                    onTextUpdated = CreateBidderInputHandler(viewModel, 1),
                )

                TextInput(
                    state = viewModel.phoneInput.value,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    onTextUpdated = CreateBidderInputHandler(viewModel, 2),
                )
                MultiSelectTabGroup(
                    viewModel.buyerTypeTabs.value,
                    { CreateBidderInputHandler(viewModel, 3)(it.tag) },
                    false
                )
                MultiSelectTabGroup(
                    viewModel.purchaseTypeTabs.value,
                    { CreateBidderInputHandler(viewModel, 4)(it.tag) },
                    false
                )
                PrimaryButton(
                    text = getString(R.string.create_bidder_next_button),
                    onClick = OffersActionFunction(viewModel, 0),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = currentDimensions().M24)
                )
            }

            // The overlay is declared after the Column, so the Box draws it above the form.
            if (isLoading) {
                // Blocks touches on the form while loading.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Transparent, RectangleShape)
                        .pointerInput(Unit) {}
                )
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    @Composable
    fun renderCompleted() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = currentDimensions().M16)
                .padding(top = currentDimensions().M16),
        ) {
            SizedNotification(
                text = getString(R.string.create_bidder_success_message)
            )
            Spacer(modifier = Modifier.height(currentDimensions().M16))
            TitleAndSubtitle(
                title = getString(R.string.create_bidder_success_info_title),
                subtitle = getString(R.string.create_bidder_success_info_detail)
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.contact_model_dialog)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = OffersCommonLayoutBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so the view model outlives view recreation but not the fragment
        // itself.
        viewModel = ViewModelProvider(this, viewModelFactory)[CreateBidderViewModel::class.java]
        // With no property details there is nothing to bid on, so the dialog closes.
        viewModel.propertyDetails.observe(viewLifecycleOwner) { details ->
            if (details == null) dismiss()
        }
        viewModel.messages.observe(viewLifecycleOwner) { message ->
            showMessage(message.getContentIfNotHandled() as String?)
        }
        // An event already handled is ignored; a new one closes the dialog.
        viewModel.completedEvent.observe(viewLifecycleOwner) { completed ->
            finish(completed.getContentIfNotHandled() != null)
        }
        binding!!.apply {
            composeView.setContent {
                DaftTheme {
                    Column {
                        // Reading formState.value inside setContent makes this block recompose
                        // whenever the state changes.
                        when (viewModel.formState.value) {
                            CreateBidderScreenState.Completed -> renderCompleted()
                            CreateBidderScreenState.Form -> renderForm(viewModel, false)
                            CreateBidderScreenState.Loading -> renderForm(viewModel, true)
                        }
                    }
                }
            }
        }
        // Kept apart from binding so onStart can reach the sheet after the view is built.
        rootLayout = binding!!.rootLayout
        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding is only non-null between onCreateView and onDestroyView; the binding!! uses rely
        // on running inside that window.
        binding = null
    }

    /**
     * The sheet is forced fully expanded each time the dialog starts, so the form is not left
     * partly collapsed.
     */
    override fun onStart() {
        super.onStart()
        // rootLayout is null before onCreateView, and then nothing is expanded.
        rootLayout?.let {
            // The sheet behaviour belongs to the parent container the dialog wraps around
            // rootLayout, not to rootLayout itself.
            val parent = it.parent as View
            val bottomSheetBehavior = BottomSheetBehavior.from(parent)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.closeButton.setOnClickListener { dismiss() }
    }

    /**
     * This is the same style passed to BottomSheetDialog in onCreateDialog, so both places need to
     * change together.
     */
    override fun getTheme(): Int = R.style.contact_model_dialog

    /**
     * Null or blank messages are dropped, so an empty emission shows no toast.
     */
    private fun showMessage(data: String?) {
        if (data.isNullOrBlank()) return
        Toast.makeText(requireContext(), data, Toast.LENGTH_SHORT).show()
    }

    private fun finish(completed: Boolean) {
        if (!completed) return
        dismiss()
    }
}
