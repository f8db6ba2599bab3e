/*
 * Full-screen gallery host: it creates a GalleryPageFragment from the launching intent's extras
 * and keeps it in a field so that back presses and finish() can consult it. It translates the
 * integer callback codes sent by the gallery fragments into toolbar changes or into closing. On
 * close it returns the page the fragment was showing under IMAGE_PAGER_POSITION, with result code
 * 5.
 */
package com.tornemex.ie.ui.search.details.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.tornemex.ie.R;
import com.tornemex.ie.core.DaftActivity;
import com.tornemex.ie.ui.interfaces.FragmentCallbackActivity;
import com.tornemex.ie.util.FragmentUtil;

import java.util.ArrayList;

/**
 * Simple Activity to hold the {@link GalleryPageFragment} and manage any callbacks.
 */
public class GalleryPageActivity extends DaftActivity implements FragmentCallbackActivity {

    /**
     * Created in onCreate; finish() reads its currentPosition, so finish() depends on onCreate
     * having run.
     */
    public GalleryPageFragment fragment;

    public GalleryPageActivity() {
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_layout);

        setUpToolbar();
        // Create new fragment that shows the selected image
        Bundle args = getIntent().getExtras();
        fragment = new GalleryPageFragment();
        // The intent extras become the fragment's arguments unchanged, so keys set by the caller,
        // such as EXTRA_AD and IMAGE_POSITION_SELECTED, reach the fragment directly.
        fragment.setArguments(args);

        // Display the fragment
        FragmentUtil.replaceFragment(R.id.gallery_fragment_container, getSupportFragmentManager().beginTransaction(), fragment, null);
        if (toolbar != null) {
            // The toolbar starts transparent over the photos; code 4 recolors it when the grid
            // opens and sets 0, which is transparent, when the grid closes.
            toolbar.setBackgroundColor(Color.TRANSPARENT);

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        setResult(RESULT_OK);
    }

    @Override
    public final void finish() {
        int position = fragment.currentPosition;
        Intent data = new Intent();
        data.putExtra("IMAGE_PAGER_POSITION", position);
        // Result code 5 with IMAGE_PAGER_POSITION lets the caller restore the page; e.g. after
        // swiping to the fourth image the caller receives 3.
        setResult(5, data);
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        if (fragment != null) {
            // A back-stack entry means the photo grid is open, so Back closes the grid and keeps
            // the pager instead of leaving the activity.
            if (fragment.getFragmentManager().getBackStackEntryCount() > 0) {
                fragment.popGridFragment();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.black);
    }

    @Override
    public final void onFragmentCallback(final int whatResult, final Object extra) {
        // Codes arrive from GalleryPageFragment and GalleryGridFragment through
        // notifyCallbackActivity; any code not listed here is ignored.
        switch (whatResult) {
            case 28:
                finish();
                break;
            case 1:
                hideToolbar();
                break;
            case 3:
                // Hide the toolbar if it is fully shown, otherwise show it
                if (toolbar == null) {
                    // Without a custom toolbar, the support action bar's own visibility decides
                    // the toggle.
                    if (getSupportActionBar() != null && getSupportActionBar().isShowing()) {
                        hideToolbar();
                        return;
                    }
                } else if (toolbar.getY() == 0) {
                    // A toolbar at y 0 is fully shown, so a tap hides it; any other offset falls
                    // through to showing it.
                    hideToolbar();
                    return;
                }
                showToolbar(false);
                break;
            case 2:
                // Gallery is scrolling, always show the action bar
                final boolean showScrollToTop = extra != null && (Boolean) extra;
                // A null extra counts as false.
                showToolbar(showScrollToTop);
                break;

            case 4:
                showToolbar(true);
                // extra must unbox to an int color; GalleryPageFragment sends toolbarColor when
                // the grid opens and 0 when it closes.
                int colorBackground = (int) extra;
                if (toolbar != null) {
                    toolbar.setBackgroundColor(colorBackground);
                }
                break;
        }
    }

}
