package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Views of sp_last_search_layout, the card showing the last search. */
public final class SpLastSearchLayoutBinding implements ViewBinding {
    public final CardView rootView;
    public final TextView savedSearchDescriptionTextView;
    public final TextView savedSearchTitleTextView;
    public final View titleDivider;

    public SpLastSearchLayoutBinding(CardView rootView, TextView savedSearchDescriptionTextView, TextView savedSearchTitleTextView, View titleDivider) {
        this.rootView = rootView;
        this.savedSearchDescriptionTextView = savedSearchDescriptionTextView;
        this.savedSearchTitleTextView = savedSearchTitleTextView;
        this.titleDivider = titleDivider;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
