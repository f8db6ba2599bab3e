package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor stores the two views as given without checks; getRoot returns the
 * RelativeLayout.
 */
public final class ActivityReportAdLayoutBinding implements ViewBinding {
    public final ComposeView composeView;
    public final RelativeLayout rootLayout;

    public ActivityReportAdLayoutBinding(RelativeLayout rootLayout2, ComposeView composeView2) {
        this.rootLayout = rootLayout2;
        this.composeView = composeView2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
