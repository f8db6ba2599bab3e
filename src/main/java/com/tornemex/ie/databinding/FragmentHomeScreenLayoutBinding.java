/*
 * Holds the home screen's views and nested bindings as final fields set by the constructor. There
 * is no inflate or bind here, so a caller must look up each view and build each nested binding
 * before constructing it. getRoot returns whatever CoordinatorLayout was passed first.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The home screen: categories, last search cards, search button, login panes and property tools.
 */
public final class FragmentHomeScreenLayoutBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;
    public final ImageView background;
    /**
     * Nested bindings such as this one wrap included layouts, so their children are reached
     * through the nested fields and not through this class.
     */
    public final ViewHomeCategoriesBinding categories;
    public final ViewLastSearchCardEmptyBinding emptyLastSearch;
    public final AppBarLayout homeAppBar;
    public final SpLastSearchLayoutBinding homeLastSearch;
    public final NestedScrollView homeNestedScrollView1;
    public final HomeScreenToolbarLayoutBinding homeScreenToolbarLayout;
    /**
     * Typed as plain View, so only View methods such as setOnClickListener are available without a
     * cast.
     */
    public final View homeSearchButton;
    public final ViewSearchNearbyCardBinding homeSearchNearby;
    /**
     * A ComposeView shows nothing until setContent is called on it, and nothing in this class
     * calls it.
     */
    public final ComposeView rootPropertyTools;
    public final ViewHomeWelcomeTextsBinding viewHomeWelcomeTextsLayout;
    public final ViewHomeLoginBinding loginLayout;

    /**
     * Thirteen references are stored as given, with no null check and no check that they come from
     * the same layout.
     */
    public FragmentHomeScreenLayoutBinding(CoordinatorLayout rootLayout2, ImageView background2, ViewHomeCategoriesBinding categories2, ViewLastSearchCardEmptyBinding emptyLastSearch2, AppBarLayout homeAppBar2, SpLastSearchLayoutBinding homeLastSearch2, NestedScrollView homeNestedScrollView12, HomeScreenToolbarLayoutBinding homeScreenToolbarLayout2, View homeSearchButton2, ViewSearchNearbyCardBinding homeSearchNearby2, ComposeView rootPropertyTools2, ViewHomeWelcomeTextsBinding viewHomeWelcomeTextsLayout2, ViewHomeLoginBinding loginLayout2) {
        this.rootLayout = rootLayout2;
        this.background = background2;
        this.categories = categories2;
        this.emptyLastSearch = emptyLastSearch2;
        this.homeAppBar = homeAppBar2;
        this.homeLastSearch = homeLastSearch2;
        this.homeNestedScrollView1 = homeNestedScrollView12;
        this.homeScreenToolbarLayout = homeScreenToolbarLayout2;
        this.homeSearchButton = homeSearchButton2;
        this.homeSearchNearby = homeSearchNearby2;
        this.rootPropertyTools = rootPropertyTools2;
        this.viewHomeWelcomeTextsLayout = viewHomeWelcomeTextsLayout2;
        this.loginLayout = loginLayout2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
