/*
 * Inflates the offers list layout, whose FrameLayout root holds a ComposeView and a back
 * ImageButton, and binds those views. The Compose host and the classic button live side by side in
 * one view tree; bind requires both and checks the ComposeView first.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornemex.ie.R;

public final class OffersListLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ComposeView composeRootView;
    @NonNull
    public final ImageButton backButton;

    public OffersListLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull ComposeView composeRootView, @NonNull ImageButton backButton) {
        this.rootLayout = rootLayout;
        this.composeRootView = composeRootView;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static OffersListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attach; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OffersListLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root, which bind needs; when the
        // caller asks to attach, addView does it afterwards.
        View root = inflater.inflate(R.layout.offers_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OffersListLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A missing ComposeView stops the search before the back button is looked up, so the
            // error names only the first absent view.
            id = R.id.compose_root_view;
            ComposeView composeRootView = ViewBindings.findChildViewById(rootView, id);
            if (composeRootView == null) {
                break missingId;
            }
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            // Both views were found; the root must be a FrameLayout or this cast throws
            // ClassCastException.
            return new OffersListLayoutBinding((FrameLayout) rootView, composeRootView, backButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
