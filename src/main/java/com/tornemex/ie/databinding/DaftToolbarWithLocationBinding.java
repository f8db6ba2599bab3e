/*
 * Binds a LinearLayout root containing a TextView with id location_toolbar, exposed as
 * locationToolbar; bind throws NullPointerException with that id's resource name when the view is
 * absent.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornemex.ie.R;

public final class DaftToolbarWithLocationBinding implements ViewBinding {
    public final TextView locationToolbar;
    public final LinearLayout rootLayout;

    public DaftToolbarWithLocationBinding(LinearLayout rootLayout2, TextView locationToolbar2) {
        this.rootLayout = rootLayout2;
        this.locationToolbar = locationToolbar2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static DaftToolbarWithLocationBinding bind(View rootView) {
        // The TextView type comes from the assignment, so a view of another type under this id
        // fails with ClassCastException rather than returning null.
        TextView locationToolbar2 = ViewBindings.findChildViewById(rootView, R.id.location_toolbar);
        if (locationToolbar2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.location_toolbar)));
        }
        // The root must be a LinearLayout or the cast throws ClassCastException.
        return new DaftToolbarWithLocationBinding((LinearLayout) rootView, locationToolbar2);
    }
}
