/*
 * Shows a list of price changes in a RecyclerView, one row per PriceHistory entry. Each bind
 * writes the price, the difference and the date into the row's text views, then picks an arrow
 * icon from the entry's direction string. The list is fixed at construction, and the item count is
 * its size.
 */
package com.tornemex.ie.ui.adapters.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.PriceHistory

class PriceHistoryAdapter(private val priceHistories: List<PriceHistory>) :
    RecyclerView.Adapter<PriceHistoryAdapter.PriceHistoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): PriceHistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sp_price_history_list_item, parent, false)
        return PriceHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: PriceHistoryViewHolder, i: Int) {

        val priceHistory = priceHistories[i]
        val itemView = holder.itemView
        val priceChangeIcon = itemView.findViewById<ImageView>(R.id.decrease_increase_icon)
        (itemView.findViewById<View>(R.id.price_after_change) as TextView).text = priceHistory.price
        (itemView.findViewById<View>(R.id.amount_of_change) as TextView).text = priceHistory.priceDifference
        (itemView.findViewById<View>(R.id.price_change_date) as TextView).text = priceHistory.date

        // Direction is matched exactly and case-sensitively. Any other value, null included, makes
        // the icon INVISIBLE, so the row keeps its layout space. Visibility is set in every branch
        // because a recycled row may still carry the previous entry's state.
        when (priceHistory.direction) {
            "INCREASE" -> {
                priceChangeIcon.visibility = View.VISIBLE
                priceChangeIcon.setImageResource(R.drawable.sp_ic_arrowup)
            }

            "DECREASE" -> {
                priceChangeIcon.visibility = View.VISIBLE
                priceChangeIcon.setImageResource(R.drawable.sp_ic_arrowdown)
            }

            else -> priceChangeIcon.visibility = View.INVISIBLE
        }
    }

    override fun getItemCount(): Int {
        return priceHistories.size
    }

    /**
     * Holds only the item view, so the child views are looked up again in onBindViewHolder on
     * every bind.
     */
    class PriceHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
