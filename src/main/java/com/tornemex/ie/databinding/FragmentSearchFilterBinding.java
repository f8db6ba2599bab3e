package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornemex.ie.R;
import com.tornemex.ie.ui.customviews.LoadingStateView;

public final class FragmentSearchFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button createSearchClearFiltersButton;
    @NonNull
    public final Button createSearchSubmit;
    @NonNull
    public final LinearLayout hiddenFilterContainer;
    @NonNull
    public final LoadingStateView loadingStateView;
    @NonNull
    public final TextView moreFiltersLabel;
    @NonNull
    public final LinearLayout moreFiltersOptionLayout;
    @NonNull
    public final ImageView moreFiterChevron;
    @NonNull
    public final LinearLayout nonDefaultFilterLayout;
    @NonNull
    public final LinearLayout searchFragmentFilterContainer;
    @NonNull
    public final LinearLayout spCreateSearchStaticViewContainer;

    public FragmentSearchFilterBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button createSearchClearFiltersButton, @NonNull Button createSearchSubmit, @NonNull LinearLayout hiddenFilterContainer, @NonNull LoadingStateView loadingStateView, @NonNull TextView moreFiltersLabel, @NonNull LinearLayout moreFiltersOptionLayout, @NonNull ImageView moreFiterChevron, @NonNull LinearLayout nonDefaultFilterLayout, @NonNull LinearLayout searchFragmentFilterContainer, @NonNull LinearLayout spCreateSearchStaticViewContainer) {
        this.rootLayout = rootLayout;
        this.createSearchClearFiltersButton = createSearchClearFiltersButton;
        this.createSearchSubmit = createSearchSubmit;
        this.hiddenFilterContainer = hiddenFilterContainer;
        this.loadingStateView = loadingStateView;
        this.moreFiltersLabel = moreFiltersLabel;
        this.moreFiltersOptionLayout = moreFiltersOptionLayout;
        this.moreFiterChevron = moreFiterChevron;
        this.nonDefaultFilterLayout = nonDefaultFilterLayout;
        this.searchFragmentFilterContainer = searchFragmentFilterContainer;
        this.spCreateSearchStaticViewContainer = spCreateSearchStaticViewContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.create_search_clear_filters_button;
            Button createSearchClearFiltersButton = ViewBindings.findChildViewById(rootView, id);
            if (createSearchClearFiltersButton == null) {
                break missingId;
            }
            id = R.id.create_search_submit;
            Button createSearchSubmit = ViewBindings.findChildViewById(rootView, id);
            if (createSearchSubmit == null) {
                break missingId;
            }
            id = R.id.hidden_filter_container;
            LinearLayout hiddenFilterContainer = ViewBindings.findChildViewById(rootView, id);
            if (hiddenFilterContainer == null) {
                break missingId;
            }
            id = R.id.loading_state_view;
            LoadingStateView loadingStateView = ViewBindings.findChildViewById(rootView, id);
            if (loadingStateView == null) {
                break missingId;
            }
            id = R.id.more_filters_label;
            TextView moreFiltersLabel = ViewBindings.findChildViewById(rootView, id);
            if (moreFiltersLabel == null) {
                break missingId;
            }
            id = R.id.more_filters_option_layout;
            LinearLayout moreFiltersOptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreFiltersOptionLayout == null) {
                break missingId;
            }
            id = R.id.more_fiter_chevron;
            ImageView moreFiterChevron = ViewBindings.findChildViewById(rootView, id);
            if (moreFiterChevron == null) {
                break missingId;
            }
            id = R.id.non_default_filter_layout;
            LinearLayout nonDefaultFilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (nonDefaultFilterLayout == null) {
                break missingId;
            }
            id = R.id.search_fragment_filter_container;
            LinearLayout searchFragmentFilterContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchFragmentFilterContainer == null) {
                break missingId;
            }
            id = R.id.sp_create_search_static_view_container;
            LinearLayout spCreateSearchStaticViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (spCreateSearchStaticViewContainer == null) {
                break missingId;
            }
            return new FragmentSearchFilterBinding((ConstraintLayout) rootView, createSearchClearFiltersButton, createSearchSubmit, hiddenFilterContainer, loadingStateView, moreFiltersLabel, moreFiltersOptionLayout, moreFiterChevron, nonDefaultFilterLayout, searchFragmentFilterContainer, spCreateSearchStaticViewContainer);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
