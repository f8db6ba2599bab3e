package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Views of home_screen_toolbar_layout: sign-in and place-ad buttons. */
public final class HomeScreenToolbarLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView homeSignInButton;
    public final TextView placeAd;

    public HomeScreenToolbarLayoutBinding(RelativeLayout rootView, TextView homeSignInButton, TextView placeAd) {
        this.rootView = rootView;
        this.homeSignInButton = homeSignInButton;
        this.placeAd = placeAd;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
