package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * Stores the root and the Compose host exactly as passed; getRoot returns the LinearLayout.
 */
public final class ContactModalResultLayoutBinding implements ViewBinding {
    public final ComposeView composeView;
    public final LinearLayout rootLayout;

    public ContactModalResultLayoutBinding(LinearLayout rootLayout2, ComposeView composeView2) {
        this.rootLayout = rootLayout2;
        this.composeView = composeView2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
