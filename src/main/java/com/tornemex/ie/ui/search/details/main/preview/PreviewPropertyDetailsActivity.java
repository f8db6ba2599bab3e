/*
 * Previews an ad on top of the edit-details screen. When no ads load, it falls back to the ad
 * passed in the launch extras, leaves the footer and action bar untouched, and logs a screen view
 * on each resume.
 */
package com.tornemex.ie.ui.search.details.main.preview;

import android.view.View;

import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImplKt;
import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.ui.search.details.main.edit.EditPropertyDetailsActivity;

import java.util.ArrayList;

public class PreviewPropertyDetailsActivity extends EditPropertyDetailsActivity {
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onNoAdsAvailable() {
        // Without extras there is no ad to preview, so the screen closes.
        if (intentExtras == null) {
            finish();
        } else {
            ArrayList<DaftAd> list = new ArrayList<>(1);
            // The ad stored under PARAM_MODEL is wrapped in a one-element list and handed to
            // onAdsLoaded as if it had loaded.
            list.add((DaftAd) intentExtras.getParcelable("PARAM_MODEL"));
            onAdsLoaded(list);

            if (stickyFooter != null) {
                stickyFooter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The footer and action-bar hooks are left empty so the inherited screen cannot show or hide
     * them.
     */
    @Override
    public final void hideFooterAndActionBar() { }

    @Override
    public final void showFooterAndActionBar() { }

    @Override
    public final void hideFooter() { }

    @Override
    public final void showFooterView() { }

    @Override
    public final void showFooterAnimated() { }

    @Override
    public final void onResume() {
        super.onResume();
        FirebaseAnalyticsInteractorImplKt.trackScreen(this, "Place Ad : Preview Ad");
    }
}
