/*
 * Opens a link from the property details view, chosen by the kind given at construction. Kind 0
 * treats the link as a video: it reports a "video_opened" event with the section, area and agent
 * read from the presenter's property details manager, then starts YouTubeActivity with the link.
 * Any other kind opens the link in the browser without analytics. Both branches reach the activity
 * through the holder's clickHandler and the presenter's view, both cast to
 * SPPropertyDetailsActivity.
 */
package app.details.listeners

import android.content.Intent
import android.view.View
import com.tornemex.ie.R
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategoryAreaAgent
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.ui.adapters.detail.viewholders.SPPropertyDetailsViewHolder
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.activities.YouTubeActivity
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl
import com.tornemex.ie.util.openUrlInBrowser

@Suppress("UNUSED_PARAMETER")
class SpLinkClickListener(
    private val holder: SPPropertyDetailsViewHolder,
    private val link: String,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity: SPPropertyDetailsActivity =
                    holder.clickHandler as SPPropertyDetailsActivity
                val link2: String = link
                val presenter = activity.presenter as SPPropertyDetailsPresenterImpl
                val propertyDetailsManager = presenter.propertyDetailsManager
                val section = propertyDetailsManager.getStringExtra("section")
                val areaName = propertyDetailsManager.getStringExtra("areaName")
                val agentId = propertyDetailsManager.getStringExtra("agentId")
                val analyticsInteractor = presenter.analyticsInteractor as AnalyticsInteractorImpl
                val firebaseInteractor = analyticsInteractor.firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                // The tracking helper gets only section, area and agent. The link is added only to
                // the Firebase bundle below.
                trackEventWithCategoryAreaAgent("video_opened", section, areaName, agentId)
                val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaAgentBundle(section, areaName, agentId)
                // The link is stored under "video_url_label" so the Firebase event records which
                // video was opened.
                bundle.putString("video_url_label", link2)
                logFirebaseEvent(
                    firebaseInteractor.firebaseAnalytics,
                    "video_opened",
                    bundle,
                    firebaseInteractor.context
                )
                val sPPropertyDetailsActivity = presenter.view as SPPropertyDetailsActivity
                val intent = Intent(sPPropertyDetailsActivity, YouTubeActivity::class.java)
                // YouTubeActivity is expected to read the link back under "you_tube_url_key".
                intent.putExtra("you_tube_url_key", link2)
                sPPropertyDetailsActivity.startActivity(intent)
                // Called right after startActivity, so the slide animations apply to this
                // transition instead of the default one.
                sPPropertyDetailsActivity.overridePendingTransition(
                    R.anim.switch_activity_left_in,
                    R.anim.switch_activity_left_out
                )
            }
            else -> {
                val activity2: SPPropertyDetailsActivity =
                    holder.clickHandler as SPPropertyDetailsActivity
                val link3: String = link
                val presenter2 = activity2.presenter as SPPropertyDetailsPresenterImpl
                val sPPropertyDetailsActivity2 = presenter2.view as SPPropertyDetailsActivity
                openUrlInBrowser(sPPropertyDetailsActivity2, link3)
            }
        }
    }
}
