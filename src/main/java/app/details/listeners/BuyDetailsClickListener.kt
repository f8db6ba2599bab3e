/*
 * Sends a click on a new-home buy details view to one action, chosen by the kind fixed when the
 * listener is built. Kinds 0 to 2 download the floor plan, brochure or site plan through the
 * holder's clickHandler cast to SPPropertyDetailsActivity, and 3 opens the virtual tour. Kind 4
 * toggles the location text, and any other kind toggles the about text.
 */
package app.details.listeners

import android.view.View
import com.tornemex.ie.ui.adapters.detail.viewholders.SPBaseBuyViewHolder
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity

@Suppress("UNUSED_PARAMETER")
class BuyDetailsClickListener(private val holder: SPBaseBuyViewHolder, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The !! calls need newHome and the matching document to exist when the click happens,
            // not only when the listener is set.
            0 -> {
                (holder.clickHandler as SPPropertyDetailsActivity).downloadFloorPlan(holder.daftAd.newHome!!.floorPlan!!)
            }
            1 -> {
                val activity: SPPropertyDetailsActivity =
                    holder.clickHandler as SPPropertyDetailsActivity
                activity.downloadBrochure(holder.daftAd.newHome!!.brochure!!)
            }
            2 -> {
                val activity2: SPPropertyDetailsActivity =
                    holder.clickHandler as SPPropertyDetailsActivity
                activity2.downloadSitePlan(holder.daftAd.newHome!!.sitePlan!!)
            }
            3 -> {
                (holder.clickHandler as SPPropertyDetailsActivity).openVirtualTour()
            }
            4 -> {
                holder.locationExpandingText?.toggleExpanded()
            }
            else -> {
                holder.aboutExpandingText?.toggleExpanded()
            }
        }
    }
}
