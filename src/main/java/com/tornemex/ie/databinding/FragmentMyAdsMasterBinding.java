/*
 * Gives typed access to the my ads screen: an app bar, a tab row and a pager. Both inflate
 * overloads end in bind, which finds the three children by id. bind throws with the resource name
 * of the first one it cannot find. Linking the tabs to the pager and giving the pager an adapter
 * are left to the owner of the binding.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tornemex.ie.R;

public final class FragmentMyAdsMasterBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AppBarLayout myAdsAppbar;
    /**
     * Tabs and pager are not linked here; calling setupWithViewPager on the tabs, or adding tabs
     * by hand, is up to the owner.
     */
    @NonNull
    public final TabLayout myAdsTabs;
    @NonNull
    public final ViewPager myAdsViewpager;

    public FragmentMyAdsMasterBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout myAdsAppbar, @NonNull TabLayout myAdsTabs, @NonNull ViewPager myAdsViewpager) {
        this.rootLayout = rootLayout;
        this.myAdsAppbar = myAdsAppbar;
        this.myAdsTabs = myAdsTabs;
        this.myAdsViewpager = myAdsViewpager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMyAdsMasterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller places getRoot() itself, for
        // example by returning it from a fragment's view creation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyAdsMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so inflate returns the CoordinatorLayout root that bind casts.
        // When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_my_ads_master, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyAdsMasterBinding bind(@NonNull View rootView) {
        int id;
        // A break here skips the constructor. id is set before each lookup so that, on failure, it
        // names the missing view.
        missingId: {
            id = R.id.my_ads_appbar;
            AppBarLayout myAdsAppbar = ViewBindings.findChildViewById(rootView, id);
            if (myAdsAppbar == null) {
                break missingId;
            }
            id = R.id.my_ads_tabs;
            TabLayout myAdsTabs = ViewBindings.findChildViewById(rootView, id);
            if (myAdsTabs == null) {
                break missingId;
            }
            id = R.id.my_ads_viewpager;
            ViewPager myAdsViewpager = ViewBindings.findChildViewById(rootView, id);
            if (myAdsViewpager == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the bound view is not a
            // CoordinatorLayout.
            return new FragmentMyAdsMasterBinding((CoordinatorLayout) rootView, myAdsAppbar, myAdsTabs, myAdsViewpager);
        }
        // Converts the recorded id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
