/*
 * Runs the submit action of one of two offer forms, chosen by kind: 0 drives the
 * bidder-registration form through CreateBidderViewModel, and any other value drives the
 * make-offer form through MakeOfferViewModel. The view model passed in must match the kind,
 * because each branch casts it unconditionally and a mismatch throws ClassCastException. Each
 * branch follows the same order: log the click event, validate the input, build a request body and
 * hand it to the view model.
 */
package com.tornemex.ie.ui.search.details.offer

import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.offers.BuyerType
import com.tornemex.ie.network.models.ad.daft.offers.CreateBidderBody
import com.tornemex.ie.network.models.ad.daft.offers.MakeOfferBody
import com.tornemex.ie.network.models.ad.daft.offers.PurchaseType
import com.tornemex.ie.ui.base.BaseViewModel

/**
 * kind is compared only with 0, so 1, 2 or a negative number all take the make-offer path.
 */
class OffersActionFunction(private val viewModel: BaseViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val createBidderViewModel = viewModel as CreateBidderViewModel

                // The event is logged before validation, so it is recorded even when the form is
                // then rejected. A payload key is added only for a recognised tab tag: tag "MOVER"
                // gives buyer_type=mover, while no selection or an unknown tag leaves that key out
                // of the map.
                createBidderViewModel.logEventUseCase(
                    kind = "request_approval_clicked",
                    payload = buildMap {
                        createBidderViewModel.buyerTypeTabs.value.selectedButton?.tag?.let {
                            buyerType ->
                            when (buyerType) {
                                "FIRST_TIME_BUYER" -> "first_time_buyer"
                                "MOVER" -> "mover"
                                else -> null
                            }
                        }?.let { buyerTypeTag ->
                            put("buyer_type", buyerTypeTag)
                        }
                        createBidderViewModel.purchaseTypeTabs.value.selectedButton?.tag?.let {
                            purchaseType ->
                            when (purchaseType) {
                                "CASH" -> "cash_buyer"
                                "MORTGAGE" -> "mortgage_approved"
                                else -> null
                            }
                        }?.let { purchaseTypeTag ->
                            put("purchase_type", purchaseTypeTag)
                        }
                    }
                )
                // Each check is stored in its own val before the combined test, so all three run
                // and every empty field shows its error at once instead of stopping at the first.
                // Email is not checked here.
                val firstNameHasError = createBidderViewModel.validateRequired(
                    createBidderViewModel.firstNameInput,
                    R.string.create_bidder_first_name_error
                )
                val lastNameHasError = createBidderViewModel.validateRequired(
                    createBidderViewModel.lastNameInput,
                    R.string.create_bidder_last_name_error
                )
                val phoneHasError = createBidderViewModel.validateRequired(
                    createBidderViewModel.phoneInput,
                    R.string.create_bidder_phone_number_error
                )
                if (firstNameHasError || lastNameHasError || phoneHasError) {
                    return
                }
                // Text fields are trimmed before sending. Tags map to flag pairs with exactly one
                // flag set, for example "CASH" gives PurchaseType(cashBuyer = true,
                // mortgageApproved = false), and an unselected or unrecognised tab sends null.
                val requestBody = CreateBidderBody(
                    email = createBidderViewModel.emailInput.value.text.trim(),
                    firstName = createBidderViewModel.firstNameInput.value.text.trim(),
                    lastName = createBidderViewModel.lastNameInput.value.text.trim(),
                    phone = createBidderViewModel.phoneInput.value.text.trim(),
                    buyerType = createBidderViewModel.buyerTypeTabs.value.selectedButton?.tag?.let {
                        when (it) {
                            "FIRST_TIME_BUYER" -> BuyerType(true, false)
                            "MOVER" -> BuyerType(false, true)
                            else -> null
                        }
                    },
                    purchaseType = createBidderViewModel.purchaseTypeTabs.value.selectedButton?.tag?.let {
                        when (it) {
                            "CASH" -> PurchaseType(cashBuyer = true, mortgageApproved = false)
                            "MORTGAGE" -> PurchaseType(cashBuyer = false, mortgageApproved = true)
                            else -> null
                        }
                    }
                )
                createBidderViewModel.createBidder(requestBody)
            }

            else -> {
                val makeOfferViewModel = viewModel as MakeOfferViewModel
                // This event carries no payload and is logged before the amount is parsed, so
                // rejected submissions are logged too.
                makeOfferViewModel.logEventUseCase(
                    kind = "click_submit_offer",
                    payload = null
                )
                // Empty text, non-digits or values above 2,147,483,647 submit nothing and mark the
                // amount with the minimum-amount error, as submitOffer does. Conditions are sent
                // untrimmed.
                val amount = makeOfferViewModel.amountInput.value.text.toIntOrNull() ?: run {
                    makeOfferViewModel.amountInput.value = makeOfferViewModel.amountInput.value.copy(
                        isError = true,
                        errorText = makeOfferViewModel.getString(R.string.make_offer_amount_error_for_minimum)
                    )
                    return
                }
                val requestBody = MakeOfferBody(
                    amount = amount,
                    conditions = makeOfferViewModel.conditionsInput.value.text
                )
                makeOfferViewModel.makeAnOffer(requestBody)
            }
        }
    }
}
