/*
 * Dispatches one invokable callback on a mode fixed at construction, and the mode decides how
 * target, payload and the call argument are cast, with no check beforehand that the types fit that
 * mode. Mode 0 emits a lazy-list row for each matching analytics event, mode 1 forwards a
 * sub-unit's save through a view holder, and mode 2 unregisters a runnable from a handler. Every
 * other mode passes text on only when it fits an optional length limit.
 */
package app.compose

import app.CallbackRunnable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.tornemex.ie.core.model.ad.SubUnits
import com.tornemex.ie.event.logger.data.AnalyticsEvent
import com.tornemex.ie.event.logger.ui.EventLoggerItem
import com.tornemex.ie.model.adtypes.CommercialAdType
import com.tornemex.ie.model.adtypes.InternationalRentalAdType
import com.tornemex.ie.model.adtypes.InternationalSaleAdType
import com.tornemex.ie.model.adtypes.NewHomeAdType
import com.tornemex.ie.model.adtypes.ParkingAdType
import com.tornemex.ie.model.adtypes.RentalAdType
import com.tornemex.ie.model.adtypes.SaleAdType
import com.tornemex.ie.model.adtypes.SharingAdType
import com.tornemex.ie.model.adtypes.ShortTermAdType
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.ui.adapters.viewholders.SearchResultsAdViewHolder
import kotlinx.coroutines.android.HandlerContext

/**
 * Shared callback whose behaviour is picked by [mode]: lists the analytics events whose name matches a query,
 * forwards a sub-unit save action, removes a pending runnable from a handler, or forwards text that fits an
 * optional maximum length.
 */
class CompositeCallback(val mode: Int, val target: Any?, val payload: Any?) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The match is a whole-name comparison that ignores case, not a substring search:
                // with payload "screen_view", an event named "Screen_View" is kept and one named
                // "screen_view_extra" is dropped.
                val events = (target as List<AnalyticsEvent>).toList()
                    .filter { it.name.equals(payload as String, ignoreCase = true) }
                (p1 as LazyListScope).items(events) { event ->
                    EventLoggerItem(event)
                }
            }

            1 -> {
                // When the view holder's onSaveAction is null, the safe call skips the call and
                // all of its arguments, so no ad type is computed and payload is never cast; a
                // null savedAd is sent as false.
                val subUnitItem = p1 as SubUnits.SubUnitItem
                (target as SearchResultsAdViewHolder).onSaveAction?.invoke(
                    subUnitItem.adId,
                    // The first digit of the code selects the ad type
                    when (subUnitItem.adTypeCode.toString().substring(0, 1).toInt()) {
                        1 -> SaleAdType()
                        2 -> RentalAdType()
                        3 -> SharingAdType()
                        4 -> ParkingAdType()
                        5 -> CommercialAdType()
                        6 -> ShortTermAdType()
                        7 -> InternationalSaleAdType()
                        8 -> InternationalRentalAdType()
                        9 -> NewHomeAdType()
                        else -> null
                    },
                    (target as SearchResultsAdViewHolder).bindingAdapterPosition,
                    (payload as DaftSearchAd).savedAd ?: false
                )
            }
            // removeCallbacks only drops posts of this runnable that are still waiting in the
            // handler's queue.
            2 -> {
                (target as HandlerContext).handler.removeCallbacks(payload as CallbackRunnable)
            }
            else -> {
                // A null target means no limit; with a limit of 5, "abcde" is forwarded and
                // "abcdef" is dropped without any call.
                val text = p1 as String
                val maxLength = target as Int?
                if (maxLength == null || text.length <= maxLength) {
                    (payload as (String) -> Unit)(text)
                }
            }
        }
    }
}
