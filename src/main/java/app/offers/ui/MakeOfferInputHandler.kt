/*
 * Stores typed text in the make-offer view model, where kind 0 updates the amount and any other
 * kind updates the conditions, each time clearing that field's error.
 */
package app.offers.ui

import com.tornemex.ie.ui.search.details.offer.MakeOfferViewModel
import com.tornemex.ie.ui.uidata.offer.MakeOfferScreenState

class MakeOfferInputHandler(
    private val model: MakeOfferViewModel,
    private val kind: Int
) : Function1<String, Unit> {

    override fun invoke(s: String) {
        when (kind) {
            0 -> {
                // Editing the amount leaves the approval step
                if (model.formState.value == MakeOfferScreenState.Approve) {
                    // Only the Approve state is reset, so other form states stay unchanged while
                    // the amount is edited.
                    model.formState.value = MakeOfferScreenState.Initial
                }
                model.amountInput.value = model.amountInput.value.copy(
                    text = s,
                    isError = false,
                    errorText = ""
                )
            }
            else -> {
                model.conditionsInput.value = model.conditionsInput.value.copy(
                    text = s,
                    isError = false,
                    errorText = ""
                )
            }
        }
    }
}
