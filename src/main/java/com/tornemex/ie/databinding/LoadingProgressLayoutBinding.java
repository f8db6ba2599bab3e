/*
 * Wraps a RelativeLayout root with no child views; only a constructor is provided, so the caller
 * supplies the root, which getRoot returns.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class LoadingProgressLayoutBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public LoadingProgressLayoutBinding(RelativeLayout rootLayout2) {
        this.rootLayout = rootLayout2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
