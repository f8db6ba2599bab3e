/*
 * Gives typed access to the saved content screen: an app bar, a tab row and a pager. Either
 * inflate overload creates the layout and passes its root to bind. bind looks up the three
 * children by id in order and throws with the resource name of the first one it cannot find. No
 * adapter, tabs or listeners are set here, so the owner of the binding supplies them after
 * binding.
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

public final class FragmentSavedContentBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AppBarLayout savedAppbar;
    @NonNull
    public final TabLayout savedTabs;
    /**
     * No adapter is set here, so the pager stays empty until the owner gives it one and links it
     * with savedTabs.
     */
    @NonNull
    public final ViewPager savedContentViewpager;

    public FragmentSavedContentBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout savedAppbar, @NonNull TabLayout savedTabs, @NonNull ViewPager savedContentViewpager) {
        this.rootLayout = rootLayout;
        this.savedAppbar = savedAppbar;
        this.savedTabs = savedTabs;
        this.savedContentViewpager = savedContentViewpager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSavedContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached and the root's layout_ attributes get no LayoutParams until the
        // caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSavedContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false always returns the layout root, which bind needs as a
        // CoordinatorLayout. A true attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.fragment_saved_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSavedContentBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup, so breaking out of this block leaves it naming the
        // view that was missing.
        missingId: {
            id = R.id.saved_appbar;
            AppBarLayout savedAppbar = ViewBindings.findChildViewById(rootView, id);
            if (savedAppbar == null) {
                break missingId;
            }
            id = R.id.saved_tabs;
            TabLayout savedTabs = ViewBindings.findChildViewById(rootView, id);
            if (savedTabs == null) {
                break missingId;
            }
            id = R.id.saved_content_viewpager;
            ViewPager savedContentViewpager = ViewBindings.findChildViewById(rootView, id);
            if (savedContentViewpager == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded. The unchecked cast throws
            // ClassCastException if the root is some other layout type.
            return new FragmentSavedContentBinding((CoordinatorLayout) rootView, savedAppbar, savedTabs, savedContentViewpager);
        }
        // Looks up the readable resource name of the missing id so the NullPointerException says
        // which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
