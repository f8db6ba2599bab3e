package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Views of view_last_search_card_empty, the card shown when there is no last search. */
public final class ViewLastSearchCardEmptyBinding implements ViewBinding {
    public final CardView rootView;
    public final TextView emptyLastSearchInfo;
    public final FrameLayout titleDivider;

    public ViewLastSearchCardEmptyBinding(CardView rootView, TextView emptyLastSearchInfo, FrameLayout titleDivider) {
        this.rootView = rootView;
        this.emptyLastSearchInfo = emptyLastSearchInfo;
        this.titleDivider = titleDivider;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
