/*
 * A base fragment for the button rows on the ad detail screen. It keeps the ad being shown and a
 * callback to the host activity, and subclasses turn button clicks into callbacks to that host.
 * The ad is written to the saved state under "CURRENT_AD" and read back in onActivityCreated. The
 * callback is held only between onAttach and onDetach. Subclasses implement updateButtons to match
 * the buttons to currentAd.
 */
package com.tornemex.ie.ui.search.details.main.contact;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.ui.interfaces.FragmentCallbackActivity;
import com.tornemex.ie.util.Utils;

public abstract class AdDetailButtonsFragment extends Fragment {

    /**
     * Set from outside before the view is built, or restored from saved state; subclasses treat
     * null as "nothing to show yet".
     */
    public DaftAd currentAd;
    /**
     * Non-null only while attached, so click handlers must null-check it before use.
     */
    public FragmentCallbackActivity callbackActivity;

    public abstract void updateButtons();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Only replaces currentAd when the key is present; otherwise any ad set before
            // recreation is kept.
            if (savedInstanceState.containsKey("CURRENT_AD")) {
                currentAd = (DaftAd) savedInstanceState.getParcelable("CURRENT_AD");
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.callbackActivity = (FragmentCallbackActivity) getActivity();
        } catch (ClassCastException e) {
            // A host that does not implement the callback fails at attach time, with an exception
            // naming both the activity class and the interface.
            throw Utils.createClassCastException(getActivity().getClass(), FragmentCallbackActivity.class);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.callbackActivity = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved even when null, so a restore can bring back a null ad.
        outState.putParcelable("CURRENT_AD", currentAd);
        super.onSaveInstanceState(outState);
    }
}
