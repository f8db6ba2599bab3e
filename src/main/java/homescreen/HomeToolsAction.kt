/*
 * Runs the property-tool action chosen by kind, invoked with no arguments. Kinds 0 to 3 each log
 * one click event through the presenter's analytics interactor and open a web URL from string
 * resources in the fragment. Any other kind logs the offers click and launches the search results
 * screen with the online-offers flag instead.
 */
package homescreen

import android.content.Intent
import com.tornemex.ie.R
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment
import com.tornemex.ie.ui.main.homescreen.HomeScreenPresenterImpl
import com.tornemex.ie.ui.search.results.SearchResultsActivity

// property tool clicked
class HomeToolsAction(private val fragment: HomeScreenFragment, private val kind: Int) : () -> Unit {
    /**
     * kind is fixed at construction, so each instance always performs the same tool action.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // sell my home
                val presenter = fragment.presenter as HomeScreenPresenterImpl
                (presenter.analyticsInteractor as AnalyticsInteractorImpl).trackEvent("click_sell_my_home")
                // Each URL branch tracks first and opens second, so the click event is already
                // sent even if opening the page then fails.
                val url = presenter.context.getString(R.string.property_tools_sell_url)
                (presenter.view as HomeScreenFragment).openUrl(url)
            }
            1 -> {
                // instant valuation
                val presenter = fragment.presenter as HomeScreenPresenterImpl
                (presenter.analyticsInteractor as AnalyticsInteractorImpl).trackEvent("click_instant_valuation")
                val url = presenter.context.getString(R.string.property_tools_instant_valuation_url)
                (presenter.view as HomeScreenFragment).openUrl(url)
            }
            2 -> {
                // agent valuation
                val presenter = fragment.presenter as HomeScreenPresenterImpl
                (presenter.analyticsInteractor as AnalyticsInteractorImpl).trackEvent("click_agent_valuation")
                val url = presenter.context.getString(R.string.property_tools_agent_valuation_url)
                (presenter.view as HomeScreenFragment).openUrl(url)
            }
            3 -> {
                // buying budget calculator
                val presenter = fragment.presenter as HomeScreenPresenterImpl
                (presenter.analyticsInteractor as AnalyticsInteractorImpl).trackEvent("click_bb_calculator")
                val url = presenter.context.getString(R.string.property_tools_buying_budget_url)
                (presenter.view as HomeScreenFragment).openUrl(url)
            }
            else -> {
                // offers
                val presenter = fragment.presenter as HomeScreenPresenterImpl
                (presenter.analyticsInteractor as AnalyticsInteractorImpl).trackEvent("click_offers")

                // Offers open an in-app activity from the presenter's view rather than a URL;
                // requireContext throws if that fragment is detached.
                val fragmentView = presenter.view as HomeScreenFragment
                val context = fragmentView.requireContext()
                val intent = Intent(context, SearchResultsActivity::class.java)
                // Only the online-offers flag is set on this intent; no category or search extra
                // goes with it.
                intent.putExtra("EXTRA_FOR_ONLINE_OFFERS", true)
                fragmentView.startActivity(intent)
            }
        }
    }
}
