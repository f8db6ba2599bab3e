/*
 * Binds a FrameLayout root containing a Toolbar with id daft_toolbar and exposes both; bind throws
 * NullPointerException naming that id when the toolbar is absent.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornemex.ie.R;

public final class DaftToolbar2Binding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final Toolbar toolbar;

    public DaftToolbar2Binding(FrameLayout rootLayout2, Toolbar toolbar2) {
        this.rootLayout = rootLayout2;
        this.toolbar = toolbar2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static DaftToolbar2Binding bind(View rootView) {
        // Looks up daft_toolbar, whereas DaftToolbarBinding looks up toolbar_actionbar, so each
        // binding fits only a layout that uses its own id.
        Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(rootView, (int) R.id.daft_toolbar);
        if (toolbar2 != null) {
            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new DaftToolbar2Binding((FrameLayout) rootView, toolbar2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.daft_toolbar)));
    }
}
