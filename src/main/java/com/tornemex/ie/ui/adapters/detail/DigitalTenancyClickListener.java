/*
 * Click handler for the digital tenancy link row: a tap reports action code 89 with the row
 * position and no payload through the adapter's clickCallback.
 */
package com.tornemex.ie.ui.adapters.detail;

import android.view.View;

class DigitalTenancyClickListener implements View.OnClickListener {
    public final PropertyDetailsAdapter adapter;
    public final int position;

    public DigitalTenancyClickListener(PropertyDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.clickCallback.onItemAction(89, this.position, null);
    }
}
