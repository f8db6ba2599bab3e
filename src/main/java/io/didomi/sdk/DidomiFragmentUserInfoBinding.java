/*
 * View binding for the user info fragment layout: inflate builds the layout, and bind looks up
 * eight required child views by ID and stores them as final fields next to the ConstraintLayout
 * root. Lookups run in a fixed order and stop at the first missing view, which is reported as a
 * NullPointerException naming its resource. So a layout change that drops, renames or retypes one
 * of these views fails at bind time, not when the field is used later.
 */
package io.didomi.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.didomi.sdk.view.mobile.HeaderView;

public final class DidomiFragmentUserInfoBinding implements ViewBinding {
    public final AppCompatImageButton buttonUserInfoHeaderClose;
    public final AppCompatButton userInfoContentButton;
    public final TextView userInfoContentText;
    public final AppCompatImageView userInfoCopiedImage;
    public final TextView userInfoCopiedText;
    public final HeaderView userInfoHeader;
    private final ConstraintLayout rootView;
    public final ScrollView userInfoScroll;
    public final TextView userInfoTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every view
     * argument is non-null.
     */
    private DidomiFragmentUserInfoBinding(ConstraintLayout rootView, AppCompatImageButton buttonUserInfoHeaderClose, AppCompatButton userInfoContentButton, TextView userInfoContentText, AppCompatImageView userInfoCopiedImage, TextView userInfoCopiedText, HeaderView userInfoHeader, ScrollView userInfoScroll, TextView userInfoTitle) {
        this.rootView = rootView;
        this.buttonUserInfoHeaderClose = buttonUserInfoHeaderClose;
        this.userInfoContentButton = userInfoContentButton;
        this.userInfoContentText = userInfoContentText;
        this.userInfoCopiedImage = userInfoCopiedImage;
        this.userInfoCopiedText = userInfoCopiedText;
        this.userInfoHeader = userInfoHeader;
        this.userInfoScroll = userInfoScroll;
        this.userInfoTitle = userInfoTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DidomiFragmentUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent; the view is then added by hand when attachParent is true, in which case parent
        // must not be null.
        View view = inflater.inflate(R.layout.didomi_fragment_user_info, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DidomiFragmentUserInfoBinding bind(View view) {
        // id always holds the resource being looked up, so if that lookup fails the exception can
        // name it.
        int id = R.id.button_user_info_header_close;
        // findChildViewById searches the descendants of view, so the root's own ID is not matched
        // here.
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.button_user_info_header_close);
        // Each nested check goes on only if the previous view was found; for example, a missing
        // header means the scroll and title lookups never run.
        if (appCompatImageButton != null) {
            id = R.id.user_info_content_button;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.user_info_content_button);
            if (appCompatButton != null) {
                id = R.id.user_info_content_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.user_info_content_text);
                if (textView != null) {
                    id = R.id.user_info_copied_image;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.user_info_copied_image);
                    if (appCompatImageView != null) {
                        id = R.id.user_info_copied_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.user_info_copied_text);
                        if (textView2 != null) {
                            id = R.id.user_info_header;
                            HeaderView headerView = (HeaderView) ViewBindings.findChildViewById(view, R.id.user_info_header);
                            if (headerView != null) {
                                id = R.id.user_info_scroll;
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.user_info_scroll);
                                if (scrollView != null) {
                                    id = R.id.user_info_title;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.user_info_title);
                                    if (textView3 != null) {
                                        // The root is cast to ConstraintLayout, so a layout whose
                                        // root is any other type throws ClassCastException here.
                                        return new DidomiFragmentUserInfoBinding((ConstraintLayout) view, appCompatImageButton, appCompatButton, textView, appCompatImageView, textView2, headerView, scrollView, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/entry name, such as the one for user_info_title if only the last view is
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
