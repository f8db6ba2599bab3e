/*
 * Wraps a FrameLayout root with no child views; only a constructor is provided, and getRoot
 * returns the root passed to it.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class SavedSearchesEmptyBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public SavedSearchesEmptyBinding(FrameLayout rootLayout2) {
        this.rootLayout = rootLayout2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
