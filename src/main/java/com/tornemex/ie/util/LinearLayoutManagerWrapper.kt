/*
 * A linear layout manager that turns off predictive item animations, so RecyclerView runs only
 * simple animations when the adapter changes.
 */
package com.tornemex.ie.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class LinearLayoutManagerWrapper(context: Context) : LinearLayoutManager(context) {

    override fun supportsPredictiveItemAnimations() = false
}
