/*
 * Click handler shared by the month, day and date-time views of an upcoming viewing row: a tap
 * reports action code 60 with the row position and the Viewing captured when the row was bound.
 */
package com.tornemex.ie.ui.adapters.detail;

import android.view.View;

import com.tornemex.ie.model.searchapi.Viewing;

class UpcomingViewingClickListener implements View.OnClickListener {


    public final int position;
    public final Viewing viewing;

    public final PropertyDetailsAdapter adapter;

    public UpcomingViewingClickListener(PropertyDetailsAdapter adapter, int position, Viewing viewing) {
        this.adapter = adapter;
        this.position = position;
        this.viewing = viewing;
    }

    @Override
    public final void onClick(View v) {
        adapter.clickCallback.onItemAction(60, this.position, this.viewing);
    }
}
