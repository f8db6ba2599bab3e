/*
 * Binds the report-ad layout, whose RelativeLayout root holds one required ComposeView. Both
 * inflate overloads end in bind, which looks up report_ad_content and throws NullPointerException
 * naming that id when it is missing.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornemex.ie.R;

public final class ActivityReportAdLayoutBinding implements ViewBinding {
    public final ComposeView reportAdContent;
    public final RelativeLayout rootLayout;

    public ActivityReportAdLayoutBinding(RelativeLayout rootLayout2, ComposeView reportAdContent2) {
        this.rootLayout = rootLayout2;
        this.reportAdContent = reportAdContent2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static ActivityReportAdLayoutBinding inflate(LayoutInflater inflater) {
        // Passing a null parent and false leaves the root detached.
        return inflate(inflater, null, false);
    }

    public static ActivityReportAdLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate is always told not to attach, so parent only supplies layout params, and root is
        // the layout's own root rather than the parent; attaching happens through addView below.
        View root = inflater.inflate(R.layout.activity_report_ad_layout, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityReportAdLayoutBinding bind(View rootView) {
        ComposeView reportAdContent2 = ViewBindings.findChildViewById(rootView, R.id.report_ad_content);
        if (reportAdContent2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.report_ad_content)));
        }
        // The root must be a RelativeLayout or the cast throws ClassCastException.
        return new ActivityReportAdLayoutBinding((RelativeLayout) rootView, reportAdContent2);
    }
}
