package app.ui.clicks2

import android.view.View
import com.tornemex.ie.ui.adapters.viewholders.SavedAdViewHolder

// Mode 0 reports a click on the item, any other mode toggles the saved state.
class SavedAdClickListener(
    private val holder: SavedAdViewHolder,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // Click reports adapterPosition and does nothing without a callback; toggle uses
            // bindingAdapterPosition and treats a null savedAd as not saved.
            0 -> holder.onItemClicked?.invoke(holder.adapterPosition)
            else -> holder.onSaveToggled(
                holder.ad.id,
                holder.bindingAdapterPosition,
                holder.ad.savedAd ?: false,
            )
        }
    }
}
