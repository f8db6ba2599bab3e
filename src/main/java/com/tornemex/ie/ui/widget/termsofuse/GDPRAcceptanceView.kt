package com.tornemex.ie.ui.widget.termsofuse

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.tornemex.ie.R
import com.tornemex.ie.ui.widget.contactPermissions.ContactPermissionsCustomView
import com.tornemex.ie.ui.widget.termsofuse.interfaces.TermsOfUsePresenter

/**
 * Custom view for the terms of use acceptance and the contact permission settings
 */
open class GDPRAcceptanceView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?)
    : LinearLayout(context, attributeSet) {

    /**
     * Built in code rather than inflated, then added into gdpr_layout during init.
     */
    val contactPermissionsView: ContactPermissionsCustomView = ContactPermissionsCustomView(context)
    open var presenter: TermsOfUsePresenter? = null

    init {
        // Assigned in init, so the null default only holds until construction finishes.
        presenter = TermsOfUsePresenterImpl(this@GDPRAcceptanceView)
        val rootView = View.inflate(context, R.layout.gdpr_permission_layout, this)
        // If the layout has no gdpr_layout, the permissions view is left out of the hierarchy.
        rootView.findViewById<LinearLayout>(R.id.gdpr_layout)?.addView(contactPermissionsView)
        rootView.findViewById<AppCompatCheckBox>(R.id.terms_of_use_checkbox).setOnCheckedChangeListener { _, isChecked ->
            // Ticking the terms box clears the error shown by a save without it.
            if (isChecked) findViewById<View>(R.id.terms_acceptance_error)?.visibility = View.GONE
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
