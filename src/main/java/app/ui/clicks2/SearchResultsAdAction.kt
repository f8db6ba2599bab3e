/*
 * Runs a save action for a search result ad, chosen by mode. Both paths pass the ad id, current
 * binding position and saved state, with null treated as false. Only onSaveAction also gets
 * sectionToAdType("").
 */
package app.ui.clicks2

import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.ui.adapters.viewholders.SearchResultsAdViewHolder
import com.tornemex.ie.util.extensions.sectionToAdType

class SearchResultsAdAction(
    private val holder: SearchResultsAdViewHolder,
    private val ad: DaftSearchAd,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> holder.onSaveClicked(
                ad.id,
                holder.bindingAdapterPosition,
                ad.savedAd ?: false,
            )
            else -> holder.onSaveAction?.invoke(
                ad.id,
                ad.sectionToAdType(""),
                holder.bindingAdapterPosition,
                ad.savedAd ?: false,
            )
        }
    }
}
