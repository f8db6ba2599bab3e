/*
 * Runs an offers-related action on the property details screen when invoked as a no-argument
 * callback, with the action picked by the kind given at construction. Kind 0 places an offers list
 * fragment over the details, holding the presenter's offers, and kind 1 shows the offers info
 * dialog. Kind 2 opens the learn-more page in a custom tab. Any other kind scrolls the details to
 * the mortgage comparison section and collapses the app bar. Every branch reaches the screen by
 * casting the holder's clickHandler to SPPropertyDetailsActivity.
 */
package app.details.listeners

import android.os.Bundle
import com.tornemex.ie.R
import com.tornemex.ie.ui.adapters.detail.viewholders.SPPropertyDetailsViewHolder
import com.tornemex.ie.ui.main.DaftCustomTabsIntent
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl
import com.tornemex.ie.ui.search.details.offer.OffersListFragment
import com.tornemex.ie.ui.search.details.offer.OffersStateManager

class PropertyDetailsOffersAction(
    private val holder: SPPropertyDetailsViewHolder,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity: SPPropertyDetailsActivity =
                    holder.clickHandler as SPPropertyDetailsActivity
                val presenter = activity.presenter as SPPropertyDetailsPresenterImpl
                val offer = presenter.offers
                // Nothing opens unless the presenter already holds offers and the activity has a
                // fragment controller.
                if (offer != null) {
                    val detailsActivity = presenter.view as SPPropertyDetailsActivity
                    val fragmentController = detailsActivity.fragmentController
                    if (fragmentController != null) {
                        val offersFragment = OffersListFragment()
                        val offersArgs = Bundle().apply { putParcelable("EXTRA_AD_OFFER", offer) }
                        offersFragment.arguments = offersArgs
                        val transaction = fragmentController.fragmentManager.beginTransaction()
                        // The zero pop animations mean that going back shows no transition, while
                        // entering and leaving fade.
                        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)
                        transaction.replace(R.id.fragment_container_view, offersFragment, "OfferListFragmentTag")
                        // Adding to the back stack lets back remove the offers list and return to
                        // the details.
                        transaction.addToBackStack(null)
                        transaction.commit()
                    }
                }
            }
            1 -> {
                val sPPropertyDetailsViewHolder: SPPropertyDetailsViewHolder = holder
                val state = OffersStateManager.buildInfoDialogState(sPPropertyDetailsViewHolder.context)
                (sPPropertyDetailsViewHolder.clickHandler as SPPropertyDetailsActivity).showInfoDialog(state)
            }
            2 -> {
                val activity2: SPPropertyDetailsActivity =
                    holder.clickHandler as SPPropertyDetailsActivity
                DaftCustomTabsIntent.openUrlInCustomTab(activity2, activity2.getString(R.string.offers_learn_more_url))
            }
            else -> {
                holder.mortgageComparisonLayout?.let {
                    // top is relative to the layout's parent, so the scroll lands on the section
                    // only if that parent starts at the top of the scroll content.
                    val top = it.top
                    val activity3: SPPropertyDetailsActivity =
                        holder.clickHandler as SPPropertyDetailsActivity
                    val scrollView = activity3.binding.nestedScrollView
                    // Scrolls by the distance from the current position to the target over 3000
                    // ms. For example, scrollY 400 and top 1200 give dy 800, and scrollX 0 gives
                    // dx 0.
                    scrollView.smoothScrollBy(
                        0 - scrollView.scrollX,
                        top - scrollView.scrollY,
                        3000
                    )
                    activity3.binding.appBarLayout.setExpanded(false)
                }
            }
        }
    }
}
