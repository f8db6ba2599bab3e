/*
 * Holds eleven view references for one screen, all passed in by the caller; the class does no
 * lookup, inflation or null check of its own. getRoot hands back only the ConstraintLayout passed
 * first, so that is the view a caller attaches or shows.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tornemex.ie.ui.customviews.LoadingStateView;

/**
 * The search filter screen: filter containers, more-filters toggle and the submit and clear buttons.
 */
public final class FragmentSearchFilterBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final Button createSearchClearFiltersButton;
    public final Button createSearchSubmit;
    public final LinearLayout hiddenFilterContainer;
    public final LoadingStateView loadingStateView;
    public final TextView moreFiltersLabel;
    public final LinearLayout moreFiltersOptionLayout;
    public final ImageView moreFiterChevron;
    public final LinearLayout nonDefaultFilterLayout;
    public final LinearLayout searchFragmentFilterContainer;
    public final LinearLayout spCreateSearchStaticViewContainer;

    /**
     * Stores each argument unchanged. Five parameters are LinearLayouts and two are Buttons, so
     * two views of the same type passed in the wrong order still compile and only misbehave at run
     * time. Keep the argument order matched to the field order.
     */
    public FragmentSearchFilterBinding(ConstraintLayout rootLayout2, Button createSearchClearFiltersButton2, Button createSearchSubmit2, LinearLayout hiddenFilterContainer2, LoadingStateView loadingStateView2, TextView moreFiltersLabel2, LinearLayout moreFiltersOptionLayout2, ImageView moreFiterChevron2, LinearLayout nonDefaultFilterLayout2, LinearLayout searchFragmentFilterContainer2, LinearLayout spCreateSearchStaticViewContainer2) {
        this.rootLayout = rootLayout2;
        this.createSearchClearFiltersButton = createSearchClearFiltersButton2;
        this.createSearchSubmit = createSearchSubmit2;
        this.hiddenFilterContainer = hiddenFilterContainer2;
        this.loadingStateView = loadingStateView2;
        this.moreFiltersLabel = moreFiltersLabel2;
        this.moreFiltersOptionLayout = moreFiltersOptionLayout2;
        this.moreFiterChevron = moreFiterChevron2;
        this.nonDefaultFilterLayout = nonDefaultFilterLayout2;
        this.searchFragmentFilterContainer = searchFragmentFilterContainer2;
        this.spCreateSearchStaticViewContainer = spCreateSearchStaticViewContainer2;
    }

    /**
     * Returns rootLayout widened to View; callers that need ConstraintLayout methods read the
     * field instead.
     */
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
