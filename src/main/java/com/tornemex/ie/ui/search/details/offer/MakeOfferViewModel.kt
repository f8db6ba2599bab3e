/*
 * Drives a two-step offer flow for the ad held by PropertyDetailsManager. Display values such as
 * the title, price, image, logo and highest offer are read once at construction. submitOffer
 * checks the typed amount locally and, if it passes, sets helperMessage and moves formState from
 * Initial to Approve. makeAnOffer then sends a MakeOfferBody and moves through Loading to
 * Completed, or back to Initial with field or generic errors. submitOffer reads agreedToTerms, so
 * that must be set before it runs.
 */
package com.tornemex.ie.ui.search.details.offer

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tornemex.ie.R
import com.tornemex.ie.domain.usecase.MakeOfferUseCase
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase
import com.tornemex.ie.network.models.ad.daft.error.getDaftErrorResponse
import com.tornemex.ie.network.models.ad.daft.offers.MakeOfferBody
import com.tornemex.ie.network.models.ad.daft.offers.AdOffers
import com.tornemex.ie.ui.base.BaseViewModel
import com.tornemex.ie.ui.base.Event
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager
import com.tornemex.ie.ui.uidata.offer.MakeOfferScreenState
import com.tornemex.ie.util.compose.applyFieldError
import ie.lanveza.compose.components.ui.state.common.LabelStateForInputs
import ie.lanveza.compose.components.ui.state.common.TextInputState
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

class MakeOfferViewModel(
    application: Application,
    private val propertyDetailsManager: PropertyDetailsManager,
    private val makeOfferUseCase: MakeOfferUseCase,
    val logEventUseCase: LogEventUseCase
) : BaseViewModel(application) {

    /**
     * Set only after makeAnOffer gets a successful response.
     */
    val completedEvent = MutableLiveData<Event<Unit>>()

    /**
     * Initial is the amount-entry step; submitOffer advances it to Approve and makeAnOffer to
     * Loading, then Completed or back to Initial.
     */
    val formState = mutableStateOf<MakeOfferScreenState>(MakeOfferScreenState.Initial)

    // The highest offer is only shown when the ad already has offers
    val highestOfferText = propertyDetailsManager.daftAd?.offers?.highestOffer?.takeIf { hasExistingOffers() }
        ?: getString(R.string.make_offer_no_current_offers_label)

    /**
     * The light right-hand label is formatted with the ad's minimumIncrement; with no ad or offers
     * that argument is null.
     */
    val amountInput = mutableStateOf(
        TextInputState(
            labelData = LabelStateForInputs(
                label = getString(R.string.make_offer_amount_label),
                lightLabelOnRight = getFormattedString(
                    R.string.make_offer_amount_light_label,
                    propertyDetailsManager.daftAd?.offers?.minimumIncrement,
                )
            )
        )
    )

    /**
     * Optional free-text conditions, showing a placeholder while empty.
     */
    val conditionsInput = mutableStateOf(
        TextInputState(
            labelData = LabelStateForInputs(
                label = getString(R.string.make_offer_conditions_label),
                getString(R.string.optional_label)
            ),
            placeHolder = getString(R.string.make_offer_conditions_placeholder)
        )
    )

    /**
     * Starts with nothing selected.
     */
    val selectedOption = mutableStateOf<String?>(null)

    var offerAmount: Long? = null

    var agreedToTerms: Boolean? = null

    var adOffers: AdOffers? = null

    /**
     * The note shown above the button once the amount has passed the checks.
     */
    val helperMessage = mutableStateOf<String?>(null)

    /**
     * Read once from the contact structure at construction.
     */
    val sellerLogo = propertyDetailsManager.contactStructure.standardLogo

    /**
     * A missing ad or missing offers count as zero offers; being a function, it can be called from
     * the highestOfferText initializer above.
     */
    fun hasExistingOffers() = (propertyDetailsManager.daftAd?.offers?.offersCount ?: 0) > 0

    /**
     * The manager's images must be non-empty when this ViewModel is built, or first() throws
     * NoSuchElementException.
     */
    val firstListEntry = propertyDetailsManager.images.first()

    /**
     * Falls back to an empty string when there is no ad.
     */
    val title = propertyDetailsManager.daftAd?.title ?: ""

    val price = propertyDetailsManager.daftAd?.price ?: ""

    val propertyDetails = MutableLiveData(propertyDetailsManager.contactStructure)

    init {
        logEventUseCase("viewing_modal_make_an_offer")
    }

    /**
     * Checks the amount against the ad's offer rules. With offers already made it must reach the
     * highest offer plus the minimum increment, otherwise the minimum offer amount; text that is
     * no number counts as 0. A passing amount moves the form to the approval step.
     */
    fun submitOffer() {
        // The click is logged before the checks, so rejected amounts are counted too.
        logEventUseCase("click_next")
        // Commas or amounts beyond Int range also give 0. For example, "250,000" and "3000000000"
        // both count as 0.
        val amount = amountInput.value.text.toIntOrNull() ?: 0
        // With no ad or offer data, every check is skipped and any amount passes. Example:
        // highestOffer "€250,000" filters to 250000, and with an increment of 1000 the bar becomes
        // 251000. An amount of 250500 then fails, and 251000 is placed in the message.
        propertyDetailsManager.daftAd?.offers?.let { offers ->
            val error = if (hasExistingOffers()) {
                // With no readable highest offer no minimum applies.
                offers.highestOffer?.filter { it.isDigit() }?.toIntOrNull()
                    ?.let { it + offers.minimumIncrement }
                    ?.takeIf { amount < it }
                    ?.let { getFormattedString(R.string.make_offer_amount_error_for_highest, it) }
            } else if (amount < offers.minimumOfferAmount) {
                // Used only when the ad has no offers yet.
                getString(R.string.make_offer_amount_error_for_minimum)
            } else {
                null
            }
            // A failing amount leaves formState at Initial and does not touch helperMessage.
            if (error != null) {
                amountInput.value = amountInput.value.copy(isError = true, errorText = error)
                return
            }
        }
        // agreedToTerms is true when the approved offer is the user's own.
        helperMessage.value = if (agreedToTerms == true) {
            getString(R.string.make_offer_signposting_currently_highest)
        } else {
            // Numeric text gets English digit grouping, so "250000" shows as "250,000"; otherwise
            // the raw text is used.
            getFormattedString(
                R.string.make_offer_signposting_standard_confirm,
                amountInput.value.text.toLongOrNull()?.let { NumberFormat.getNumberInstance(Locale.ENGLISH).format(it) }
                    ?: amountInput.value.text
            )
        }
        // Reached only when no error was found or no offer data exists.
        formState.value = MakeOfferScreenState.Approve
    }

    fun makeAnOffer(body: MakeOfferBody) {
        viewModelScope.launch {
            try {
                // Set before the request so the screen can show progress.
                formState.value = MakeOfferScreenState.Loading

                val response = makeOfferUseCase.apiProvider.offersApi.makeOffer(
                    propertyDetailsManager.pageIndex,
                    body
                )

                // Success is judged on the raw HTTP status alone.
                if (response.raw().isSuccessful) {
                    completedEvent.value = Event(Unit)
                    formState.value = MakeOfferScreenState.Completed
                } else {

                    val errorResponse = response.getDaftErrorResponse()

                    // Both field checks always run, so amount and conditions can be flagged
                    // together.
                    val amountHasFieldError = amountInput.applyFieldError(
                        errorResponse = errorResponse,
                        fieldName = "amount",
                    )

                    val conditionsHasFieldError = conditionsInput.applyFieldError(
                        errorResponse = errorResponse,
                        fieldName = "conditions",
                    )

                    // The generic error appears only when neither field claimed a server error.
                    if (!amountHasFieldError && !conditionsHasFieldError) {
                        formState.value = MakeOfferScreenState.Initial
                        showConnectError()
                    }
                    // Every unsuccessful response ends at the entry step so the user can retry.
                    formState.value = MakeOfferScreenState.Initial
                }
            } catch (e: Throwable) {
                // Any thrown error returns to the entry step and shows the generic connection
                // error.
                formState.value = MakeOfferScreenState.Initial
                showConnectError()
            }
        }
    }
}
