package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and the location text exactly as passed; getRoot returns the LinearLayout.
 */
public final class DaftToolbarWithLocationBinding implements ViewBinding {
    public final TextView locationText;
    public final LinearLayout rootLayout;

    public DaftToolbarWithLocationBinding(LinearLayout rootLayout2, TextView locationText2) {
        this.rootLayout = rootLayout2;
        this.locationText = locationText2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
