/*
 * Acts only when a field gains focus; losing focus does nothing. Kinds 0, 1 and 2 read the trimmed
 * first name, last name or email from the fragment, test it, and show or hide that field's error
 * on the view held by the fragment's presenter. Any other kind scrolls the form's scroll view to
 * the email input's bottom edge.
 */
package app.contact

import android.view.View
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalFragment
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalPresenterImpl
import com.tornemex.ie.util.extensions.EMAIL_PATTERN
import com.tornemex.ie.util.isValidName

/** Validates contact fields when they gain focus, or scrolls the form when another field does. */
class ContactFieldFocusListener(
    val fragment: SpContactModalFragment,
    val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> if (hasFocus) {
                val presenter = fragment.presenter
                val firstName = SpContactModalFragment.getTrimmedText(fragment.firstNameInput)
                // The presenter must be a SpContactModalPresenterImpl whose view is a
                // SpContactModalFragment, or the casts throw ClassCastException. Errors go to that
                // view, which is not checked against fragment.
                val contactView = (presenter as SpContactModalPresenterImpl).view as SpContactModalFragment
                if (isValidName(firstName)) {
                    contactView.hideFirstNameError()
                } else {
                    // Receives true for an empty trimmed name and false for a non-empty name that
                    // fails isValidName.
                    contactView.showFirstNameError(firstName.isEmpty())
                }
            }
            1 -> if (hasFocus) {
                val presenter = fragment.presenter
                val lastName = SpContactModalFragment.getTrimmedText(fragment.lastNameInput)
                val contactView = (presenter as SpContactModalPresenterImpl).view as SpContactModalFragment
                if (isValidName(lastName)) {
                    contactView.hideLastNameError()
                } else {
                    contactView.showLastNameError(lastName.isEmpty())
                }
            }
            2 -> if (hasFocus) {
                val presenter = fragment.presenter
                val email = SpContactModalFragment.getTrimmedText(fragment.emailInput)
                val contactView = (presenter as SpContactModalPresenterImpl).view as SpContactModalFragment
                // matches() requires the whole trimmed email to fit EMAIL_PATTERN, so a valid
                // address with extra text still shows the error.
                if (EMAIL_PATTERN.matcher(email).matches()) {
                    contactView.hideEmailError()
                } else {
                    contactView.showEmailError()
                }
            }
            else -> if (hasFocus) {
                // Throws NullPointerException when _binding is null. The y target is the email
                // input's bottom edge, scrolled with a duration of 250.
                val binding = fragment._binding!!
                val bottom = fragment._binding!!.emailInput.bottom
                binding.scrollView.smoothScrollTo(0, bottom, 250)
            }
        }
    }
}
