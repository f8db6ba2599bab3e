/*
 * Holds the empty last-search card's CardView root, its info TextView and a title divider, all
 * supplied by the caller; getRoot returns the card.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * The home screen card shown when there is no last search.
 */
public final class ViewLastSearchCardEmptyBinding implements ViewBinding {
    public final CardView rootLayout;
    public final TextView emptyLastSearchInfo;
    public final FrameLayout titleDivider;

    /**
     * titleDivider is a FrameLayout here, unlike the plain View divider in
     * SpLastSearchLayoutBinding.
     */
    public ViewLastSearchCardEmptyBinding(CardView rootLayout2, TextView emptyLastSearchInfo2, FrameLayout titleDivider2) {
        this.rootLayout = rootLayout2;
        this.emptyLastSearchInfo = emptyLastSearchInfo2;
        this.titleDivider = titleDivider2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
