/*
 * Shows the make-offer flow as a bottom sheet dialog whose body is Jetpack Compose content hosted
 * inside an inflated view-binding layout. onCreateView builds the view model, attaches three
 * LiveData observers and sets the Compose content, which switches on viewModel.formState between
 * the editable form, the approval step, that step with a spinner, and a success message.
 * onViewCreated then seeds the view model from the AdOffers argument, so it relies on onCreateView
 * having created the view model first. onStart expands the sheet fully, and onDestroyView drops
 * the binding.
 */
package com.tornemex.ie.ui.search.details.offer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.tornemex.ie.R
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.databinding.OffersCommonLayoutBinding
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.network.models.ad.daft.offers.AdOffers
import com.tornemex.ie.ui.uidata.offer.MakeOfferScreenState
import com.tornemex.ie.util.compose.ComposeConstants
import com.tornemex.ie.util.compose.rememberViewInteropNestedScrollConnection
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.support.DaggerAppCompatDialogFragment
import ie.lanveza.compose.components.ui.components.common.CircleImage
import ie.lanveza.compose.components.ui.components.common.CircularProgress
import ie.lanveza.compose.components.ui.components.common.NotificationSize
import ie.lanveza.compose.components.ui.components.common.NotificationType
import ie.lanveza.compose.components.ui.components.common.SizedNotification
import ie.lanveza.compose.components.ui.components.common.TitleAndSubtitle
import ie.lanveza.compose.components.ui.components.common.PrimaryButton
import ie.lanveza.compose.components.ui.components.common.textinput.NumberTextInput
import ie.lanveza.compose.components.ui.components.common.textinput.TextInput
import ie.lanveza.compose.components.ui.theme.currentColors
import ie.lanveza.compose.components.ui.theme.currentDimensions
import ie.lanveza.compose.components.ui.theme.currentFont
import app.offers.ui.MakeOfferCallback
import app.offers.ui.MakeOfferInputHandler
import javax.inject.Inject

/**
 * Dagger injects viewModelFactory when the fragment attaches, before onCreateView reads it.
 */
class MakeOfferFragment : DaggerAppCompatDialogFragment() {

	@Inject
	lateinit var viewModelFactory: ViewModelFactory

	/**
	 * Assigned in onCreateView; any access before that throws because it is lateinit.
	 */
	lateinit var viewModel: MakeOfferViewModel
	/**
	 * Nullable so onDestroyView can release the inflated layout; the !! uses below run only while
	 * the view exists.
	 */
	var binding: OffersCommonLayoutBinding? = null
	/**
	 * Kept apart from binding so onStart can reach the sheet container that wraps the returned
	 * root.
	 */
	private var contentView: LinearLayout? = null

	/**
	 * A bottom sheet dialog rather than a plain one, which is what lets onStart find a
	 * BottomSheetBehavior on the content's parent.
	 */
	override fun onCreateDialog(bundle: Bundle?): Dialog = BottomSheetDialog(requireContext(), R.style.contact_model_dialog)

	@Composable
	private fun BottomInfoText() {
		Text(
			text = getString(R.string.make_offer_bottom_info_text),
			modifier = Modifier.padding(horizontal = currentDimensions().S8, vertical = currentDimensions().M16),
			color = currentColors().secondary.darker,
			lineHeight = 18.sp,
			style = currentFont().body.mediumStrong,
		)
	}

	@Composable
	private fun NextButton(isForm: Boolean, viewModel: MakeOfferViewModel) {
		// In the form state the button checks the amount and asks for approval. Otherwise it sends
		// the offer.
		if (isForm) {
			// Used when MakeOfferContent is called with showForm true, that is for the Initial
			// state.
			PrimaryButton(
				text = getString(R.string.make_offer_form_next_button),
				onClick = { viewModel.submitOffer() },
				modifier = Modifier.fillMaxWidth().padding(top = currentDimensions().M24),
			)
		} else {
			// Used for both Approve and Loading, so this button stays on screen while the spinner
			// is shown.
			PrimaryButton(
				text = getString(R.string.make_offer_approval_next_button),
				onClick = OffersActionFunction(viewModel, 1),
				modifier = Modifier.fillMaxWidth().padding(top = currentDimensions().M24),
			)
		}

	}

	/**
	 * Shared by three states: Initial passes (true, false), Approve (false, false) and Loading
	 * (false, true). showForm picks the button action and hides the helper warning, while
	 * showLoading only overlays a spinner and keeps the form drawn.
	 */
	@Composable
	fun MakeOfferContent(viewModel: MakeOfferViewModel, showForm: Boolean, showLoading: Boolean) {
		Box {
			// The column scrolls on its own inside the sheet. The nested-scroll connection is
			// applied before verticalScroll in the modifier chain.
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = currentDimensions().M16)
					.nestedScroll(rememberViewInteropNestedScrollConnection())
					.verticalScroll(rememberScrollState()),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {
				AdHeader(viewModel)
				TopOfferHeader(viewModel)
				// Both inputs are built from the view model's current input state; edits go back
				// through MakeOfferInputHandler, and the two handlers differ only in the number
				// passed.
				NumberTextInput(
					state = viewModel.amountInput.value,
					modifier = Modifier.padding(top = currentDimensions().M24),
					onValueChanged = MakeOfferInputHandler(viewModel, 0),
					prefix = "€ ",
				)
				// Its fixed height is ComposeConstants.panelWidth taken as dp.
				TextInput(
					state = viewModel.conditionsInput.value,
					modifier = Modifier.padding(top = currentDimensions().M24),
					keyboardOptions = KeyboardOptions(
						capitalization = KeyboardCapitalization.Sentences,
					),
					height = ComposeConstants.panelWidth.dp,
					onTextUpdated = MakeOfferInputHandler(viewModel, 1),
				)
				// The helper warning appears only outside the form state, and only when
				// helperMessage holds a non-null text.
				if (!showForm) {
					viewModel.helperMessage.value?.let {
						WarningNotification(it)
					}
				}
				NextButton(showForm, viewModel)
				BottomInfoText()
			}
			// Drawn after the column inside the Box, so the spinner sits centred on top of the
			// form.
			if (showLoading) {
				CircularProgress(
					modifier = Modifier.align(Alignment.Center),
				)
			}
		}
	}

	/**
	 * Shows highestOfferText and, only when the ad already has offers, a bordered top-offer tag
	 * beside it.
	 */
	@Composable
	private fun TopOfferHeader(viewModel: MakeOfferViewModel) {
		Row(
			modifier = Modifier.padding(top = currentDimensions().M16),
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.Start,
		) {

			Text(
				text = viewModel.highestOfferText,
				fontSize = 24.sp,
				fontWeight = FontWeight.Bold,
			)
			Spacer(modifier = Modifier.width(currentDimensions().M12))
			if (viewModel.hasExistingOffers()) {
				Box(
					modifier = Modifier
						.padding(currentDimensions().S8)
						.border(
							width = 1.dp,
							shape = RoundedCornerShape(currentDimensions().S4),
							brush = SolidColor(currentColors().secondary.light),
						),
					contentAlignment = Alignment.Center,
				) {
					Text(
						text = getString(R.string.make_offer_top_offer),
						modifier = Modifier
							.padding(vertical = currentDimensions().S4)
							.padding(horizontal = currentDimensions().S2),
						color = currentColors().secondary.light,
						style = currentFont().body.mediumMedium,
					)
				}
			}
		}
	}

	/**
	 * IntrinsicSize.Min gives the row the height of its tallest child, the text column, so the
	 * logo with fillMaxHeight and aspectRatio(1f) becomes a square as tall as price plus title.
	 */
	@Composable
	fun AdHeader(viewModel: MakeOfferViewModel) {
		Row(
			modifier = Modifier
				.height(IntrinsicSize.Min)
				.padding(top = currentDimensions().M24),
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.Start,
		) {
			// No logo is drawn when sellerLogo is null; the text column then starts at the row's
			// start edge.
			viewModel.sellerLogo?.let {
				CircleImage(
					imageUrl = it,
					modifier = Modifier.fillMaxHeight().aspectRatio(1f),
				)
			}
			Column(
				modifier = Modifier
					.padding(
						horizontal = currentDimensions().M12,
						vertical = currentDimensions().S2,
					),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {
				Text(
					text = viewModel.price,
					style = currentFont().title.mediumMedium,
				)
				Text(
					text = viewModel.title,
					modifier = Modifier.padding(top = currentDimensions().S4),
					style = currentFont().label.mediumStrong,
				)
			}

		}
	}

	/**
	 * Replaces the whole form once formState reaches Completed.
	 */
	@Composable
	private fun SuccessMessage() {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = currentDimensions().M16)
				.padding(top = currentDimensions().M16),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			SizedNotification(getString(R.string.make_offer_success_message))
			TitleAndSubtitle(
				title = getString(R.string.make_offer_bottom_success_info_message),
				modifier = Modifier.padding(top = currentDimensions().M24),
			)
		}
	}

	/**
	 * Large general notification with a warning icon, used for the view model's helper message.
	 */
	@Composable
	private fun WarningNotification(message: String) = SizedNotification(
		text = message,
		iconRes = R.drawable.ic_circle_warning,
		type = NotificationType.GENERAL,
		size = NotificationSize.LARGE,
		modifier = Modifier.padding(top = currentDimensions().M24),
	)

	override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
		binding = OffersCommonLayoutBinding.inflate(inflater, viewGroup, false)
		// Scoped to this fragment, so the same view model is returned if the view is rebuilt while
		// the fragment lives.
		viewModel = ViewModelProvider(this, viewModelFactory).get(MakeOfferViewModel::class.java)
		// Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed; the
		// three callbacks differ only in the number passed.
		viewModel.propertyDetails.observe(viewLifecycleOwner, MakeOfferCallback(this, 0))
		viewModel.messages.observe(viewLifecycleOwner, MakeOfferCallback(this, 1))
		viewModel.completedEvent.observe(viewLifecycleOwner, MakeOfferCallback(this, 2))

		binding!!.composeView.setContent {
			DaftTheme {
				Column {
					// Loading reuses the Approve layout and only adds the spinner on top.
					when (viewModel.formState.value) {
						MakeOfferScreenState.Initial -> MakeOfferContent(viewModel, true, false)
						MakeOfferScreenState.Approve -> MakeOfferContent(viewModel, false, false)
						MakeOfferScreenState.Loading -> MakeOfferContent(viewModel, false, true)
						MakeOfferScreenState.Completed -> SuccessMessage()
					}
				}
			}
		}
		// The returned root is also kept as contentView for onStart.
		contentView = binding!!.rootLayout
		return contentView
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Releases the binding so the fragment does not keep the destroyed layout.
		binding = null
	}

	override fun onStart() {
		super.onStart()
		contentView?.let { it: View ->
			val from = BottomSheetBehavior.from(it.parent as View)
			// Opens fully instead of at the peek height each time the fragment starts.
			from.state = BottomSheetBehavior.STATE_EXPANDED
		}
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
		super.onViewCreated(view, bundle)
		val extras = arguments
		if (extras != null) {
			// Missing arguments or a missing parcel leave the view model's offer fields untouched.
			extras.getParcelable<AdOffers>("EXTRA_AD_OFFER")?.let {
				viewModel.adOffers = it
				if (viewModel.hasExistingOffers()) {
					// The first offer with status APPROVED supplies the amount; with no such offer
					// the amount becomes null.
					viewModel.offerAmount = viewModel.adOffers?.offers?.find { offer -> offer.status == "APPROVED" }?.amount
					val onAcceptedTerms = viewModel.adOffers?.offers?.find { offer -> offer.status == "APPROVED" }?.bidderId
					// The current bidder is the first with isMe true. For example, approved
					// bidderId 7 and my bidderId 7 give agreedToTerms true; 7 against 9, or no
					// approved offer at all, give false.
					val currentBidder = viewModel.adOffers?.bidders?.find { bidder -> bidder.isMe == true }?.bidderId
					// Terms count as agreed when the approved offer belongs to the current bidder.
					viewModel.agreedToTerms = onAcceptedTerms != null && onAcceptedTerms == currentBidder
				}
			}
		}
		// dismissAllowingStateLoss closes the sheet even after state has been saved, where plain
		// dismiss would throw.
		binding!!.closeButton.setOnClickListener { dismissAllowingStateLoss() }
	}

	/**
	 * Same style as the one passed to the BottomSheetDialog in onCreateDialog.
	 */
	override fun getTheme(): Int = R.style.contact_model_dialog
}
