/*
 * Drives the offer and bidder view models of the property details screen, opened on listing 5003,
 * without going through their UI. Each test opens the screen and waits until its adapter exists.
 * model then builds view models from the screen's own factory in a fresh ViewModelStore, so each
 * call returns a new instance. offersMade overwrites the loaded ad's offer summary before a model
 * is built, and that summary sets the amount rules that submit checks when it types an amount and
 * then submits it.
 */
package com.tornemex.ie.ui.details

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.offers.ui.MakeOfferInputHandler
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.ad.daft.Offers
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl
import com.tornemex.ie.ui.search.details.offer.CreateBidderViewModel
import com.tornemex.ie.ui.search.details.offer.MakeOfferViewModel
import com.tornemex.ie.ui.search.details.offer.OffersActionFunction
import com.tornemex.ie.ui.uidata.offer.CreateBidderScreenState
import com.tornemex.ie.ui.uidata.offer.MakeOfferScreenState
import com.tornemex.ie.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The offer form's amount rules and the bidder form's required fields, on listing 5003 (€1,150,000, offers open) from the stand-in. */
@RunWith(AppTestRunner::class)
class OfferRulesTest {
    private lateinit var details: SPPropertyDetailsActivity

    @Before
    fun openListing() {
        // The ad id is passed as an Int extra, the form that getIntExtra reads.
        val intent = Intent(RuntimeEnvironment.getApplication(), SPPropertyDetailsActivity::class.java).putExtra("INTENT_EXTRA_AD_ID", 5003)
        details = Robolectric.buildActivity(SPPropertyDetailsActivity::class.java, intent).setup().get()
        // A non-null adapter shows the details have loaded, and offersMade needs the loaded ad.
        waitUntil { details.adapter != null }
    }

    /**
     * Each call uses a new store, so it never reuses a model created earlier.
     */
    private inline fun <reified T : ViewModel> model(): T = ViewModelProvider(ViewModelStore(), details.viewModelFactory)[T::class.java]

    /** The listing's offer summary as the details answer gives it, with [count] offers made and the highest one. */
    private fun offersMade(count: Int, highest: String?) {
        // Reaches through the presenter to the ad the screen loaded; the casts fail the test if
        // the types differ.
        val ad = (details.presenter as SPPropertyDetailsPresenterImpl).propertyDetailsManager.daftAd as DaftSearchAd
        // The rules below are checked against a minimum of 1,150,000 and an increment of 5,000.
        ad.offers = Offers(highestOffer = highest, minimumIncrement = 5000, minimumOfferAmount = 1150000, offersCount = count, status = "OPEN")
    }

    private fun MakeOfferViewModel.submit(amount: String) {
        // The amount goes in through the same input handler that typing uses, and submitOffer then
        // validates it.
        MakeOfferInputHandler(this, 0)(amount)
        submitOffer()
    }

    @Test
    fun aFirstOfferMustReachTheMinimumAmount() {
        offersMade(0, null)
        val form = model<MakeOfferViewModel>()
        // An amount 1 below the minimum, an empty text and a non-numeric text all get the minimum
        // error and stay in Initial; the assertion message names the refused value.
        for (refused in listOf("1149999", "", "1.2m")) {
            form.submit(refused)
            assertEquals(refused, details.getString(R.string.make_offer_amount_error_for_minimum), form.amountInput.value.errorText)
            assertEquals(MakeOfferScreenState.Initial, form.formState.value)
        }
        // An offer of exactly the minimum is accepted, so the rule is "at least", not "more than".
        form.submit("1150000")
        assertFalse(form.amountInput.value.isError)
        assertEquals(MakeOfferScreenState.Approve, form.formState.value)
        // The confirmation shows the amount with thousands separators: 1150000 becomes
        // "1,150,000".
        assertEquals(details.getString(R.string.make_offer_signposting_standard_confirm, "1,150,000"), form.helperMessage.value)
        // Changing the amount leaves the approval step, so the new amount is checked again.
        MakeOfferInputHandler(form, 0)("1000000")
        assertEquals(MakeOfferScreenState.Initial, form.formState.value)
    }

    @Test
    fun laterOffersMustBeatTheHighestByTheIncrement() {
        // A highest offer of 1,160,000 plus the 5,000 increment makes 1,165,000 the lowest
        // accepted amount, so 1,164,999 is refused.
        offersMade(2, "€1,160,000")
        val form = model<MakeOfferViewModel>()
        assertEquals("€1,160,000", form.highestOfferText)
        form.submit("1164999")
        assertTrue(form.amountInput.value.isError)
        assertEquals(MakeOfferScreenState.Initial, form.formState.value)
        form.submit("1165000")
        assertEquals(MakeOfferScreenState.Approve, form.formState.value)
        // With offers made but no highest one known, no minimum applies.
        offersMade(2, null)
        // A new model is built after the change so that it reads the new summary.
        val unknown = model<MakeOfferViewModel>()
        assertEquals(details.getString(R.string.make_offer_no_current_offers_label), unknown.highestOfferText)
        // 1000 is far below the 1,150,000 minimumOfferAmount, yet it is approved.
        unknown.submit("1000")
        assertEquals(MakeOfferScreenState.Approve, unknown.formState.value)
    }

    @Test
    fun aBidderNeedsFirstAndLastNameAndPhone() {
        val form = model<CreateBidderViewModel>()
        // The last name is filled, the phone holds only spaces and the first name is left
        // untouched.
        form.lastNameInput.value = form.lastNameInput.value.copy(text = "Kelly")
        form.phoneInput.value = form.phoneInput.value.copy(text = "   ")
        // Runs the bidder form's submit action against this model.
        OffersActionFunction(form, 0)()
        assertTrue(form.firstNameInput.value.isError)
        assertFalse(form.lastNameInput.value.isError)
        // A phone number of only spaces counts as missing.
        assertEquals(details.getString(R.string.create_bidder_phone_number_error), form.phoneInput.value.errorText)
        // The form stays on the Form step because of the errors.
        assertEquals(CreateBidderScreenState.Form, form.formState.value)
    }
}
