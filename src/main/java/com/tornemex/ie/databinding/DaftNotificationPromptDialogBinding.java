/*
 * Gives typed access to a dialog layout with a close icon, a title, a description and two buttons.
 * Both inflate overloads end in bind, which looks up the five children by id in order. bind throws
 * with the resource name of the first one that is missing. No listeners or texts are set here, so
 * the dialog owner wires up the buttons after binding.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornemex.ie.R;

public final class DaftNotificationPromptDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * An ImageView rather than a Button, so it gets click behaviour only when the owner sets a
     * listener on it.
     */
    @NonNull
    public final ImageView closeDialogBtn;
    @NonNull
    public final TextView savedSearchTitle;
    @NonNull
    public final TextView savedSearchDesc;
    @NonNull
    public final Button notifyMeBtn;
    @NonNull
    public final Button notNowBtn;

    public DaftNotificationPromptDialogBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView closeDialogBtn, @NonNull TextView savedSearchTitle, @NonNull TextView savedSearchDesc, @NonNull Button notifyMeBtn, @NonNull Button notNowBtn) {
        this.rootLayout = rootLayout;
        this.closeDialogBtn = closeDialogBtn;
        this.savedSearchTitle = savedSearchTitle;
        this.savedSearchDesc = savedSearchDesc;
        this.notifyMeBtn = notifyMeBtn;
        this.notNowBtn = notNowBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DaftNotificationPromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent suits dialogs, where the window supplies the container once
        // the root is set as the dialog's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DaftNotificationPromptDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so bind receives the layout's LinearLayout root even when
        // attaching. A true attachToParent needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.daft_notification_prompt_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DaftNotificationPromptDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its id, so a failed one breaks out with id naming the view
        // that was not found.
        missingId: {
            id = R.id.close_dialog_btn;
            ImageView closeDialogBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeDialogBtn == null) {
                break missingId;
            }
            id = R.id.saved_search_title;
            TextView savedSearchTitle = ViewBindings.findChildViewById(rootView, id);
            if (savedSearchTitle == null) {
                break missingId;
            }
            id = R.id.saved_search_desc;
            TextView savedSearchDesc = ViewBindings.findChildViewById(rootView, id);
            if (savedSearchDesc == null) {
                break missingId;
            }
            id = R.id.notify_me_btn;
            Button notifyMeBtn = ViewBindings.findChildViewById(rootView, id);
            if (notifyMeBtn == null) {
                break missingId;
            }
            id = R.id.not_now_btn;
            Button notNowBtn = ViewBindings.findChildViewById(rootView, id);
            if (notNowBtn == null) {
                break missingId;
            }
            // Reached only after all five lookups returned non-null views. The root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new DaftNotificationPromptDialogBinding((LinearLayout) rootView, closeDialogBtn, savedSearchTitle, savedSearchDesc, notifyMeBtn, notNowBtn);
        }
        // Resolves the recorded id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
