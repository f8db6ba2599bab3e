/*
 * Binds the contact result layout, a LinearLayout root holding one required ComposeView with id
 * compose_root_view. Both inflate overloads end in bind, which throws NullPointerException naming
 * that id when the ComposeView is missing.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornemex.ie.R;

public final class ContactModalResultLayoutBinding implements ViewBinding {
    public final ComposeView composeRootView;
    public final LinearLayout rootLayout;

    public ContactModalResultLayoutBinding(LinearLayout rootLayout2, ComposeView composeRootView2) {
        this.rootLayout = rootLayout2;
        this.composeRootView = composeRootView2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static ContactModalResultLayoutBinding inflate(LayoutInflater inflater) {
        // Passing a null parent and false keeps the root detached.
        return inflate(inflater, null, false);
    }

    public static ContactModalResultLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate is always told not to attach, so bind receives the inflated root rather than the
        // parent; attaching, when requested, happens through addView below.
        View root = inflater.inflate(R.layout.contact_modal_result_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactModalResultLayoutBinding bind(View rootView) {
        ComposeView composeRootView2 = ViewBindings.findChildViewById(rootView, R.id.compose_root_view);
        if (composeRootView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.compose_root_view)));
        }
        // The root must be a LinearLayout or the cast throws ClassCastException.
        return new ContactModalResultLayoutBinding((LinearLayout) rootView, composeRootView2);
    }
}
