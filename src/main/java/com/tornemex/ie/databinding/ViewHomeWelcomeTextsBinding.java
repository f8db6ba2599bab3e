/*
 * Holds the views of a layout whose root is a LinearLayout holding a welcome title TextView, and
 * returns that root to callers through the ViewBinding contract.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewHomeWelcomeTextsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView homeWelcomeTitle;

    public ViewHomeWelcomeTextsBinding(LinearLayout rootView, TextView homeWelcomeTitle) {
        this.rootView = rootView;
        this.homeWelcomeTitle = homeWelcomeTitle;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
