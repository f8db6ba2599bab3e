/*
 * Routes observed values to a create-bidder fragment according to kind. Kind 0 styles the seller
 * header from a contact structure, and kind 1 shows a toast for a string event. Any other kind
 * takes a unit event and asks the property details presenter to refresh offers. The kind set at
 * construction fixes what v must hold, and a value of another type fails the cast.
 */
package app.offers.ui

import android.graphics.Color
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.tornemex.ie.R
import com.tornemex.ie.ui.base.Event
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.contact.SPPropertyDetailsContactStructure
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl
import com.tornemex.ie.ui.search.details.offer.CreateBidderFragment

class CreateBidderCallback(
    private val fragment: CreateBidderFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                // A null contact structure returns here, leaving both the header and the title
                // untouched.
                val contactStructure = v as SPPropertyDetailsContactStructure? ?: return
                // Both the colour and the logo must be present. If either is missing, the header
                // keeps its look and the title gets the default create bidder text instead.
                if (contactStructure.backgroundColour != null && contactStructure.standardLogo != null) {
                    (Glide.with(fragment.requireContext())
                        .load(contactStructure.standardLogo)
                        .centerCrop() as RequestBuilder<*>)
                        .into(fragment.binding!!.sellerLogo)

                    fragment.binding!!.sellerLogo.visibility = View.VISIBLE
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, by which point the logo request has already started.
                    val colour = Color.parseColor(contactStructure.backgroundColour)
                    fragment.binding!!.sellerHeader.setBackgroundColor(colour)
                } else {
                    val text = fragment.getString(R.string.create_bidder_header)
                    fragment.binding!!.titleText.text = text
                }
            }
            1 -> {
                val msg = (v as Event<String>).getContentIfNotHandled()
                // A null result from getContentIfNotHandled shows no toast.
                if (msg != null) {
                    Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                (v as Event<Unit>).getContentIfNotHandled() ?: return
                ((fragment.requireActivity() as SPPropertyDetailsActivity).presenter as SPPropertyDetailsPresenterImpl).refreshOffers()
            }
        }
    }
}
