/*
 * Contract for fragments that hand out one view; PropertyDetailsMapFragment returns its map
 * container layout.
 */
package com.tornemex.ie.ui.search.details.main;

import android.view.View;

public interface RestrictedViewFragment {

    View getRestrictedView();

}
