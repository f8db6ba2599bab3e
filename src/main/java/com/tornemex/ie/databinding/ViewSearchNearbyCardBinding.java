/*
 * Wraps a layout whose only bound view is its root CardView, and returns that card through
 * ViewBinding.getRoot so callers can add it to a view hierarchy.
 */
package com.tornemex.ie.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ViewSearchNearbyCardBinding implements ViewBinding {
    public final CardView rootView;

    public ViewSearchNearbyCardBinding(CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
