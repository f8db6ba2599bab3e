/*
 * Shows the management buttons for one of the user's own ads: renew, activate or deactivate, and
 * restore. The status comes from the "PARAM_AD_STATUS" argument as an ordinal of MyAdsStatus.
 * onCreateView inflates the layout and hides renew and restore. onActivityCreated wires the
 * listeners and calls updateButtons, which picks the visible buttons and the activate/deactivate
 * text and tag for that status. Clicks send codes 23 to 26 with the ad to the host activity.
 */
package com.tornemex.ie.ui.search.details.main.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornemex.ie.R;
import com.tornemex.ie.model.MyAdsStatus;
import com.tornemex.ie.ui.myadverts.liveads.AdUpdateErrorDialog;

public class AdDetailEditButtonsFragment extends AdDetailButtonsFragment {
    //My ads
    public View renewAdButton, activateDeactivateButton, restoreButton;
    public TextView activateDeactivateText;
    public View editDivider;

    @Override
    public final void updateButtons() {
        // Does nothing until the views exist and an ad is set.
        if (activateDeactivateButton != null && currentAd != null) {
            currentAd.getAdType();
            View view = getView();
            // The root view is made visible first, because the pending case hides it, so a later
            // update with another status shows it again.
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            Bundle arguments = getArguments();
            // The argument is an ordinal, and it defaults to 0, which gives the first enum
            // constant. The fragment must have arguments, and an index past the last constant
            // throws.
            MyAdsStatus adStatus = MyAdsStatus.values()[arguments.getInt("PARAM_AD_STATUS", 0)];


            if (adStatus != null) {
                switch (adStatus) {
                    // The tag stored here is read by activateDeactivateClickListener: any tag
                    // other than live makes a click send 23.
                    case inactive:
                        activateDeactivateText.setText(R.string.activate_ad);
                        activateDeactivateButton.setTag(MyAdsStatus.inactive);
                        break;
                    case live:
                    case active:
                        showDeactivateState();
                        break;
                    case archive:
                    case archived:
                        //restore
                        restoreButton.setVisibility(View.VISIBLE);
                        activateDeactivateButton.setVisibility(View.GONE);
                        break;
                    case pending:
                        // For pending ads the whole fragment view is hidden, not just its buttons.
                        View fragmentView = getView();
                        if (fragmentView != null) {
                            fragmentView.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        showDeactivateState();
                }
            } else {
                showDeactivateState();
            }
        }
    }

    /**
     * Tagging the button with live makes its click send 24. Renew and the divider are shown only
     * on this path.
     */
    public final void showDeactivateState() {
        activateDeactivateText.setText(R.string.deactivate_ad);
        activateDeactivateButton.setTag(MyAdsStatus.live);
        renewAdButton.setVisibility(View.VISIBLE);
        editDivider.setVisibility(View.VISIBLE);
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        renewAdButton.setOnClickListener(renewClickListener);
        activateDeactivateButton.setOnClickListener(activateDeactivateClickListener);
        restoreButton.setOnClickListener(restoreClickListener);

        // Runs again here, after the base class may have restored currentAd from saved state.
        updateButtons();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ad_detail_edit_buttons, container, false);
        renewAdButton = rootView.findViewById(R.id.RenewAdButton);
        activateDeactivateButton = rootView.findViewById(R.id.ActivateDeactivateButton);
        restoreButton = rootView.findViewById(R.id.RestoreButton);
        activateDeactivateText = (TextView) rootView.findViewById(R.id.ActivateDeactivateText);
        editDivider = rootView.findViewById(R.id.view_EditDivider1);

        // Both start hidden. Only updateButtons reveals them, for the statuses that use them.
        renewAdButton.setVisibility(View.GONE);
        restoreButton.setVisibility(View.GONE);
        return rootView;
    }

    public final View.OnClickListener renewClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (callbackActivity != null) {
                // Code 25 asks the host to renew this ad.
                callbackActivity.onFragmentCallback(25, currentAd);
            }
        }
    };

    public final View.OnClickListener restoreClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (callbackActivity != null) {
                // Ad type identifiers 4, 5 and 6 get an error dialog instead of a callback. Every
                // other type sends code 26.
                switch (currentAd.getAdType().getAdTypeIdentifier()) {
                    case 4:
                    case 5:
                    case 6:
                        // The dialog is skipped when the activity is finishing, so it is never
                        // shown on an activity that is closing.
                        if (!getActivity().isFinishing()) {
                            // archived ad, can't be updated
                            AdUpdateErrorDialog notificationDialog = new AdUpdateErrorDialog(
                                    getContext(), R.style.daft_alert_dialog_style);
                            notificationDialog.showUpdateError(
                                    R.string.archived_ad_error_dialog_title,
                                    R.string.archived_ad_error_dialog_message);
                        }
                        break;
                    default:
                        callbackActivity.onFragmentCallback(26, currentAd);
                }
            }
        }
    };
    public final View.OnClickListener activateDeactivateClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (callbackActivity != null) {
                // The enum tag is compared by identity. A live tag sends 24; an inactive or unset
                // tag sends 23.
                callbackActivity.onFragmentCallback(v.getTag() == MyAdsStatus.live ? 24 : 23, currentAd);
            }
        }
    };
}
