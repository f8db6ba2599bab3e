package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.tornemex.ie.ui.main.homescreen.SearchButton;

/** Views of fragment_home_screen_layout, the home tab. */
public final class FragmentHomeScreenLayoutBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final ImageView background;
    public final ViewHomeCategoriesBinding categories;
    public final ViewLastSearchCardEmptyBinding emptyLastSearch;
    public final AppBarLayout homeAppBar;
    public final SpLastSearchLayoutBinding homeLastSearch;
    public final NestedScrollView homeNestedScrollView1;
    public final HomeScreenToolbarLayoutBinding homeScreenToolbarLayout;
    public final SearchButton homeSearchButton;
    public final ViewSearchNearbyCardBinding homeSearchNearby;
    public final ComposeView rootPropertyTools;
    public final ViewHomeWelcomeTextsBinding viewHomeWelcomeTextsLayout;
    public final ViewHomeLoginBinding loginLayout;

    public FragmentHomeScreenLayoutBinding(CoordinatorLayout rootView, ImageView background, ViewHomeCategoriesBinding categories, ViewLastSearchCardEmptyBinding emptyLastSearch, AppBarLayout homeAppBar, SpLastSearchLayoutBinding homeLastSearch, NestedScrollView homeNestedScrollView1, HomeScreenToolbarLayoutBinding homeScreenToolbarLayout, SearchButton homeSearchButton, ViewSearchNearbyCardBinding homeSearchNearby, ComposeView rootPropertyTools, ViewHomeWelcomeTextsBinding viewHomeWelcomeTextsLayout, ViewHomeLoginBinding loginLayout) {
        this.rootView = rootView;
        this.background = background;
        this.categories = categories;
        this.emptyLastSearch = emptyLastSearch;
        this.homeAppBar = homeAppBar;
        this.homeLastSearch = homeLastSearch;
        this.homeNestedScrollView1 = homeNestedScrollView1;
        this.homeScreenToolbarLayout = homeScreenToolbarLayout;
        this.homeSearchButton = homeSearchButton;
        this.homeSearchNearby = homeSearchNearby;
        this.rootPropertyTools = rootPropertyTools;
        this.viewHomeWelcomeTextsLayout = viewHomeWelcomeTextsLayout;
        this.loginLayout = loginLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
