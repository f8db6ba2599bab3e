/*
 * Keeps three contact-permission checkboxes and a consent error label consistent. Every mode first
 * looks the boxes up through the presenter's root view. Checking a box clears the opposing choice
 * and hides the error. Calling setChecked on another box fires that box's own listener only if its
 * state really changes, so one click can set off a chain of updates but cannot loop forever.
 */
package app.ui.contact;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.tornemex.ie.R;
import com.tornemex.ie.ui.widget.contactPermissions.ContactPermissionsCustomView;
import com.tornemex.ie.ui.widget.contactPermissions.ContactPermissionsPresenterImpl;
import com.tornemex.ie.ui.widget.contactPermissions.interfaces.ContactPermissionsPresenter;

public final class ContactPermissionsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final ContactPermissionsCustomView view;

    public ContactPermissionsCheckedListener(ContactPermissionsCustomView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (mode) {
            case 0: {
                ContactPermissionsPresenter presenter = this.view.getPresenter();
                // With no presenter, nothing else is updated and the clicked box simply keeps its
                // new state.
                if (presenter != null) {
                    // All checkboxes and the error label are found by ID inside this root view.
                    View rootView = ((ContactPermissionsPresenterImpl) presenter).getView();
                    // Checked: the deny box is cleared and the consent error is hidden (visibility
                    // 8 is View.GONE); unchecked: the email permission box is cleared.
                    if (isChecked) {
                        ((AppCompatCheckBox) rootView.findViewById(R.id.contact_permission_deny_checkbox)).setChecked(false);
                        ((TextView) rootView.findViewById(R.id.consent_error)).setVisibility(8);
                    } else {
                        ((AppCompatCheckBox) rootView.findViewById(R.id.email_permission_checkbox)).setChecked(false);
                    }
                }
                // Returning stops the switch from falling through into mode 1.
                return;
            }
            case 1: {
                // The deny box clears both consent boxes when checked
                ContactPermissionsPresenter presenter = this.view.getPresenter();
                // The same null-presenter guard applies: without a presenter the other boxes are
                // left as they are.
                if (presenter != null) {
                    View rootView = ((ContactPermissionsPresenterImpl) presenter).getView();
                    // Clearing both consent boxes can fire their own listeners, but those
                    // listeners only act further on boxes whose state actually changes.
                    if (isChecked) {
                        ((AppCompatCheckBox) rootView.findViewById(R.id.email_permission_checkbox)).setChecked(false);
                        ((AppCompatCheckBox) rootView.findViewById(R.id.notification_permission_checkbox)).setChecked(false);
                        ((TextView) rootView.findViewById(R.id.consent_error)).setVisibility(8);
                    } else {
                        ((AppCompatCheckBox) rootView.findViewById(R.id.contact_permission_deny_checkbox)).setChecked(false);
                    }
                }
                return;
            }
            // Any mode other than 0 and 1 lands here; it mirrors mode 0, except that unchecking
            // clears the notification box instead of the email box.
            default: {
                ContactPermissionsPresenter presenter = this.view.getPresenter();
                if (presenter != null) {
                    View rootView = ((ContactPermissionsPresenterImpl) presenter).getView();
                    // Checked: the deny box is cleared and the error is hidden; unchecked: the
                    // notification permission box is cleared.
                    if (isChecked) {
                        ((AppCompatCheckBox) rootView.findViewById(R.id.contact_permission_deny_checkbox)).setChecked(false);
                        ((TextView) rootView.findViewById(R.id.consent_error)).setVisibility(8);
                    } else {
                        ((AppCompatCheckBox) rootView.findViewById(R.id.notification_permission_checkbox)).setChecked(false);
                    }
                }
                return;
            }
        }
    }
}
