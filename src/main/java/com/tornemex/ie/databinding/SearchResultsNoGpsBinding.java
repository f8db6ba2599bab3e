package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Stores the root and the button as given; getRoot returns the RelativeLayout.
 */
public final class SearchResultsNoGpsBinding implements ViewBinding {
    public final Button button;
    public final RelativeLayout rootLayout;

    public SearchResultsNoGpsBinding(RelativeLayout rootLayout2, Button button2) {
        this.rootLayout = rootLayout2;
        this.button = button2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
