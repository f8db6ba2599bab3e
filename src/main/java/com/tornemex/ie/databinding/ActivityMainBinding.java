/*
 * Binds activity_main, keeping the root LinearLayout together with the bottom navigation and the
 * view pager it contains. Because the constructor is private, instances come only from inflate and
 * bind, and bind throws if either child is missing.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tornemex.ie.R;

/** View binding of activity_main: the tab pager above the bottom navigation. */
public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final ViewPager viewPager;

    private ActivityMainBinding(LinearLayout rootView, BottomNavigationView bottomNavigation, ViewPager viewPager) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and never attaches, so the caller must place the returned root
     * itself.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * The nested checks reassign id before the second lookup, so the message names
     * bottom_navigation when the first view is missing and view_pager when only the second is.
     */
    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavigation != null) {
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                return new ActivityMainBinding((LinearLayout) rootView, bottomNavigation, viewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
