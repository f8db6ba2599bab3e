/*
 * Holds the seller header views for the contact form. There is no inflate or bind here, so whoever
 * creates it must look up the views and pass them to the constructor.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The seller header of the contact form: the seller's name, picture and two lines of details.
 */
public final class ContactFormSellerDetailsHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView sellerName;
    public final CircleImageView sellerProfileImage;
    public final TextView sellerSubInfo1;
    public final TextView sellerSubInfo2;

    /**
     * Each argument is stored as given, with no null or type check, and getRoot returns the first
     * one.
     */
    public ContactFormSellerDetailsHeaderBinding(ConstraintLayout rootLayout2, TextView sellerName2, CircleImageView sellerProfileImage2, TextView sellerSubInfo12, TextView sellerSubInfo22) {
        this.rootLayout = rootLayout2;
        this.sellerName = sellerName2;
        this.sellerProfileImage = sellerProfileImage2;
        this.sellerSubInfo1 = sellerSubInfo12;
        this.sellerSubInfo2 = sellerSubInfo22;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
