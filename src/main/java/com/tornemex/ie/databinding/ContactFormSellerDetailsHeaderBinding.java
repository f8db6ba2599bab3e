package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornemex.ie.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ContactFormSellerDetailsHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView sellerName;
    @NonNull
    public final CircleImageView sellerProfileImage;
    @NonNull
    public final TextView sellerSubInfo1;
    @NonNull
    public final TextView sellerSubInfo2;

    public ContactFormSellerDetailsHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView sellerName, @NonNull CircleImageView sellerProfileImage, @NonNull TextView sellerSubInfo1, @NonNull TextView sellerSubInfo2) {
        this.rootLayout = rootLayout;
        this.sellerName = sellerName;
        this.sellerProfileImage = sellerProfileImage;
        this.sellerSubInfo1 = sellerSubInfo1;
        this.sellerSubInfo2 = sellerSubInfo2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ContactFormSellerDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactFormSellerDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contact_form_seller_details_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactFormSellerDetailsHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.seller_name;
            TextView sellerName = ViewBindings.findChildViewById(rootView, id);
            if (sellerName == null) {
                break missingId;
            }
            id = R.id.seller_profile_image;
            CircleImageView sellerProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (sellerProfileImage == null) {
                break missingId;
            }
            id = R.id.seller_sub_info_1;
            TextView sellerSubInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (sellerSubInfo1 == null) {
                break missingId;
            }
            id = R.id.seller_sub_info_2;
            TextView sellerSubInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (sellerSubInfo2 == null) {
                break missingId;
            }
            return new ContactFormSellerDetailsHeaderBinding((ConstraintLayout) rootView, sellerName, sellerProfileImage, sellerSubInfo1, sellerSubInfo2);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
