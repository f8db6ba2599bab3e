/*
 * Click handler for the street view row: a tap reports action code 64 with position -1 and the
 * details' street view URL as payload.
 */
package com.tornemex.ie.ui.adapters.detail;

import android.view.View;

class StreetViewClickListener implements View.OnClickListener {
    public final PropertyDetailsAdapter adapter;

    public StreetViewClickListener(PropertyDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.clickCallback.onItemAction(64, -1, adapter.details.streetViewUrl);
    }
}
