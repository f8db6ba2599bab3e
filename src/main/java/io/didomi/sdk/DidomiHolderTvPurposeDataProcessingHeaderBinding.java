/*
 * View binding for a layout whose root is a single TextView with no required children, so the
 * binding holds only that root and binding checks nothing else.
 */
package io.didomi.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DidomiHolderTvPurposeDataProcessingHeaderBinding implements ViewBinding {
    private final TextView rootView;

    private DidomiHolderTvPurposeDataProcessingHeaderBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static DidomiHolderTvPurposeDataProcessingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the TextView itself rather than the
        // parent; it is added to the parent by hand when requested.
        View root = inflater.inflate(R.layout.didomi_holder_tv_purpose_data_processing_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DidomiHolderTvPurposeDataProcessingHeaderBinding bind(View rootView) {
        // Only the root is checked here; a root that is not a TextView fails the cast with
        // ClassCastException.
        if (rootView != null) {
            return new DidomiHolderTvPurposeDataProcessingHeaderBinding((TextView) rootView);
        }
        // A null root is reported with the parameter name as the exception message.
        throw new NullPointerException("rootView");
    }
}
