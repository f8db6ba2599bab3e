/*
 * Binds the location search layout, holding typed references to the autocomplete field, the city
 * and county list, the custom location views, the current location row, the loading state view,
 * the confirm and reset buttons and the no results view. Inflation leads into bind, which looks up
 * fifteen children in a fixed order and throws on the first one missing. The root
 * CoordinatorLayout is held twice, as rootLayout and as coordinatorRootLayout, both set from the
 * same inflated root.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornemex.ie.R;
import com.tornemex.ie.ui.customviews.LoadingStateView;
import com.tornemex.ie.ui.customviews.autoCompleteView.AutocompleteLocationView;

/**
 * Every field is final and set once by the constructor; the public constructor does no checking,
 * so only instances made through bind are known to hold views found in the layout.
 */
public final class ActivitySearchLocationBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AutocompleteLocationView autocompleteView;
    @NonNull
    public final RecyclerView cityCountyList;
    @NonNull
    public final Button confirmLocationButton;
    /**
     * Same object as rootLayout, because bind passes the cast root for both.
     */
    @NonNull
    public final CoordinatorLayout coordinatorRootLayout;
    @NonNull
    public final ImageView currentLocationSelectedIndicatorImageView;
    @NonNull
    public final TextView currentLocationTextView;
    @NonNull
    public final RecyclerView customLocationContainerRecyclerView;
    @NonNull
    public final LinearLayout customLocationFields;
    @NonNull
    public final TextView customLocationTextView;
    @NonNull
    public final LinearLayout customLocationsContainer;
    @NonNull
    public final LoadingStateView loadingStateView;
    @NonNull
    public final LinearLayout locationSearchContainer;
    @NonNull
    public final Button resetLocationButton;
    @NonNull
    public final LinearLayout searchButtonLayout;
    /**
     * Kept as a plain View, so any view type may carry the no results id.
     */
    @NonNull
    public final View noResultsView;
    @NonNull
    public final TextView searchHeaderTitle;

    /**
     * Takes each view as given; when called from bind, coordinatorRootLayout and rootLayout are
     * the same object.
     */
    public ActivitySearchLocationBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AutocompleteLocationView autocompleteView, @NonNull RecyclerView cityCountyList, @NonNull Button confirmLocationButton, @NonNull CoordinatorLayout coordinatorRootLayout, @NonNull ImageView currentLocationSelectedIndicatorImageView, @NonNull TextView currentLocationTextView, @NonNull RecyclerView customLocationContainerRecyclerView, @NonNull LinearLayout customLocationFields, @NonNull TextView customLocationTextView, @NonNull LinearLayout customLocationsContainer, @NonNull LoadingStateView loadingStateView, @NonNull LinearLayout locationSearchContainer, @NonNull Button resetLocationButton, @NonNull LinearLayout searchButtonLayout, @NonNull View noResultsView, @NonNull TextView searchHeaderTitle) {
        this.rootLayout = rootLayout;
        this.autocompleteView = autocompleteView;
        this.cityCountyList = cityCountyList;
        this.confirmLocationButton = confirmLocationButton;
        this.coordinatorRootLayout = coordinatorRootLayout;
        this.currentLocationSelectedIndicatorImageView = currentLocationSelectedIndicatorImageView;
        this.currentLocationTextView = currentLocationTextView;
        this.customLocationContainerRecyclerView = customLocationContainerRecyclerView;
        this.customLocationFields = customLocationFields;
        this.customLocationTextView = customLocationTextView;
        this.customLocationsContainer = customLocationsContainer;
        this.loadingStateView = loadingStateView;
        this.locationSearchContainer = locationSearchContainer;
        this.resetLocationButton = resetLocationButton;
        this.searchButtonLayout = searchButtonLayout;
        this.noResultsView = noResultsView;
        this.searchHeaderTitle = searchHeaderTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent, leaving the root detached and without container layout params.
     */
    @NonNull
    public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is not annotated, but the one-argument inflate passes null here. parent.addView is
     * reached only when attachToParent is true, which then needs a non-null parent. The inflater
     * is always told not to attach, so the root is added at most once.
     */
    @NonNull
    public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchLocationBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the message after the block names whichever view
        // broke out first.
        int id;
        missingId: {
            id = R.id.autocomplete_view;
            AutocompleteLocationView autocompleteView = ViewBindings.findChildViewById(rootView, id);
            if (autocompleteView == null) {
                break missingId;
            }
            id = R.id.city_county_list;
            RecyclerView cityCountyList = ViewBindings.findChildViewById(rootView, id);
            if (cityCountyList == null) {
                break missingId;
            }
            id = R.id.confirm_location_button;
            Button confirmLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmLocationButton == null) {
                break missingId;
            }
            // The root is cast here, midway through the checks. If it is not a CoordinatorLayout,
            // a ClassCastException is thrown at this point even when a later view is also missing,
            // and the missing-id message is never built.
            CoordinatorLayout coordinatorRootLayout = (CoordinatorLayout) rootView;
            id = R.id.current_location_selected_indicator_image_view;
            ImageView currentLocationSelectedIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
            if (currentLocationSelectedIndicatorImageView == null) {
                break missingId;
            }
            id = R.id.current_location_text_view;
            TextView currentLocationTextView = ViewBindings.findChildViewById(rootView, id);
            if (currentLocationTextView == null) {
                break missingId;
            }
            id = R.id.custom_location_container_recycler_view;
            RecyclerView customLocationContainerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (customLocationContainerRecyclerView == null) {
                break missingId;
            }
            id = R.id.custom_location_fields;
            LinearLayout customLocationFields = ViewBindings.findChildViewById(rootView, id);
            if (customLocationFields == null) {
                break missingId;
            }
            id = R.id.custom_location_text_view;
            TextView customLocationTextView = ViewBindings.findChildViewById(rootView, id);
            if (customLocationTextView == null) {
                break missingId;
            }
            id = R.id.custom_locations_container;
            LinearLayout customLocationsContainer = ViewBindings.findChildViewById(rootView, id);
            if (customLocationsContainer == null) {
                break missingId;
            }
            id = R.id.loading_state_view;
            LoadingStateView loadingStateView = ViewBindings.findChildViewById(rootView, id);
            if (loadingStateView == null) {
                break missingId;
            }
            id = R.id.location_search_container;
            LinearLayout locationSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (locationSearchContainer == null) {
                break missingId;
            }
            id = R.id.reset_location_button;
            Button resetLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (resetLocationButton == null) {
                break missingId;
            }
            id = R.id.search_button_layout;
            LinearLayout searchButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchButtonLayout == null) {
                break missingId;
            }
            // A missing no results view is reported like any other, even though its type is not
            // constrained.
            id = R.id.no_results_view;
            View noResultsView = ViewBindings.findChildViewById(rootView, id);
            if (noResultsView == null) {
                break missingId;
            }
            id = R.id.search_header_title;
            TextView searchHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchHeaderTitle == null) {
                break missingId;
            }
            // Reached only when all fifteen lookups passed; the root is cast a second time for
            // rootLayout.
            return new ActivitySearchLocationBinding((CoordinatorLayout) rootView, autocompleteView, cityCountyList, confirmLocationButton, coordinatorRootLayout, currentLocationSelectedIndicatorImageView, currentLocationTextView, customLocationContainerRecyclerView, customLocationFields, customLocationTextView, customLocationsContainer, loadingStateView, locationSearchContainer, resetLocationButton, searchButtonLayout, noResultsView, searchHeaderTitle);
        }
        // Example: with everything present except search_header_title, the fourteen earlier
        // lookups pass, the last breaks, and the exception names R.id.search_header_title.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
