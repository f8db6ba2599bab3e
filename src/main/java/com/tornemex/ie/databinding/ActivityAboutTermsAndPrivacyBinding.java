/*
 * Wraps the inflated about, terms and privacy layout in one object that holds a typed reference to
 * each of its required views. Both inflate overloads lead into bind, which looks up every child by
 * id in a fixed order. It either builds the binding or throws, naming the first id it could not
 * find. The inflated root itself becomes rootLayout, so the layout's root must be a LinearLayout,
 * and the five other views are located beneath it.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornemex.ie.R;

/** About, terms and privacy links (AboutTermsAndPrivacyActivity). */
public final class ActivityAboutTermsAndPrivacyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Toolbar toolbarActionbar;
    @NonNull
    public final TextView termsOfUseBtn;
    @NonNull
    public final TextView privacyPolicyBtn;
    @NonNull
    public final TextView cookiePolicyBtn;
    @NonNull
    public final TextView appVersion;

    /**
     * Stores the views as given without checking them; bind is the path that guarantees none of
     * them is null.
     */
    public ActivityAboutTermsAndPrivacyBinding(@NonNull LinearLayout rootLayout, @NonNull Toolbar toolbarActionbar, @NonNull TextView termsOfUseBtn, @NonNull TextView privacyPolicyBtn, @NonNull TextView cookiePolicyBtn, @NonNull TextView appVersion) {
        this.rootLayout = rootLayout;
        this.toolbarActionbar = toolbarActionbar;
        this.termsOfUseBtn = termsOfUseBtn;
        this.privacyPolicyBtn = privacyPolicyBtn;
        this.cookiePolicyBtn = cookiePolicyBtn;
        this.appVersion = appVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Uses no parent, so the root gets no layout params from a container and stays detached until
     * the caller adds it.
     */
    @NonNull
    public static ActivityAboutTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated with attachToParent false, so parent only supplies layout
     * params; attaching is done here by addView, and bind runs on the same root either way. When
     * attachToParent is true, parent must not be null.
     */
    @NonNull
    public static ActivityAboutTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about_terms_and_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutTermsAndPrivacyBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and set before each lookup, so on any break it still
        // holds the id that was not found.
        int id;
        missingId: {
            id = R.id.toolbar_actionbar;
            Toolbar toolbarActionbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbarActionbar == null) {
                break missingId;
            }
            id = R.id.terms_of_use_btn;
            TextView termsOfUseBtn = ViewBindings.findChildViewById(rootView, id);
            if (termsOfUseBtn == null) {
                break missingId;
            }
            id = R.id.privacy_policy_btn;
            TextView privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyBtn == null) {
                break missingId;
            }
            id = R.id.cookie_policy_btn;
            TextView cookiePolicyBtn = ViewBindings.findChildViewById(rootView, id);
            if (cookiePolicyBtn == null) {
                break missingId;
            }
            id = R.id.app_version;
            TextView appVersion = ViewBindings.findChildViewById(rootView, id);
            if (appVersion == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; the cast throws ClassCastException if
            // the inflated root is not a LinearLayout.
            return new ActivityAboutTermsAndPrivacyBinding((LinearLayout) rootView, toolbarActionbar, termsOfUseBtn, privacyPolicyBtn, cookiePolicyBtn, appVersion);
        }
        // Example: if cookie_policy_btn is absent, the toolbar, terms and privacy checks pass, the
        // fourth breaks, and the message ends with the resource name of R.id.cookie_policy_btn;
        // app_version is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
