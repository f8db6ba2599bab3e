/*
 * Holds a LinearLayout root and a WebView; only a constructor is provided, so the caller must find
 * both views and pass them in, and getRoot returns the LinearLayout.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityTermsAndConditionsBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final WebView webView;

    public ActivityTermsAndConditionsBinding(LinearLayout rootLayout2, WebView webView2) {
        this.rootLayout = rootLayout2;
        this.webView = webView2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
