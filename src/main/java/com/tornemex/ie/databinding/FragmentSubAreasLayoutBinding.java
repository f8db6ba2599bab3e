/*
 * Inflates the sub-areas layout and gathers its RelativeLayout root and six child views into one
 * object. Both inflate overloads end in bind, which looks up each required view by id in a fixed
 * order and fails fast on the first one that is absent, so bind only returns a binding when every
 * view was found. getRoot returns the same RelativeLayout that bind cast from the root it was
 * given.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.tornemex.ie.R;

public final class FragmentSubAreasLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Button confirmLocationButton;
    @NonNull
    public final CoordinatorLayout container;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final Button resetLocationButton;
    @NonNull
    public final RecyclerView subAreas;

    public FragmentSubAreasLayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull AppBarLayout appBarLayout, @NonNull Button confirmLocationButton, @NonNull CoordinatorLayout container, @NonNull ProgressBar loadingView, @NonNull Button resetLocationButton, @NonNull RecyclerView subAreas) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.confirmLocationButton = confirmLocationButton;
        this.container = container;
        this.loadingView = loadingView;
        this.resetLocationButton = resetLocationButton;
        this.subAreas = subAreas;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSubAreasLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root's own layout params from XML are not applied until
        // the caller adds the view to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubAreasLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so inflate returns the layout's
        // own root, which bind needs, and the parent only supplies layout params. addView then
        // attaches the root as the parent's last child. Passing attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_sub_areas_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubAreasLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id holding the missing view's id
        // for the code after the block. Lookups run in field order, so if the app bar and the list
        // are both absent, only the app bar is reported.
        missingId: {
            id = R.id.app_bar_layout;
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // so a view with this id on the root itself is not found.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.confirm_location_button;
            Button confirmLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmLocationButton == null) {
                break missingId;
            }
            id = R.id.container;
            CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.reset_location_button;
            Button resetLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (resetLocationButton == null) {
                break missingId;
            }
            id = R.id.sub_areas;
            RecyclerView subAreas = ViewBindings.findChildViewById(rootView, id);
            if (subAreas == null) {
                break missingId;
            }
            // Reached only when all six views were found. The root is cast to RelativeLayout, so a
            // layout whose top view has another type fails here with ClassCastException rather
            // than the missing-view error.
            return new FragmentSubAreasLayoutBinding((RelativeLayout) rootView, appBarLayout, confirmLocationButton, container, loadingView, resetLocationButton, subAreas);
        }
        // Turns the id left by the failed lookup into its package:type/entry resource name for the
        // exception message; this and the return above are the only exits.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
