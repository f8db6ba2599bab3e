/*
 * Click handler for the virtual tour row: a tap reports action code 62 with position -1 and the
 * tapped view as payload.
 */
package com.tornemex.ie.ui.adapters.detail;

import android.view.View;

class VirtualTourClickListener implements View.OnClickListener {
    public final PropertyDetailsAdapter adapter;

    public VirtualTourClickListener(PropertyDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.clickCallback.onItemAction(62, -1, v);
    }
}
