/*
 * Binds a ConstraintLayout root that must contain a ComposeView with id root_property_tools; bind
 * throws NullPointerException naming that id when the view is absent.
 */
package com.tornemex.ie.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornemex.ie.R;

public final class ComponentPropertyToolsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public ComponentPropertyToolsBinding(ConstraintLayout rootLayout2) {
        this.rootLayout = rootLayout2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static ComponentPropertyToolsBinding bind(View rootView) {
        // The ComposeView is only checked for presence and is not stored, so the binding exposes
        // only the root.
        if (((ComposeView) ViewBindings.findChildViewById(rootView, (int) R.id.root_property_tools)) != null) {
            // The root must itself be a ConstraintLayout, or the cast throws ClassCastException.
            return new ComponentPropertyToolsBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.root_property_tools)));
    }
}
