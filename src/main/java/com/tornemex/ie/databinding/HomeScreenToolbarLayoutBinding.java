/*
 * Holds the toolbar's RelativeLayout root and two TextViews, all supplied by the caller with no
 * lookup or check; getRoot returns the RelativeLayout widened to View.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The home screen toolbar: sign-in and place-ad buttons.
 */
public final class HomeScreenToolbarLayoutBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final TextView homeSignInButton;
    public final TextView placeAd;

    /**
     * Both buttons are TextViews, so swapping the last two arguments compiles unnoticed.
     */
    public HomeScreenToolbarLayoutBinding(RelativeLayout rootLayout2, TextView homeSignInButton2, TextView placeAd2) {
        this.rootLayout = rootLayout2;
        this.homeSignInButton = homeSignInButton2;
        this.placeAd = placeAd2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
