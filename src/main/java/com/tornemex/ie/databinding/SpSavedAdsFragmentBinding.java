/*
 * Inflates the saved ads screen and binds its FrameLayout root, a CoordinatorLayout, a
 * DaftSwipeRefreshLayout, a RecyclerView and a LoadingStateView. Both inflate paths end in bind,
 * which looks up the four children in declaration order and throws NullPointerException naming the
 * first absent one. A binding built by bind therefore has every field set.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornemex.ie.R;
import com.tornemex.ie.ui.customviews.LoadingStateView;
import com.tornemex.ie.ui.widget.DaftSwipeRefreshLayout;

public final class SpSavedAdsFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final CoordinatorLayout snackBarLayout;
    @NonNull
    public final DaftSwipeRefreshLayout spSavedAdsRefresh;
    @NonNull
    public final RecyclerView spSavedAdsRecyclerview;
    @NonNull
    public final LoadingStateView savedAdsLoadingStateView;

    public SpSavedAdsFragmentBinding(@NonNull FrameLayout rootLayout, @NonNull CoordinatorLayout snackBarLayout, @NonNull DaftSwipeRefreshLayout spSavedAdsRefresh, @NonNull RecyclerView spSavedAdsRecyclerview, @NonNull LoadingStateView savedAdsLoadingStateView) {
        this.rootLayout = rootLayout;
        this.snackBarLayout = snackBarLayout;
        this.spSavedAdsRefresh = spSavedAdsRefresh;
        this.spSavedAdsRecyclerview = spSavedAdsRecyclerview;
        this.savedAdsLoadingStateView = savedAdsLoadingStateView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpSavedAdsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Path for callers with no parent: nothing is attached, and the root's XML layout params
        // wait until the caller adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpSavedAdsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to inflate whatever attachToParent says, so the returned view is the
        // layout's own root; bind needs that root, not the parent.
        View root = inflater.inflate(R.layout.sp_saved_ads_fragment, parent, false);
        // Attaching after inflation adds the root as the parent's last child. A null parent with
        // attachToParent true fails at this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpSavedAdsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored before its lookup; a break leaves it naming the view that was
            // missing, and the code after the block reports it.
            id = R.id.snack_bar_layout;
            CoordinatorLayout snackBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (snackBarLayout == null) {
                break missingId;
            }
            id = R.id.sp_saved_ads_refresh;
            // findChildViewById's generic result is assigned straight to the app's own view type,
            // so a view with this id but another type fails with ClassCastException instead of
            // being reported as missing; the same holds for the LoadingStateView lookup.
            DaftSwipeRefreshLayout spSavedAdsRefresh = ViewBindings.findChildViewById(rootView, id);
            if (spSavedAdsRefresh == null) {
                break missingId;
            }
            id = R.id.sp_saved_ads_recyclerview;
            RecyclerView spSavedAdsRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (spSavedAdsRecyclerview == null) {
                break missingId;
            }
            id = R.id.saved_ads_loading_state_view;
            LoadingStateView savedAdsLoadingStateView = ViewBindings.findChildViewById(rootView, id);
            if (savedAdsLoadingStateView == null) {
                break missingId;
            }
            // All four children were found; the root itself is cast to FrameLayout.
            return new SpSavedAdsFragmentBinding((FrameLayout) rootView, snackBarLayout, spSavedAdsRefresh, spSavedAdsRecyclerview, savedAdsLoadingStateView);
        }
        // getResourceName turns the failed id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
