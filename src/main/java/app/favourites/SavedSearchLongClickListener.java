/*
 * Turns a long press on a saved-search row into a delete request, handing the row's adapter
 * position and item to the holder's delete callback. One class serves two list screens, with the
 * kind choosing which holder and item types it expects.
 */
package app.favourites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tornemex.ie.model.SPSavedSearch;
import com.tornemex.ie.network.models.myaccount.SavedSearchListing;
import com.tornemex.ie.ui.favourites.adapter.SPSavedSearchesViewHolder;
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchViewHolder;

public final class SavedSearchLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Object item;

    public SavedSearchLongClickListener(RecyclerView.ViewHolder viewHolder, Object obj, int i) {
        this.kind = i;
        this.holder = viewHolder;
        this.item = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Kind 0 needs an SPSavedSearchesViewHolder with an SPSavedSearch item; any other kind
        // needs an SPSavedSearchViewHolder with a SavedSearchListing, and a mismatched pair throws
        // at the cast.
        switch (this.kind) {
            case 0:
                SPSavedSearchesViewHolder sPSavedSearchesViewHolder = (SPSavedSearchesViewHolder) this.holder;
                // The position is read at press time rather than at binding, so it reflects any
                // moves in the list since then.
                sPSavedSearchesViewHolder.getDeleteCallback().invoke(sPSavedSearchesViewHolder.getAdapterPosition(), (SPSavedSearch) this.item);
                // Returning true consumes the long press, so no further long-click handling runs
                // for this view.
                return true;
            default:
                SPSavedSearchViewHolder sPSavedSearchViewHolder = (SPSavedSearchViewHolder) this.holder;
                sPSavedSearchViewHolder.getDeleteSearch().invoke(sPSavedSearchViewHolder.getAdapterPosition(), (SavedSearchListing) this.item);
                return true;
        }
    }
}
