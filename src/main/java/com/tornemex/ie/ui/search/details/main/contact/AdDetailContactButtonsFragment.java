/*
 * Shows or hides the call and email rows for an ad, based on the contact details built from
 * currentAd. onCreateView inflates the layout, looks up the rows and runs updateButtons once.
 * onActivityCreated runs after the base class has restored currentAd and then wires the click
 * listeners. A click sends code 20 (call) or 21 (email) with the ad to the host activity.
 */
package com.tornemex.ie.ui.search.details.main.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornemex.ie.R;
import com.tornemex.ie.model.AdContactDetails;

public class AdDetailContactButtonsFragment extends AdDetailButtonsFragment {
    public View callAgentLayout;
    public View emailAgentLayout;
    public View callEmailSeparator;

    @Override
    public final void updateButtons() {
        // A no-op until onCreateView has found the views and an ad is set, so it can be called
        // early without harm.
        if (callAgentLayout != null && currentAd != null) {
            AdContactDetails adContactDetails = new AdContactDetails(currentAd);
            // Example: an ad with two phones and an empty primary email shows the call row, hides
            // the email row and hides the separator.
            if (adContactDetails.getNumberOfPhones() > 0) {
                callAgentLayout.setVisibility(View.VISIBLE);
            } else {
                callAgentLayout.setVisibility(View.GONE);
                // The separator is hidden whenever either row is missing and is never set visible
                // here, so it keeps its layout visibility only when both rows show.
                callEmailSeparator.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(adContactDetails.getPrimaryEmail())) {
                emailAgentLayout.setVisibility(View.VISIBLE);
            } else {
                emailAgentLayout.setVisibility(View.GONE);
                callEmailSeparator.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are set in onCreateView, which runs before this, so they are non-null here.
        callAgentLayout.setOnClickListener(callClickListener);
        emailAgentLayout.setOnClickListener(emailClickListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ad_detail_user_buttons, container, false);
        callAgentLayout = rootView.findViewById(R.id.call_agent_layout);
        emailAgentLayout = rootView.findViewById(R.id.email_agent_layout);

        callEmailSeparator = rootView.findViewById(R.id.call_email_separator);
        // This uses whatever currentAd holds when the view is built.
        updateButtons();
        return rootView;
    }

    public final View.OnClickListener callClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (callbackActivity != null) {
                // Code 20 tells the host to start a call for this ad; the click is dropped if the
                // fragment is detached.
                callbackActivity.onFragmentCallback(20, currentAd);
            }
        }
    };
    public final View.OnClickListener emailClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (callbackActivity != null) {
                // Code 21 tells the host to start an email for this ad.
                callbackActivity.onFragmentCallback(21, currentAd);
            }
        }
    };
}
