package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornemex.ie.R;
import com.tornemex.ie.ui.customviews.LoadingStateView;

/**
 * The saved ads list with pull-to-refresh, loading state and a snackbar anchor.
 */
public final class SpSavedAdsFragmentBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final LoadingStateView savedAdsLoadingStateView;
    public final CoordinatorLayout snackBarLayout;
    public final RecyclerView spSavedAdsRecyclerview;
    public final SwipeRefreshLayout spSavedAdsRefresh;

    public SpSavedAdsFragmentBinding(FrameLayout rootLayout2, LoadingStateView savedAdsLoadingStateView2, CoordinatorLayout snackBarLayout2, RecyclerView spSavedAdsRecyclerview2, SwipeRefreshLayout spSavedAdsRefresh2) {
        this.rootLayout = rootLayout2;
        this.savedAdsLoadingStateView = savedAdsLoadingStateView2;
        this.snackBarLayout = snackBarLayout2;
        this.spSavedAdsRecyclerview = spSavedAdsRecyclerview2;
        this.spSavedAdsRefresh = spSavedAdsRefresh2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static SpSavedAdsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpSavedAdsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sp_saved_ads_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpSavedAdsFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.saved_ads_loading_state_view;
            LoadingStateView savedAdsLoadingStateView2 = ViewBindings.findChildViewById(rootView, id);
            if (savedAdsLoadingStateView2 == null) {
                break missingId;
            }
            id = R.id.snack_bar_layout;
            CoordinatorLayout snackBarLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (snackBarLayout2 == null) {
                break missingId;
            }
            id = R.id.sp_saved_ads_recyclerview;
            RecyclerView spSavedAdsRecyclerview2 = ViewBindings.findChildViewById(rootView, id);
            if (spSavedAdsRecyclerview2 == null) {
                break missingId;
            }
            id = R.id.sp_saved_ads_refresh;
            SwipeRefreshLayout spSavedAdsRefresh2 = ViewBindings.findChildViewById(rootView, id);
            if (spSavedAdsRefresh2 == null) {
                break missingId;
            }
            return new SpSavedAdsFragmentBinding((FrameLayout) rootView, savedAdsLoadingStateView2, snackBarLayout2, spSavedAdsRecyclerview2, spSavedAdsRefresh2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
