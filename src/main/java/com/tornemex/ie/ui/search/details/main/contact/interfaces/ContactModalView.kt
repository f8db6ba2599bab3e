package com.tornemex.ie.ui.search.details.main.contact.interfaces

/**
 * The contact form's field errors, shown and cleared by the presenter's validation.
 */
interface ContactModalView {
    fun showFirstNameError(isFirstNameEmpty: Boolean)
    fun clearFirstNameError()
    fun showLastNameError(isLastNameEmpty: Boolean)
    fun clearLastNameError()
    fun showEmailError()
    fun clearEmailError()
}
