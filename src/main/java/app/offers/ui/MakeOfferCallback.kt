/*
 * Routes observed values to a make-offer fragment according to kind. Kind 0 styles the seller
 * header from a contact structure, and kind 1 shows a toast for a string event. Any other kind
 * takes a unit event and refreshes offers through the property details presenter. A value of the
 * wrong type for the kind fails the cast.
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
import com.tornemex.ie.ui.search.details.offer.MakeOfferFragment

class MakeOfferCallback(
    private val fragment: MakeOfferFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                // A null contact structure returns here without changing the header or the title.
                val contactStructure = v as SPPropertyDetailsContactStructure? ?: return
                // The logo and header colour are applied only when both values exist. Otherwise
                // the title falls back to the make an offer text.
                if (contactStructure.backgroundColour != null && contactStructure.standardLogo != null) {
                    (Glide.with(fragment.requireContext())
                        .load(contactStructure.standardLogo)
                        .centerCrop() as RequestBuilder<*>)
                        .into(fragment.binding!!.sellerLogo)

                    fragment.binding!!.sellerLogo.visibility = View.VISIBLE
                    // An unparseable colour string makes parseColor throw after the logo load has
                    // begun.
                    val colour = Color.parseColor(contactStructure.backgroundColour)
                    fragment.binding!!.sellerHeader.setBackgroundColor(colour)
                } else {
                    val text = fragment.getString(R.string.make_an_offer_header)
                    fragment.binding!!.titleText.text = text
                }
            }
            1 -> {
                val msg = (v as Event<String>).getContentIfNotHandled()
                // Nothing is shown when getContentIfNotHandled returns null.
                if (msg != null) {
                    Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                (v as Event<Unit>).getContentIfNotHandled() ?: return
                ((fragment.activity as SPPropertyDetailsActivity).presenter as SPPropertyDetailsPresenterImpl).refreshOffers()
            }
        }
    }
}
