/*
 * Writes text from an input or tab into the create bidder view model, according to kind. Kinds 0,
 * 1 and 2 store the first name, last name or phone text and clear that field's error. Kind 3
 * selects a buyer type button and any other kind selects a purchase type button, matching each
 * button's tag against s.
 */
package app.offers.ui

import com.tornemex.ie.ui.search.details.offer.CreateBidderViewModel

class CreateBidderInputHandler(
    private val model: CreateBidderViewModel,
    private val kind: Int
) : Function1<String, Unit> {

    override fun invoke(s: String) {
        when (kind) {
            0 -> model.firstNameInput.value = model.firstNameInput.value.copy(text = s, isError = false, errorText = "")
            1 -> model.lastNameInput.value = model.lastNameInput.value.copy(text = s, isError = false, errorText = "")
            2 -> model.phoneInput.value = model.phoneInput.value.copy(text = s, isError = false, errorText = "")
            3 -> {
                // If no tag equals s, selectedButton becomes null, and with duplicate tags the
                // first match wins.
                model.buyerTypeTabs.value = model.buyerTypeTabs.value.copy(
                    selectedButton = model.buyerTypeTabs.value.buttons.firstOrNull { b -> b.tag == s }
                )
            }
            else -> {
                model.purchaseTypeTabs.value = model.purchaseTypeTabs.value.copy(
                    selectedButton = model.purchaseTypeTabs.value.buttons.firstOrNull { b -> b.tag == s }
                )
            }
        }
    }
}
