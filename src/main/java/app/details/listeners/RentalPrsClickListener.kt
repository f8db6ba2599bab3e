/*
 * Sends a click on a rental PRS details view to a download chosen by the kind given at
 * construction. Kind 0 downloads the floor plan and 1 the brochure; any other kind downloads the
 * site plan.
 */
package app.details.listeners

import android.view.View
import com.tornemex.ie.ui.adapters.detail.viewholders.RentalPRSDetailsViewHolder
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity

@Suppress("UNUSED_PARAMETER")
class RentalPrsClickListener(private val holder: RentalPRSDetailsViewHolder, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity: SPPropertyDetailsActivity =
                    holder.clickHandler as SPPropertyDetailsActivity
                // The !! calls need prs and the requested document to exist on the holder's ad at
                // click time.
                activity.downloadFloorPlan(holder.daftAd.prs!!.floorPlan!!)
            }
            1 -> {
                val activity2: SPPropertyDetailsActivity =
                    holder.clickHandler as SPPropertyDetailsActivity
                activity2.downloadBrochure(holder.daftAd.prs!!.brochure!!)
            }
            else -> {
                val activity3: SPPropertyDetailsActivity =
                    holder.clickHandler as SPPropertyDetailsActivity
                activity3.downloadSitePlan(holder.daftAd.prs!!.sitePlan!!)
            }
        }
    }
}
