/*
 * Runs as a no-argument action whose effect is chosen by mode. Mode 0 closes the report screen;
 * any other mode opens the illegal-content report page in a custom tab and then logs a click. It
 * reads the remote config, the launching intent and the analytics use case from the activity it
 * holds.
 */
package app.ui.reportad

import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.main.DaftCustomTabsIntent
import com.tornemex.ie.ui.search.details.report.ReportAdActivity

class ReportAdAction(private val activity: ReportAdActivity, private val mode: Int) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> activity.finish()
            else -> {
                // The report URL is the remote config value followed directly by the ad's
                // canonical URL from the launching intent, with nothing inserted between them.
                DaftCustomTabsIntent.openUrlInCustomTab(
                    activity,
                    "${activity.remoteConfigHelper.remoteConfig.getString("report_illegal_content_url")}${activity.intent.getStringExtra("INTENT_EXTRA_AD_CANONICAL_URL")}"
                )
                // Logged only after the tab is opened, as an internal_click in the ad features
                // category.
                activity.logEventUseCase.logEvent(
                    "internal_click",
                    mapOf(
                        "event_category" to "ad features",
                        "event_action" to "report_illegal_content"
                    )
                )
            }
        }
    }
}
