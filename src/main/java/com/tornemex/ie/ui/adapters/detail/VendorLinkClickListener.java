/*
 * Click handler for the vendor link row: a tap reports action code 88 with the row position and
 * the Viewing object taken from that row when it was bound.
 */
package com.tornemex.ie.ui.adapters.detail;

import android.view.View;

import com.tornemex.ie.model.searchapi.Viewing;

class VendorLinkClickListener implements View.OnClickListener {
    public final PropertyDetailsAdapter adapter;
    public final Viewing viewing;
    public final int position;

    public VendorLinkClickListener(PropertyDetailsAdapter adapter, int position, Viewing viewing) {
        this.adapter = adapter;
        this.position = position;
        this.viewing = viewing;
    }

    @Override
    public final void onClick(View v) {
        adapter.clickCallback.onItemAction(88, this.position, this.viewing);
    }
}
