/*
 * Inflates the offers layout and binds its LinearLayout root, close button, ComposeView, title,
 * seller header and seller logo. inflate attaches the root to parent when asked, then looks up
 * five child ids in order. The first missing one ends the chain and is named in a
 * NullPointerException.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornemex.ie.R;

public final class OffersCommonLayoutBinding implements ViewBinding {
    public final ImageButton closeButton;
    public final ComposeView composeView;
    public final LinearLayout rootLayout;
    public final LinearLayout sellerHeader;
    public final ImageView sellerLogo;
    public final TextView titleText;

    public OffersCommonLayoutBinding(LinearLayout rootLayout2, ImageButton closeButton2, ComposeView composeView2, TextView titleText2, LinearLayout sellerHeader2, ImageView sellerLogo2) {
        this.rootLayout = rootLayout2;
        this.closeButton = closeButton2;
        this.composeView = composeView2;
        this.titleText = titleText2;
        this.sellerHeader = sellerHeader2;
        this.sellerLogo = sellerLogo2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static OffersCommonLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate is always told not to attach, so root is the layout's own root and parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.offers_common_layout, parent, false);
        // Attaching happens before the lookups, so if a required view is missing the exception is
        // thrown with root already added to parent.
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        int id = R.id.close_button;
        ImageButton closeButton2 = (ImageButton) ViewBindings.findChildViewById(root, (int) R.id.close_button);
        if (closeButton2 != null) {
            // The ComposeView comes from compose_root_view and is stored as composeView; the title
            // TextView below comes from contact_seller_title and is stored as titleText.
            id = R.id.compose_root_view;
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(root, (int) R.id.compose_root_view);
            if (composeView2 != null) {
                id = R.id.contact_seller_title;
                TextView titleText2 = (TextView) ViewBindings.findChildViewById(root, (int) R.id.contact_seller_title);
                if (titleText2 != null) {
                    id = R.id.seller_header;
                    LinearLayout sellerHeader2 = (LinearLayout) ViewBindings.findChildViewById(root, (int) R.id.seller_header);
                    if (sellerHeader2 != null) {
                        id = R.id.seller_logo;
                        ImageView sellerLogo2 = (ImageView) ViewBindings.findChildViewById(root, (int) R.id.seller_logo);
                        if (sellerLogo2 != null) {
                            return new OffersCommonLayoutBinding((LinearLayout) root, closeButton2, composeView2, titleText2, sellerHeader2, sellerLogo2);
                        }
                    }
                }
            }
        }
        // id is the last id assigned before the failed lookup; for example, with the close button
        // and ComposeView found but contact_seller_title missing, that id's name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
