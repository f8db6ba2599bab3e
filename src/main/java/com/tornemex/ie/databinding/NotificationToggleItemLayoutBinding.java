/*
 * Binds a notification toggle row: a ConstraintLayout root with a SwitchCompat and two TextViews.
 * bind looks up notification_toggle, notification_type_text and notification_type_title in that
 * order. A NullPointerException names the first one missing.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornemex.ie.R;

public final class NotificationToggleItemLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final SwitchCompat toggleSwitch;
    public final TextView typeText;
    public final TextView titleText;

    public NotificationToggleItemLayoutBinding(ConstraintLayout rootLayout2, SwitchCompat toggleSwitch2, TextView typeText2, TextView titleText2) {
        this.rootLayout = rootLayout2;
        this.toggleSwitch = toggleSwitch2;
        this.typeText = typeText2;
        this.titleText = titleText2;
    }

    public static NotificationToggleItemLayoutBinding bind(View rootView) {
        // id tracks the view being checked; with the switch found but the type text missing, id is
        // notification_type_text when the exception is thrown.
        int id = R.id.notification_toggle;
        SwitchCompat toggleSwitch2 = (SwitchCompat) ViewBindings.findChildViewById(rootView, (int) R.id.notification_toggle);
        if (toggleSwitch2 != null) {
            id = R.id.notification_type_text;
            TextView typeText2 = (TextView) ViewBindings.findChildViewById(rootView, (int) R.id.notification_type_text);
            if (typeText2 != null) {
                // notification_type_title fills titleText and notification_type_text fills
                // typeText; both are TextViews, so swapping them in the constructor call would
                // still compile.
                id = R.id.notification_type_title;
                TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView, (int) R.id.notification_type_title);
                if (titleText2 != null) {
                    // The root must be a ConstraintLayout or the cast throws ClassCastException.
                    return new NotificationToggleItemLayoutBinding((ConstraintLayout) rootView, toggleSwitch2, typeText2, titleText2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
