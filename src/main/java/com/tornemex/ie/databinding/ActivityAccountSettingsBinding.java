/*
 * Binds the account settings layout, holding typed references to the toolbar, the contact consent
 * view, the save button and its progress bar, the logout button and an included loading overlay.
 * Inflation leads into bind, which checks the six children in order and throws on the first one
 * missing. The included overlay is wrapped in its own LoadingProgressLayoutBinding, so callers
 * reach its views through progress rather than directly.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.RelativeLayout;
import com.tornemex.ie.R;
import com.tornemex.ie.ui.widget.contactPermissions.ContactPermissionsCustomView;

/** Account settings screen: contact consents, save and logout (AccountSettingsActivity). */
public final class ActivityAccountSettingsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final Toolbar toolbarActionbar;
    @NonNull
    public final ContactPermissionsCustomView contactPermissions;
    @NonNull
    public final Button savePrefButton;
    @NonNull
    public final ProgressBar saveProgress;
    @NonNull
    public final Button logoutBtn;
    /**
     * Binding of the included overlay whose root is the view found under R.id.progress.
     */
    @NonNull
    public final LoadingProgressLayoutBinding progress;

    /**
     * No checks happen here; only bind makes sure every argument is a view that was found.
     */
    public ActivityAccountSettingsBinding(@NonNull CoordinatorLayout coordinator, @NonNull Toolbar toolbarActionbar, @NonNull ContactPermissionsCustomView contactPermissions, @NonNull Button savePrefButton, @NonNull ProgressBar saveProgress, @NonNull Button logoutBtn, @NonNull LoadingProgressLayoutBinding progress) {
        this.coordinator = coordinator;
        this.toolbarActionbar = toolbarActionbar;
        this.contactPermissions = contactPermissions;
        this.savePrefButton = savePrefButton;
        this.saveProgress = saveProgress;
        this.logoutBtn = logoutBtn;
        this.progress = progress;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return coordinator;
    }

    /**
     * Same as inflating with a null parent and no attach, so the root comes back detached.
     */
    @NonNull
    public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, using parent only for layout params, then adds the root itself when
     * asked; a true attachToParent needs a non-null parent.
     */
    @NonNull
    public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break leaves id on the missing view for the error
        // message after the block.
        missingId: {
            id = R.id.toolbar_actionbar;
            Toolbar toolbarActionbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbarActionbar == null) {
                break missingId;
            }
            id = R.id.contact_permissions;
            ContactPermissionsCustomView contactPermissions = ViewBindings.findChildViewById(rootView, id);
            if (contactPermissions == null) {
                break missingId;
            }
            id = R.id.save_pref_button;
            Button savePrefButton = ViewBindings.findChildViewById(rootView, id);
            if (savePrefButton == null) {
                break missingId;
            }
            id = R.id.save_progress;
            ProgressBar saveProgress = ViewBindings.findChildViewById(rootView, id);
            if (saveProgress == null) {
                break missingId;
            }
            id = R.id.logout_btn;
            Button logoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (logoutBtn == null) {
                break missingId;
            }
            // The include is found by the id given on its tag; its root must be a RelativeLayout,
            // or the cast on the next line throws ClassCastException.
            id = R.id.progress;
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            // The overlay binding is built straight from its constructor with the root view, so
            // none of its inner views are looked up here.
            LoadingProgressLayoutBinding progress = new LoadingProgressLayoutBinding((RelativeLayout) progressView);
            // The coordinator root becomes the root of the binding and is what getRoot returns.
            return new ActivityAccountSettingsBinding((CoordinatorLayout) rootView, toolbarActionbar, contactPermissions, savePrefButton, saveProgress, logoutBtn, progress);
        }
        // Example: if logout_btn is absent, the first four checks pass, the fifth breaks, and the
        // exception names R.id.logout_btn; progress is then never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
