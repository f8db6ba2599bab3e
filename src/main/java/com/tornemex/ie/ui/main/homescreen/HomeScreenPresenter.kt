/*
 * Lists the home screen presenter actions: last search, category picker, login view and sections.
 */
package com.tornemex.ie.ui.main.homescreen

interface HomeScreenPresenter {
    fun getLastSearch()
    fun showCategoryPicker()
    fun updateLoginView()
    fun showSection(sectionName: String)
}
