/*
 * An action object that, when invoked, takes one of two paths chosen by kind. Kind 0 builds
 * ad-details event parameters through the activity's view model and logs them as a
 * phone-confirmation leads event. Any other kind closes the info dialog. The view model and
 * binding are read from the activity at each invocation.
 */
package app.details.dialogs

import android.view.View
import com.tornemex.ie.domain.mapper.AdEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdLeadsEventsUseCase
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity

class SPPropertyDetailsAction(
    val activity: SPPropertyDetailsActivity,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                viewModel.leadsEventsUseCase.logAdLeadsEvent(
                    viewModel.adEventParamsMapper.createParams(
                        AdEventParamsMapper.AdEventType.AdEventDetails,
                        true,
                        null,
                    ),
                    LogAdLeadsEventsUseCase.LogAdLeadsEventType.LogAdPhoneConfirmation,
                )
            }
            else -> {
                val binding = activity.binding
                // The visibility check turns repeated invocations into no-ops once the view is
                // gone.
                if (binding.infoDialog.visibility == View.VISIBLE) {
                    // Clear the composed content before hiding the view.
                    binding.infoDialog.setContent {}
                    binding.infoDialog.visibility = View.GONE
                }
            }
        }
    }
}
