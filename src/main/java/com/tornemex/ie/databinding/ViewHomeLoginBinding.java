package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/** Views of view_home_login: what the home tab shows when logged out and when logged in. */
public final class ViewHomeLoginBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View loggedOutView;
    public final View loggedInView;

    public ViewHomeLoginBinding(FrameLayout rootView, View loggedOutView, View loggedInView) {
        this.rootView = rootView;
        this.loggedOutView = loggedOutView;
        this.loggedInView = loggedInView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
