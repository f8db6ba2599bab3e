/*
 * Inflates the saved searches screen and binds its FrameLayout root, a swipe-refresh layout, the
 * list, a loading view and an included empty-state layout. bind checks the four children in that
 * order and throws on the first one absent. The empty-state view is not kept as a bare view but
 * wrapped in its own SavedSearchesEmptyBinding, so callers reach it through noSavedSearchesLayout.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornemex.ie.R;
import com.tornemex.ie.ui.customviews.LoadingStateView;
import com.tornemex.ie.ui.widget.DaftSwipeRefreshLayout;

public final class SpSavedSearchesLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final DaftSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView savedSearchesList;
    @NonNull
    public final LoadingStateView savedSearchesLoadingStateView;
    @NonNull
    public final SavedSearchesEmptyBinding noSavedSearchesLayout;

    public SpSavedSearchesLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull DaftSwipeRefreshLayout swipeRefresh, @NonNull RecyclerView savedSearchesList, @NonNull LoadingStateView savedSearchesLoadingStateView, @NonNull SavedSearchesEmptyBinding noSavedSearchesLayout) {
        this.rootLayout = rootLayout;
        this.swipeRefresh = swipeRefresh;
        this.savedSearchesList = savedSearchesList;
        this.savedSearchesLoadingStateView = savedSearchesLoadingStateView;
        this.noSavedSearchesLayout = noSavedSearchesLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpSavedSearchesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller adds the returned root where it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpSavedSearchesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; inflate returns the layout root because attach
        // is false, and addView below attaches when asked.
        View root = inflater.inflate(R.layout.sp_saved_searches_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpSavedSearchesLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each search so that, on a break, it still names the view not found.
            id = R.id.swipe_refresh;
            DaftSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.saved_searches_list;
            RecyclerView savedSearchesList = ViewBindings.findChildViewById(rootView, id);
            if (savedSearchesList == null) {
                break missingId;
            }
            id = R.id.saved_searches_loading_state_view;
            LoadingStateView savedSearchesLoadingStateView = ViewBindings.findChildViewById(rootView, id);
            if (savedSearchesLoadingStateView == null) {
                break missingId;
            }
            id = R.id.no_saved_searches_layout;
            // The empty-state layout is fetched as a plain View; its binding is built from it only
            // after the null check.
            View noSavedSearchesLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (noSavedSearchesLayoutView == null) {
                break missingId;
            }
            // The found view is cast to FrameLayout and handed to SavedSearchesEmptyBinding's
            // constructor; a view with this id but another type throws ClassCastException here
            // rather than the missing-view error.
            SavedSearchesEmptyBinding noSavedSearchesLayout = new SavedSearchesEmptyBinding((FrameLayout) noSavedSearchesLayoutView);
            // Reached only when all four lookups succeeded; the root is cast to FrameLayout.
            return new SpSavedSearchesLayoutBinding((FrameLayout) rootView, swipeRefresh, savedSearchesList, savedSearchesLoadingStateView, noSavedSearchesLayout);
        }
        // Builds the message from the resource name of the id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
