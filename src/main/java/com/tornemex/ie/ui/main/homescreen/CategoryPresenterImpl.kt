/*
 * Links a bottom sheet fragment and defines its category argument key.
 */
package com.tornemex.ie.ui.main.homescreen

class CategoryPresenterImpl(val fragment: CategoryBottomSheetFragment) {

    companion object {
        const val CATEGORIES_ARRAY = "categories_array"
    }
}
