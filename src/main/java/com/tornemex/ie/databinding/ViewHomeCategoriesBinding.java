package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of view_home_categories: the category tabs and their selection bars. */
public final class ViewHomeCategoriesBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView buyCategory;
    public final View buyCategorySelector;
    public final TextView rentCategory;
    public final View rentCategorySelector;
    public final TextView sellCategory;
    public final TextView shareCategory;
    public final View shareCategorySelector;

    public ViewHomeCategoriesBinding(ConstraintLayout rootView, TextView buyCategory, View buyCategorySelector, TextView rentCategory, View rentCategorySelector, TextView sellCategory, TextView shareCategory, View shareCategorySelector) {
        this.rootView = rootView;
        this.buyCategory = buyCategory;
        this.buyCategorySelector = buyCategorySelector;
        this.rentCategory = rentCategory;
        this.rentCategorySelector = rentCategorySelector;
        this.sellCategory = sellCategory;
        this.shareCategory = shareCategory;
        this.shareCategorySelector = shareCategorySelector;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
