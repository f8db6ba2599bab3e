package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornemex.ie.R;
import com.tornemex.ie.ui.customviews.LoadingStateView;

/**
 * The saved searches list with pull-to-refresh, its loading state and the empty view.
 */
public final class SpSavedSearchesLayoutBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;
    public final LinearLayout contentLayout;
    public final SavedSearchesEmptyBinding noSavedSearchesLayout;
    public final RecyclerView savedSearchesList;
    public final LoadingStateView savedSearchesLoadingStateView;
    public final SwipeRefreshLayout swipeRefresh;

    public SpSavedSearchesLayoutBinding(CoordinatorLayout rootLayout2, LinearLayout contentLayout2, SavedSearchesEmptyBinding noSavedSearchesLayout2, RecyclerView savedSearchesList2, LoadingStateView savedSearchesLoadingStateView2, SwipeRefreshLayout swipeRefresh2) {
        this.rootLayout = rootLayout2;
        this.contentLayout = contentLayout2;
        this.noSavedSearchesLayout = noSavedSearchesLayout2;
        this.savedSearchesList = savedSearchesList2;
        this.savedSearchesLoadingStateView = savedSearchesLoadingStateView2;
        this.swipeRefresh = swipeRefresh2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static SpSavedSearchesLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpSavedSearchesLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sp_saved_searches_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpSavedSearchesLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.content_layout;
            LinearLayout contentLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout2 == null) {
                break missingId;
            }
            id = R.id.no_saved_searches_layout;
            View noSavedSearchesLayout2View = ViewBindings.findChildViewById(rootView, id);
            if (noSavedSearchesLayout2View == null) {
                break missingId;
            }
            SavedSearchesEmptyBinding noSavedSearchesLayout2 = new SavedSearchesEmptyBinding((FrameLayout) noSavedSearchesLayout2View);
            id = R.id.saved_searches_list;
            RecyclerView savedSearchesList2 = ViewBindings.findChildViewById(rootView, id);
            if (savedSearchesList2 == null) {
                break missingId;
            }
            id = R.id.saved_searches_loading_state_view;
            LoadingStateView savedSearchesLoadingStateView2 = ViewBindings.findChildViewById(rootView, id);
            if (savedSearchesLoadingStateView2 == null) {
                break missingId;
            }
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh2 = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh2 == null) {
                break missingId;
            }
            return new SpSavedSearchesLayoutBinding((CoordinatorLayout) rootView, contentLayout2, noSavedSearchesLayout2, savedSearchesList2, savedSearchesLoadingStateView2, swipeRefresh2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
