/*
 * Carries one category row's name and divider visibility for binding.
 */
package com.tornemex.ie.ui.main.homescreen

class CategoryStructure {
    lateinit var categoryName: String
    var dividerVisibility: Int? = null
}
