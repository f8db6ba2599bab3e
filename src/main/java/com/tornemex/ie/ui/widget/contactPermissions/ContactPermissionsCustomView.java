/*
 * Custom LinearLayout that inflates three consent checkboxes (email, notifications and deny
 * contact) and implements the ContactPermissionsView callbacks that untick boxes and show or hide
 * a consent error. A ContactPermissionsPresenterImpl is built with this view, and the constructor
 * attaches to each box a CheckedChangeListener tagged with that box's code. setCheckboxes loads
 * the boxes from a UserInfo, getPermissions reads them back as 1/0 flags, and getValidation checks
 * that at least one box is ticked.
 */
package com.tornemex.ie.ui.widget.ContactPermissions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import ap.Preconditions;

import com.tornemex.ie.R;
import com.tornemex.ie.model.dapi.UserInfo;

import cd.CheckedChangeListener;
import cd.ContactPermissionsPresenterImpl;

import dd.ContactPermissionsPresenter;
import dd.ContactPermissionsView;

import ob.UserPermissions;

import qp.Converters;

public class ContactPermissionsCustomView extends LinearLayout implements ContactPermissionsView {

    public static final int DEFAULT_STATE = 0;

    public ContactPermissionsPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(ContactPermissionsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Field initializers run before the constructor body, so the presenter is created before the
     * layout is inflated, and findViewById would still return null at that point.
     */
    public ContactPermissionsPresenter presenter = new ContactPermissionsPresenterImpl(this);

    public ContactPermissionsCustomView(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no default style attribute is applied.
        this(context, attrs, 0);
    }

    public ContactPermissionsCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating attaches the layout as children of this view, which the findViewById calls
        // below depend on.
        LinearLayout.inflate(context, R.layout.contact_permission_layout, this);


        // Listener codes: 0 email, 2 notifications, 1 deny contact
        ((AppCompatCheckBox) findViewById(R.id.email_permission_checkbox))
            .setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        ((AppCompatCheckBox) findViewById(R.id.notification_permission_checkbox))
            .setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        ((AppCompatCheckBox) findViewById((R.id.contact_permission_deny_checkbox))).
            setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
    }

    /**
     * Builds a new UserPermissions from the email and notification boxes; the deny box is not read
     * and phone is always 1. For example, ticking only email gives email 1, notification 0 and
     * phone 1.
     */
    public UserPermissions getPermissions() {
        int noticifaction = ((AppCompatCheckBox) findViewById(R.id.notification_permission_checkbox)).isChecked() ? 1 : 0;
        int email = ((AppCompatCheckBox) findViewById(R.id.email_permission_checkbox)).isChecked() ? 1 : 0;
        int phone = 1;
        UserPermissions userPermissions = new UserPermissions();
        userPermissions.setEmail(email);
        userPermissions.setPhone(phone);
        userPermissions.setNotification(noticifaction);
        return userPermissions;
    }

    /**
     * The deny box is derived rather than stored: it is ticked only when both notification and
     * email convert to false. For example, 0 and 0 tick it, and any 1 leaves it clear. setChecked
     * fires a box's listener whenever its state changes, so these updates go through the same
     * listeners as user taps.
     */
    public void setCheckboxes(UserInfo userInfo) {
        Preconditions.checkNotNullParameter(userInfo, "userInfo");
        UserPermissions userPermissions = userInfo.getUserPermissions();
        ((AppCompatCheckBox) findViewById(R.id.notification_permission_checkbox)).setChecked(Converters.toBoolean(Preconditions.checkNotNull(userPermissions.getNotification())));
        ((AppCompatCheckBox) findViewById(R.id.email_permission_checkbox)).setChecked(Converters.toBoolean(Preconditions.checkNotNull(userPermissions.getEmail())));
        ((AppCompatCheckBox) findViewById(R.id.contact_permission_deny_checkbox)).setChecked(!Converters.toBoolean(Preconditions.checkNotNull(userPermissions.getNotification())) && !Converters.toBoolean(Preconditions.checkNotNull(userPermissions.getEmail())));
    }

    /**
     * Unticking fires the box's listener only if the box was ticked.
     */
    @Override
    public void uncheckDenyContact() {
        ((AppCompatCheckBox) findViewById(R.id.contact_permission_deny_checkbox)).setChecked(false);
    }

    @Override
    public void uncheckEmail() {
        ((AppCompatCheckBox) findViewById(R.id.email_permission_checkbox)).setChecked(false);
    }

    @Override
    public void uncheckNotifications() {
        ((AppCompatCheckBox) findViewById(R.id.notification_permission_checkbox)).setChecked(false);
    }

    /**
     * Ticking the deny box alone passes, so the check requires only some explicit answer.
     */
    public boolean getValidation() {
        return ((AppCompatCheckBox) findViewById(R.id.contact_permission_deny_checkbox)).isChecked()
            || ((AppCompatCheckBox) findViewById(R.id.email_permission_checkbox)).isChecked()
            || ((AppCompatCheckBox) findViewById(R.id.notification_permission_checkbox)).isChecked();
    }

    /**
     * Setting GONE in hideConsentError, rather than INVISIBLE, means the hidden error takes no
     * layout space.
     */
    @Override
    public void showConsentError() {
        ((TextView)findViewById(R.id.consent_error)).setVisibility(VISIBLE);
    }

    @Override
    public void hideConsentError() {
        ((TextView)findViewById(R.id.consent_error)).setVisibility(GONE);
    }
}
