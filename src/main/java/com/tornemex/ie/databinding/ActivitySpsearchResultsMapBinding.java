/*
 * Gives typed access to the map search results layout. That layout holds three image buttons, an
 * error panel, a loading frame with a shimmer panel, a view pager, two text views, a zoom prompt
 * and a snack bar stub. inflate creates the layout and hands its root to bind, and bind also
 * accepts a root inflated elsewhere. bind resolves the eleven children in the order they are
 * declared and stops at the first missing one, throwing with that view's resource name. None of
 * the children is an included sub-layout, so every field is a plain view.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.tornemex.ie.R;

public final class ActivitySpsearchResultsMapBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final LinearLayout errorPanel;
    @NonNull
    public final ImageButton filterButton;
    @NonNull
    public final FrameLayout loadingLayout;
    /**
     * The shimmer effect runs only after startShimmer is called and stops on stopShimmer. Nothing
     * in this class calls either, so the owner of the binding drives it.
     */
    @NonNull
    public final ShimmerFrameLayout loadingPanel;
    /**
     * No adapter is set here, so the pager shows no pages until the owner of the binding supplies
     * one.
     */
    @NonNull
    public final ViewPager mapSearchViewpager;
    @NonNull
    public final TextView promptText;
    @NonNull
    public final TextView propertyCountIndicator;
    @NonNull
    public final ImageButton saveSearchButton;
    /**
     * Uses the same id name as the stub on the list screen. Lookups are scoped to this root, so
     * the shared name does not cause a clash.
     */
    @NonNull
    public final ViewStub searchResultsSnackBar;
    @NonNull
    public final LinearLayout zoomPrompt;

    public ActivitySpsearchResultsMapBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageButton closeButton, @NonNull LinearLayout errorPanel, @NonNull ImageButton filterButton, @NonNull FrameLayout loadingLayout, @NonNull ShimmerFrameLayout loadingPanel, @NonNull ViewPager mapSearchViewpager, @NonNull TextView promptText, @NonNull TextView propertyCountIndicator, @NonNull ImageButton saveSearchButton, @NonNull ViewStub searchResultsSnackBar, @NonNull LinearLayout zoomPrompt) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.errorPanel = errorPanel;
        this.filterButton = filterButton;
        this.loadingLayout = loadingLayout;
        this.loadingPanel = loadingPanel;
        this.mapSearchViewpager = mapSearchViewpager;
        this.promptText = promptText;
        this.propertyCountIndicator = propertyCountIndicator;
        this.saveSearchButton = saveSearchButton;
        this.searchResultsSnackBar = searchResultsSnackBar;
        this.zoomPrompt = zoomPrompt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySpsearchResultsMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a
        // container or set it as content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpsearchResultsMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is always passed so that inflate returns the RelativeLayout root that bind casts.
        // Passing true would return the parent instead. When attachToParent is true, parent must
        // not be null or addView throws.
        View root = inflater.inflate(R.layout.activity_spsearch_results_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpsearchResultsMapBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out to the throw below with id still set to the view that was not
        // found. Because of that, each id assignment must stay ahead of its lookup.
        missingId: {
            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.error_panel;
            LinearLayout errorPanel = ViewBindings.findChildViewById(rootView, id);
            if (errorPanel == null) {
                break missingId;
            }
            id = R.id.filter_button;
            ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.loading_panel;
            ShimmerFrameLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
            if (loadingPanel == null) {
                break missingId;
            }
            id = R.id.map_search_viewpager;
            ViewPager mapSearchViewpager = ViewBindings.findChildViewById(rootView, id);
            if (mapSearchViewpager == null) {
                break missingId;
            }
            id = R.id.prompt_text;
            TextView promptText = ViewBindings.findChildViewById(rootView, id);
            if (promptText == null) {
                break missingId;
            }
            id = R.id.property_count_indicator;
            TextView propertyCountIndicator = ViewBindings.findChildViewById(rootView, id);
            if (propertyCountIndicator == null) {
                break missingId;
            }
            id = R.id.save_search_button;
            ImageButton saveSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (saveSearchButton == null) {
                break missingId;
            }
            id = R.id.searchResultsSnackBar;
            ViewStub searchResultsSnackBar = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsSnackBar == null) {
                break missingId;
            }
            id = R.id.zoom_prompt;
            LinearLayout zoomPrompt = ViewBindings.findChildViewById(rootView, id);
            if (zoomPrompt == null) {
                break missingId;
            }
            // Reached only when all eleven lookups succeeded. The unchecked cast throws
            // ClassCastException if the root is not a RelativeLayout.
            return new ActivitySpsearchResultsMapBinding((RelativeLayout) rootView, closeButton, errorPanel, filterButton, loadingLayout, loadingPanel, mapSearchViewpager, promptText, propertyCountIndicator, saveSearchButton, searchResultsSnackBar, zoomPrompt);
        }
        // Resolves the last assigned id to its resource name, which makes the NullPointerException
        // message name the absent view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
