package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The two buttons and the title of a dual button group.
 */
public final class CustomViewDualButtonGroupBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView doubleButonGroupFirst;
    public final TextView doubleButonGroupSecond;
    public final TextView doubleButonGroupTitle;

    public CustomViewDualButtonGroupBinding(ConstraintLayout rootLayout2, TextView doubleButonGroupFirst2, TextView doubleButonGroupSecond2, TextView doubleButonGroupTitle2) {
        this.rootLayout = rootLayout2;
        this.doubleButonGroupFirst = doubleButonGroupFirst2;
        this.doubleButonGroupSecond = doubleButonGroupSecond2;
        this.doubleButonGroupTitle = doubleButonGroupTitle2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
