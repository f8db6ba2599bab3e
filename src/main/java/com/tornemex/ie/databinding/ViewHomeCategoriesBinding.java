/*
 * Holds the category row's ConstraintLayout root, four category TextViews and the selector Views
 * next to them, all passed in by the caller with no lookup or check; getRoot returns the root
 * widened to View.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The home screen category tabs (buy, rent, sell, share) and their selection markers.
 */
public final class ViewHomeCategoriesBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView buyCategory;
    public final View buyCategorySelector;
    public final TextView rentCategory;
    public final View rentCategorySelector;
    public final TextView sellCategory;
    public final TextView shareCategory;
    public final View shareCategorySelector;

    /**
     * sellCategory comes without a selector in this binding, so arguments run buy text, buy
     * selector, rent text, rent selector, sell text, share text, share selector; misplaced Views
     * or TextViews still compile.
     */
    public ViewHomeCategoriesBinding(ConstraintLayout rootLayout2, TextView buyCategory2, View buyCategorySelector2, TextView rentCategory2, View rentCategorySelector2, TextView sellCategory2, TextView shareCategory2, View shareCategorySelector2) {
        this.rootLayout = rootLayout2;
        this.buyCategory = buyCategory2;
        this.buyCategorySelector = buyCategorySelector2;
        this.rentCategory = rentCategory2;
        this.rentCategorySelector = rentCategorySelector2;
        this.sellCategory = sellCategory2;
        this.shareCategory = shareCategory2;
        this.shareCategorySelector = shareCategorySelector2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
