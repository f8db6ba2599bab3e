/*
 * Binds the property details layout: an app bar, a toolbar, a photo pager with its photo count, a
 * scrolling content area with a recycler view, buttons to call or message the seller, a save
 * button, a Compose-hosted info dialog and a loading state view. Inflation leads into bind, which
 * looks up thirteen children in a fixed order and throws on the first one missing. A binding that
 * bind returns therefore holds every view.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tornemex.ie.R;
import com.tornemex.ie.ui.customviews.LoadingStateView;

/**
 * The public constructor lets callers build one from any views; bind is the route that checks each
 * view exists in the inflated layout.
 */
public final class ActivitySpPropertyDetailsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final Button callSeller;
    @NonNull
    public final LinearLayout contactButtonsLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A container for Compose content inside this view hierarchy; the binding holds only the
     * container, and nothing here sets its content.
     */
    @NonNull
    public final ComposeView infoDialog;
    @NonNull
    public final LoadingStateView loadingStateView;
    @NonNull
    public final Button messageSeller;
    @NonNull
    public final TextView propertyDetailNumPhotos;
    @NonNull
    public final ViewPager propertyImageViewpager;
    @NonNull
    public final FloatingActionButton saveAdButton;
    @NonNull
    public final Toolbar toolbar;

    public ActivitySpPropertyDetailsBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBarLayout, @NonNull NestedScrollView nestedScrollView, @NonNull Button callSeller, @NonNull LinearLayout contactButtonsLayout, @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull ComposeView infoDialog, @NonNull LoadingStateView loadingStateView, @NonNull Button messageSeller, @NonNull TextView propertyDetailNumPhotos, @NonNull ViewPager propertyImageViewpager, @NonNull FloatingActionButton saveAdButton, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.nestedScrollView = nestedScrollView;
        this.callSeller = callSeller;
        this.contactButtonsLayout = contactButtonsLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.infoDialog = infoDialog;
        this.loadingStateView = loadingStateView;
        this.messageSeller = messageSeller;
        this.propertyDetailNumPhotos = propertyDetailNumPhotos;
        this.propertyImageViewpager = propertyImageViewpager;
        this.saveAdButton = saveAdButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes no parent and no attach, so the root is returned detached.
     */
    @NonNull
    public static ActivitySpPropertyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and then added with addView if asked; parent, though not
     * annotated, may be null only when attachToParent is false.
     */
    @NonNull
    public static ActivitySpPropertyDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sp_property_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpPropertyDetailsBinding bind(@NonNull View rootView) {
        // Written before every lookup, so after a break it holds the id of the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }
            id = R.id.call_seller;
            Button callSeller = ViewBindings.findChildViewById(rootView, id);
            if (callSeller == null) {
                break missingId;
            }
            id = R.id.contact_buttons_layout;
            LinearLayout contactButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactButtonsLayout == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.info_dialog;
            ComposeView infoDialog = ViewBindings.findChildViewById(rootView, id);
            if (infoDialog == null) {
                break missingId;
            }
            id = R.id.loading_state_view;
            LoadingStateView loadingStateView = ViewBindings.findChildViewById(rootView, id);
            if (loadingStateView == null) {
                break missingId;
            }
            id = R.id.message_seller;
            Button messageSeller = ViewBindings.findChildViewById(rootView, id);
            if (messageSeller == null) {
                break missingId;
            }
            id = R.id.property_detail_num_photos;
            TextView propertyDetailNumPhotos = ViewBindings.findChildViewById(rootView, id);
            if (propertyDetailNumPhotos == null) {
                break missingId;
            }
            id = R.id.property_image_viewpager;
            ViewPager propertyImageViewpager = ViewBindings.findChildViewById(rootView, id);
            if (propertyImageViewpager == null) {
                break missingId;
            }
            id = R.id.save_ad_button;
            FloatingActionButton saveAdButton = ViewBindings.findChildViewById(rootView, id);
            if (saveAdButton == null) {
                break missingId;
            }
            // The toolbar is looked up last, so its absence is reported only when the twelve views
            // before it exist.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root is cast only after all checks pass, so a root of another type throws
            // ClassCastException here rather than the missing-id exception.
            return new ActivitySpPropertyDetailsBinding((CoordinatorLayout) rootView, appBarLayout, nestedScrollView, callSeller, contactButtonsLayout, contentLayout, recyclerView, infoDialog, loadingStateView, messageSeller, propertyDetailNumPhotos, propertyImageViewpager, saveAdButton, toolbar);
        }
        // getResourceName gives the full name of the id in package:type/entry form. For example,
        // if call_seller is absent and the two checks before it passed, the message is "Missing
        // required view with ID: " followed by the full resource name of R.id.call_seller.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
