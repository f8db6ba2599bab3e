/*
 * Inflates three contact-preference check boxes into this LinearLayout, fills them from a
 * UserInfo's consent, and reads them back either as a Consent or as a yes/no check. setCheckboxes
 * drives the boxes from stored data. collectConsent builds the Consent that
 * ConsentSaveClickListener saves from the email and notification boxes. getValidation tells that
 * listener whether any choice was made. Every method looks the boxes up by id, so the layout
 * inflated in init must contain all three.
 */
package com.tornemex.ie.ui.widget.contactPermissions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import app.ui.contact.ContactPermissionsCheckedListener
import com.tornemex.ie.R
import com.tornemex.ie.network.models.auth.userinfo.Consent
import com.tornemex.ie.network.models.auth.userinfo.UserInfo
import com.tornemex.ie.ui.widget.contactPermissions.interfaces.ContactPermissionsPresenter

/**
 * Custom view for access to the contact permission settings
 */
open class ContactPermissionsCustomView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * ConsentSaveClickListener casts this back to ContactPermissionsPresenterImpl to reach this
     * view again.
     */
    var presenter: ContactPermissionsPresenter? = ContactPermissionsPresenterImpl(this@ContactPermissionsCustomView)

    init {
        val rootView = View.inflate(context, R.layout.contact_permission_layout, this)
        rootView.findViewById<AppCompatCheckBox>(R.id.email_permission_checkbox).setOnCheckedChangeListener(ContactPermissionsCheckedListener(this, 0))
        rootView.findViewById<AppCompatCheckBox>(R.id.notification_permission_checkbox).setOnCheckedChangeListener(ContactPermissionsCheckedListener(this, 2))
        rootView.findViewById<AppCompatCheckBox>(R.id.contact_permission_deny_checkbox).setOnCheckedChangeListener(ContactPermissionsCheckedListener(this, 1))
    }

    fun setCheckboxes(userInfo: UserInfo) {
        findViewById<AppCompatCheckBox>(R.id.notification_permission_checkbox).isChecked = userInfo.consent?.receiveNotificationAccepted == true
        findViewById<AppCompatCheckBox>(R.id.email_permission_checkbox).isChecked = userInfo.consent?.receiveEmailAccepted == true
        // Deny is ticked whenever neither flag is true, so a null consent gives email off,
        // notification off and deny on. Changing isChecked here fires the listeners set in init.
        findViewById<AppCompatCheckBox>(R.id.contact_permission_deny_checkbox).isChecked = userInfo.consent?.receiveNotificationAccepted != true && userInfo.consent?.receiveEmailAccepted != true
    }

    fun collectConsent(): Consent {
        // The !! throws if a box is missing from the layout, and the deny box plays no part in the
        // result.
        return Consent(true, findViewById<AppCompatCheckBox>(R.id.email_permission_checkbox)?.isChecked!!, findViewById<AppCompatCheckBox>(R.id.notification_permission_checkbox)?.isChecked!!)
    }

    /**
     * False only when all three boxes are clear.
     */
    fun getValidation(): Boolean {
        return (findViewById<AppCompatCheckBox>(R.id.contact_permission_deny_checkbox).isChecked ||
                findViewById<AppCompatCheckBox>(R.id.email_permission_checkbox).isChecked ||
                findViewById<AppCompatCheckBox>(R.id.notification_permission_checkbox).isChecked)
    }
}
