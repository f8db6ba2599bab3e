/*
 * Holds a list row view together with an optional Banner reference that starts as null.
 */
package com.tornemex.ie.ui.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.core.advertising.Banner

class PublisherAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var banner: Banner? = null
}
