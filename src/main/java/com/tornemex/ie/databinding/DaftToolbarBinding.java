/*
 * Binds a FrameLayout root containing a Toolbar with id toolbar_actionbar and exposes both; bind
 * throws NullPointerException naming that id when the toolbar is absent.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornemex.ie.R;

public final class DaftToolbarBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final Toolbar toolbar;

    public DaftToolbarBinding(FrameLayout rootLayout2, Toolbar toolbar2) {
        this.rootLayout = rootLayout2;
        this.toolbar = toolbar2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static DaftToolbarBinding bind(View rootView) {
        // Looks up toolbar_actionbar, whereas DaftToolbar2Binding looks up daft_toolbar, so each
        // binding fits only a layout that uses its own id.
        Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(rootView, (int) R.id.toolbar_actionbar);
        if (toolbar2 != null) {
            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new DaftToolbarBinding((FrameLayout) rootView, toolbar2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar_actionbar)));
    }
}
