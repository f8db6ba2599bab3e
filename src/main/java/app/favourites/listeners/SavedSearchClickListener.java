/*
 * Click listener for a saved-search row. It passes the row's SavedSearchListing to one of two
 * callbacks held by the SPSavedSearchViewHolder, chosen by kind.
 */
package app.favourites.listeners;

import android.view.View;

import com.tornemex.ie.network.models.myaccount.SavedSearchListing;
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchViewHolder;

public final class SavedSearchClickListener implements View.OnClickListener {
    public final SPSavedSearchViewHolder holder;
    // 0 forwards to the view-search listener, any other kind to the notification listener
    public final int kind;
    public final SavedSearchListing listing;

    public SavedSearchClickListener(SPSavedSearchViewHolder sPSavedSearchViewHolder, SavedSearchListing savedSearchListing, int i) {
        this.kind = i;
        this.holder = sPSavedSearchViewHolder;
        this.listing = savedSearchListing;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The callback is fetched from the holder at click time, not at construction, so
                // the listing goes to whatever the holder returns when the click happens.
                this.holder.getViewSearch().invoke(this.listing);
                return;
            default:
                this.holder.getNotificationClick().invoke(this.listing);
                return;
        }
    }
}
