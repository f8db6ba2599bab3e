/*
 * Gives typed access to the search results list screen, so callers use fields instead of repeated
 * id lookups. Both inflate overloads end in bind, and bind can also take a root that was inflated
 * elsewhere. bind looks up each required child by id in a fixed order and builds nested bindings
 * for the two included layouts. It stops at the first child it cannot find and throws with that
 * child's resource name. The constructor sets every field once, and the fields are final.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.tornemex.ie.R;
import com.tornemex.ie.ui.customviews.LoadingStateView;

public final class ActivitySpSearchResultsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Nested binding for an included layout, built in bind from the view found under
     * empty_results_no_gps, so its own fields are children of that included root.
     */
    @NonNull
    public final SearchResultsNoGpsBinding emptyResultsNoGps;
    @NonNull
    public final LoadingStateView loadingStateView;
    /**
     * A ViewStub placeholder for the snack bar area. Once the stub's inflate() runs, the stub
     * removes itself from the hierarchy, but this final field still points at the stub and not at
     * the inflated content.
     */
    @NonNull
    public final ViewStub searchResultsSnackBar;
    @NonNull
    public final RecyclerView searchResultsRecyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeToRefresh;
    /**
     * Nested binding built from the included toolbar root, so toolbar views are reached through
     * its fields.
     */
    @NonNull
    public final DaftToolbarWithLocationBinding toolbar;

    public ActivitySpSearchResultsBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBarLayout, @NonNull SearchResultsNoGpsBinding emptyResultsNoGps, @NonNull LoadingStateView loadingStateView, @NonNull ViewStub searchResultsSnackBar, @NonNull RecyclerView searchResultsRecyclerView, @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull DaftToolbarWithLocationBinding toolbar) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.emptyResultsNoGps = emptyResultsNoGps;
        this.loadingStateView = loadingStateView;
        this.searchResultsSnackBar = searchResultsSnackBar;
        this.searchResultsRecyclerView = searchResultsRecyclerView;
        this.swipeToRefresh = swipeToRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySpSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root's layout_ attributes get no LayoutParams until
        // the caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpSearchResultsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is always passed so that inflate returns the layout's own root and not the parent.
        // Attaching is done by hand below, so bind still receives the CoordinatorLayout root. A
        // null parent is allowed only when attachToParent is false; otherwise addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_sp_search_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpSearchResultsBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block and skips the constructor call. id is
        // set before each lookup, so after a break it holds the id of the view that was missing.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.empty_results_no_gps;
            View emptyResultsNoGpsView = ViewBindings.findChildViewById(rootView, id);
            if (emptyResultsNoGpsView == null) {
                break missingId;
            }
            // Runs only after the included root was found, and SearchResultsNoGpsBinding.bind can
            // itself throw if that included layout lacks one of its own required children.
            SearchResultsNoGpsBinding emptyResultsNoGps = SearchResultsNoGpsBinding.bind(emptyResultsNoGpsView);
            id = R.id.loading_state_view;
            LoadingStateView loadingStateView = ViewBindings.findChildViewById(rootView, id);
            if (loadingStateView == null) {
                break missingId;
            }
            id = R.id.searchResultsSnackBar;
            ViewStub searchResultsSnackBar = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsSnackBar == null) {
                break missingId;
            }
            id = R.id.search_results_recycler_view;
            RecyclerView searchResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsRecyclerView == null) {
                break missingId;
            }
            id = R.id.swipe_to_refresh;
            SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeToRefresh == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            DaftToolbarWithLocationBinding toolbar = DaftToolbarWithLocationBinding.bind(toolbarView);
            // The root is cast without a type check, so a root that is not a CoordinatorLayout
            // throws ClassCastException here, after all lookups have succeeded.
            return new ActivitySpSearchResultsBinding((CoordinatorLayout) rootView, appBarLayout, emptyResultsNoGps, loadingStateView, searchResultsSnackBar, searchResultsRecyclerView, swipeToRefresh, toolbar);
        }
        // Reached only through a break. getResourceName turns the numeric id into package:id/entry
        // form so the message names the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
