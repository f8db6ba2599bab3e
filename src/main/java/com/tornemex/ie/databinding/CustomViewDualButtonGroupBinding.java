/*
 * Gives typed access to a layout with a title and two text views used as the two choices of a
 * button group. Both inflate overloads end in bind, which finds the three children by id. bind
 * throws with the resource name of the first child it cannot find.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornemex.ie.R;

public final class CustomViewDualButtonGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A TextView, not a Button, so any click or selected-state handling is set up by the owner of
     * the binding.
     */
    @NonNull
    public final TextView doubleButonGroupFirst;
    @NonNull
    public final TextView doubleButonGroupSecond;
    @NonNull
    public final TextView doubleButonGroupTitle;

    public CustomViewDualButtonGroupBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView doubleButonGroupFirst, @NonNull TextView doubleButonGroupSecond, @NonNull TextView doubleButonGroupTitle) {
        this.rootLayout = rootLayout;
        this.doubleButonGroupFirst = doubleButonGroupFirst;
        this.doubleButonGroupSecond = doubleButonGroupSecond;
        this.doubleButonGroupTitle = doubleButonGroupTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CustomViewDualButtonGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomViewDualButtonGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so the ConstraintLayout root is what reaches bind.
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.custom_view_dual_button_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomViewDualButtonGroupBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the constructor. id always holds the last looked-up id, so
        // the exception below names the first missing view.
        missingId: {
            id = R.id.double_buton_group_first;
            TextView doubleButonGroupFirst = ViewBindings.findChildViewById(rootView, id);
            if (doubleButonGroupFirst == null) {
                break missingId;
            }
            id = R.id.double_buton_group_second;
            TextView doubleButonGroupSecond = ViewBindings.findChildViewById(rootView, id);
            if (doubleButonGroupSecond == null) {
                break missingId;
            }
            id = R.id.double_buton_group_title;
            TextView doubleButonGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (doubleButonGroupTitle == null) {
                break missingId;
            }
            // The unchecked cast throws ClassCastException if the root of the bound view is not a
            // ConstraintLayout.
            return new CustomViewDualButtonGroupBinding((ConstraintLayout) rootView, doubleButonGroupFirst, doubleButonGroupSecond, doubleButonGroupTitle);
        }
        // The local reuses the block label's name, which is legal in Java because labels and
        // variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
