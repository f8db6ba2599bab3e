/*
 * Binds a RelativeLayout root containing a Button with id retry_button_gps, exposed as
 * retryButtonGps; bind throws NullPointerException naming that id when the button is missing.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornemex.ie.R;

public final class SearchResultsNoGpsBinding implements ViewBinding {
    public final Button retryButtonGps;
    public final RelativeLayout rootLayout;

    public SearchResultsNoGpsBinding(RelativeLayout rootLayout2, Button retryButtonGps2) {
        this.rootLayout = rootLayout2;
        this.retryButtonGps = retryButtonGps2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static SearchResultsNoGpsBinding bind(View rootView) {
        // The Button type comes from the assignment, so a view of another type under this id
        // throws ClassCastException.
        Button retryButtonGps2 = ViewBindings.findChildViewById(rootView, R.id.retry_button_gps);
        if (retryButtonGps2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.retry_button_gps)));
        }
        // The root must be a RelativeLayout or the cast throws ClassCastException.
        return new SearchResultsNoGpsBinding((RelativeLayout) rootView, retryButtonGps2);
    }
}
