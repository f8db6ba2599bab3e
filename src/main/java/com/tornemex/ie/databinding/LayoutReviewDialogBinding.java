/*
 * Inflates the review dialog layout and binds its two buttons under a LinearLayout root. inflate
 * ends in bind, which finds the continue button first and the cancel button second and throws on
 * the first one missing, so a binding from bind always carries both.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornemex.ie.R;

public final class LayoutReviewDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Button reviewDialogContinueButton;
    @NonNull
    public final Button reviewDialogCancelButton;

    public LayoutReviewDialogBinding(@NonNull LinearLayout rootLayout, @NonNull Button reviewDialogContinueButton, @NonNull Button reviewDialogCancelButton) {
        this.rootLayout = rootLayout;
        this.reviewDialogContinueButton = reviewDialogContinueButton;
        this.reviewDialogCancelButton = reviewDialogCancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the view with no parent, so the root's XML layout params are not applied until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReviewDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the inflated root rather than the parent,
        // which is what bind must receive; when attaching is asked for, addView does it
        // afterwards.
        View root = inflater.inflate(R.layout.layout_review_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReviewDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each search so that, after a break, it names the view that was
            // not found.
            id = R.id.review_dialog_continue_button;
            Button reviewDialogContinueButton = ViewBindings.findChildViewById(rootView, id);
            if (reviewDialogContinueButton == null) {
                break missingId;
            }
            id = R.id.review_dialog_cancel_button;
            Button reviewDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (reviewDialogCancelButton == null) {
                break missingId;
            }
            // Both buttons were found. The root is cast to LinearLayout, so any other root type
            // throws ClassCastException here.
            return new LayoutReviewDialogBinding((LinearLayout) rootView, reviewDialogContinueButton, reviewDialogCancelButton);
        }
        // This local missingId shares its name with the block label but is a separate String: the
        // resource name of the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
