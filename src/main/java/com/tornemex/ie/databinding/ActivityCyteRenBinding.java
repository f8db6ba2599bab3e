/*
 * Binds the notification settings layout: a coordinator root holding a nested coordinator and a
 * content layout, a summary title and details, three included toggle rows, a message for when push
 * is disabled, and the notification content area. Inflation leads into bind, which looks up the
 * nine children in a fixed order and throws on the first one missing. Each row is wrapped by
 * NotificationToggleItemLayoutBinding.bind as soon as its root view is found, so its inner views
 * are reached through that binding.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornemex.ie.R;

/** Notification settings screen of a saved ad or saved search (BaseNotificationCenterActivity). */
public final class ActivityCyteRenBinding implements ViewBinding {
    /**
     * The inflated root itself; parentLayout is a separate CoordinatorLayout found beneath it by
     * id.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final CoordinatorLayout parentLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView savedSearchSummaryTitle;
    @NonNull
    public final TextView savedSearchSummaryDetails;
    /**
     * Each toggle row field is the binding of one include of the same row layout, told apart only
     * by the include's id.
     */
    @NonNull
    public final NotificationToggleItemLayoutBinding pushNotificationRow;
    @NonNull
    public final NotificationToggleItemLayoutBinding emailNotificationRow;
    @NonNull
    public final NotificationToggleItemLayoutBinding savedContentNotification;
    @NonNull
    public final TextView pushDisabledMessage;
    @NonNull
    public final LinearLayout notificationContent;

    /**
     * Assigns the views as given; nothing here checks for null, which is left to bind.
     */
    public ActivityCyteRenBinding(@NonNull CoordinatorLayout rootLayout, @NonNull CoordinatorLayout parentLayout, @NonNull LinearLayout contentLayout, @NonNull TextView savedSearchSummaryTitle, @NonNull TextView savedSearchSummaryDetails, @NonNull NotificationToggleItemLayoutBinding pushNotificationRow, @NonNull NotificationToggleItemLayoutBinding emailNotificationRow, @NonNull NotificationToggleItemLayoutBinding savedContentNotification, @NonNull TextView pushDisabledMessage, @NonNull LinearLayout notificationContent) {
        this.rootLayout = rootLayout;
        this.parentLayout = parentLayout;
        this.contentLayout = contentLayout;
        this.savedSearchSummaryTitle = savedSearchSummaryTitle;
        this.savedSearchSummaryDetails = savedSearchSummaryDetails;
        this.pushNotificationRow = pushNotificationRow;
        this.emailNotificationRow = emailNotificationRow;
        this.savedContentNotification = savedContentNotification;
        this.pushDisabledMessage = pushDisabledMessage;
        this.notificationContent = notificationContent;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root is left detached and without container layout params.
     */
    @NonNull
    public static ActivityCyteRenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is never passed to the inflater; the root is added with addView when asked,
     * which needs a non-null parent.
     */
    @NonNull
    public static ActivityCyteRenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cyte_ren, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCyteRenBinding bind(@NonNull View rootView) {
        // Set before every lookup so that after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.parent_layout;
            CoordinatorLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.saved_search_summary_title;
            TextView savedSearchSummaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (savedSearchSummaryTitle == null) {
                break missingId;
            }
            id = R.id.saved_search_summary_details;
            TextView savedSearchSummaryDetails = ViewBindings.findChildViewById(rootView, id);
            if (savedSearchSummaryDetails == null) {
                break missingId;
            }
            // Included rows are looked up as plain Views because only their root is needed to
            // build the row binding.
            id = R.id.push_notification_row;
            View pushNotificationRowView = ViewBindings.findChildViewById(rootView, id);
            if (pushNotificationRowView == null) {
                break missingId;
            }
            // Bound right after its root is found and before the email row is looked up; the same
            // pattern repeats for the other two rows.
            NotificationToggleItemLayoutBinding pushNotificationRow = NotificationToggleItemLayoutBinding.bind(pushNotificationRowView);
            id = R.id.email_notification_row;
            View emailNotificationRowView = ViewBindings.findChildViewById(rootView, id);
            if (emailNotificationRowView == null) {
                break missingId;
            }
            NotificationToggleItemLayoutBinding emailNotificationRow = NotificationToggleItemLayoutBinding.bind(emailNotificationRowView);
            id = R.id.saved_content_notification;
            View savedContentNotificationView = ViewBindings.findChildViewById(rootView, id);
            if (savedContentNotificationView == null) {
                break missingId;
            }
            NotificationToggleItemLayoutBinding savedContentNotification = NotificationToggleItemLayoutBinding.bind(savedContentNotificationView);
            id = R.id.push_disabled_message;
            TextView pushDisabledMessage = ViewBindings.findChildViewById(rootView, id);
            if (pushDisabledMessage == null) {
                break missingId;
            }
            id = R.id.notification_content;
            LinearLayout notificationContent = ViewBindings.findChildViewById(rootView, id);
            if (notificationContent == null) {
                break missingId;
            }
            // Reached only after all nine lookups succeed; the root must be a CoordinatorLayout,
            // or this cast throws ClassCastException.
            return new ActivityCyteRenBinding((CoordinatorLayout) rootView, parentLayout, contentLayout, savedSearchSummaryTitle, savedSearchSummaryDetails, pushNotificationRow, emailNotificationRow, savedContentNotification, pushDisabledMessage, notificationContent);
        }
        // Example: if push_disabled_message is absent, the seven lookups before it pass, including
        // the three rows and their bindings. The eighth lookup breaks and the exception names
        // R.id.push_disabled_message, while notification_content is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
