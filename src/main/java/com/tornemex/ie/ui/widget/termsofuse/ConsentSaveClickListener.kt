/*
 * Handles the consent dialog's save button. It reads the nested contact-permission boxes and
 * toggles their error text. It asks the presenter to save only when a contact choice and the terms
 * box are both ticked.
 */
package com.tornemex.ie.ui.widget.termsofuse

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.tornemex.ie.R
import com.tornemex.ie.ui.widget.contactPermissions.ContactPermissionsPresenterImpl

class ConsentSaveClickListener(val dialog: UserConsentDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both casts assume the injected presenter is UserConsentPresenterImpl and the contact
        // presenter is ContactPermissionsPresenterImpl; any other non-null type throws.
        val userConsentPresenterImpl = dialog.userConsentPresenter as UserConsentPresenterImpl
        val consent = dialog.gdprAcceptanceView!!.contactPermissionsView.collectConsent()
        val contactPermissionSelected = dialog.gdprAcceptanceView!!.contactPermissionsView.getValidation()
        val contactPermissionsPresenter = dialog.gdprAcceptanceView!!.contactPermissionsView.presenter
        val contactPermissions = (contactPermissionsPresenter as ContactPermissionsPresenterImpl?)?.view
        if (contactPermissions != null) {
            if (contactPermissionSelected) contactPermissions.findViewById<TextView>(R.id.consent_error).visibility = View.GONE else contactPermissions.findViewById<TextView>(R.id.consent_error).visibility = View.VISIBLE
        }
        if (contactPermissionSelected && dialog.gdprAcceptanceView?.findViewById<AppCompatCheckBox>(R.id.terms_of_use_checkbox)?.isChecked!!) {
            userConsentPresenterImpl.savePreferencesClicked(consent)
        } else {
            // With terms unticked the terms error appears. With terms ticked but no contact
            // choice, only the consent error set above shows and nothing is saved.
            if (dialog.gdprAcceptanceView?.findViewById<AppCompatCheckBox>(R.id.terms_of_use_checkbox)?.isChecked != true) {
                (userConsentPresenterImpl.view as UserConsentDialogFragment).gdprAcceptanceView?.findViewById<TextView>(R.id.terms_acceptance_error)?.visibility = View.VISIBLE
            }

        }
    }
}
