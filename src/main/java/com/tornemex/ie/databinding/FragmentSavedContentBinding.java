package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tornemex.ie.R;

/**
 * The saved content screen: app bar, tabs and the pager of saved ads and searches.
 */
public final class FragmentSavedContentBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;
    public final AppBarLayout savedAppbar;
    public final TabLayout savedTabs;
    public final ViewPager savedContentViewpager;

    public FragmentSavedContentBinding(CoordinatorLayout rootLayout2, AppBarLayout savedAppbar2, TabLayout savedTabs2, ViewPager savedContentViewpager2) {
        this.rootLayout = rootLayout2;
        this.savedAppbar = savedAppbar2;
        this.savedTabs = savedTabs2;
        this.savedContentViewpager = savedContentViewpager2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static FragmentSavedContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSavedContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_saved_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSavedContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.saved_appbar;
            AppBarLayout savedAppbar2 = ViewBindings.findChildViewById(rootView, id);
            if (savedAppbar2 == null) {
                break missingId;
            }
            id = R.id.saved_tabs;
            TabLayout savedTabs2 = ViewBindings.findChildViewById(rootView, id);
            if (savedTabs2 == null) {
                break missingId;
            }
            id = R.id.saved_content_viewpager;
            ViewPager savedContentViewpager2 = ViewBindings.findChildViewById(rootView, id);
            if (savedContentViewpager2 == null) {
                break missingId;
            }
            return new FragmentSavedContentBinding((CoordinatorLayout) rootView, savedAppbar2, savedTabs2, savedContentViewpager2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
