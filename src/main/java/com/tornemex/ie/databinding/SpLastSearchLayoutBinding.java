/*
 * Holds the last-search card's CardView root, two TextViews and a plain View divider, all given by
 * the caller; getRoot returns the card.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * The home screen card of the last search: its title and description.
 */
public final class SpLastSearchLayoutBinding implements ViewBinding {
    public final CardView rootLayout;
    public final TextView savedSearchDescriptionTextView;
    public final TextView savedSearchTitleTextView;
    public final View titleDivider;

    /**
     * Description comes before title in the argument list; both are TextViews, so swapped
     * arguments compile and put each text in the other's view.
     */
    public SpLastSearchLayoutBinding(CardView rootLayout2, TextView savedSearchDescriptionTextView2, TextView savedSearchTitleTextView2, View titleDivider2) {
        this.rootLayout = rootLayout2;
        this.savedSearchDescriptionTextView = savedSearchDescriptionTextView2;
        this.savedSearchTitleTextView = savedSearchTitleTextView2;
        this.titleDivider = titleDivider2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
