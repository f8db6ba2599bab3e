/*
 * Binds the onboarding screen's layout to typed fields for its root, indicator, button, pager and
 * skip text. inflate builds the view tree without a parent, then checks the required child ids one
 * after another. It keeps five of those views and only tests the guidelines and the spacer for
 * presence. The first missing id stops the chain and is named in the exception; the binding is
 * built only when all of them are found.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tornemex.ie.R;
import com.tornemex.ie.ui.search.results.singleplatform.map.mapsearchonboarding.OnBoardingIndicatorView;

public final class ActivityOnBoardingBinding implements ViewBinding {
    public final OnBoardingIndicatorView indicatorView;
    public final Button onboardingButton;
    public final ViewPager onboardingPager;
    public final ConstraintLayout rootLayout;
    public final TextView skipText;

    public ActivityOnBoardingBinding(ConstraintLayout rootLayout2, OnBoardingIndicatorView indicatorView2, Button onboardingButton2, ViewPager onboardingPager2, TextView skipText2) {
        this.rootLayout = rootLayout2;
        this.indicatorView = indicatorView2;
        this.onboardingButton = onboardingButton2;
        this.onboardingPager = onboardingPager2;
        this.skipText = skipText2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static ActivityOnBoardingBinding inflate(LayoutInflater inflater) {
        // A null parent with attach set to false returns the detached layout root, and the caller
        // must add it to a container or window itself.
        View rootView = inflater.inflate(R.layout.activity_on_boarding, null, false);
        // id tracks the view being checked so a missing one can be reported
        int id = R.id.bottom_guideline_for_onboarding;
        // Each lookup runs only after the previous view was found, so this order decides which
        // missing view gets reported.
        Guideline bottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, (int) R.id.bottom_guideline_for_onboarding);
        if (bottomGuide != null) {
            id = R.id.indicator_view;
            OnBoardingIndicatorView indicatorView2 = (OnBoardingIndicatorView) ViewBindings.findChildViewById(rootView, (int) R.id.indicator_view);
            if (indicatorView2 != null) {
                id = R.id.onboarding_button;
                Button onboardingButton2 = (Button) ViewBindings.findChildViewById(rootView, (int) R.id.onboarding_button);
                if (onboardingButton2 != null) {
                    id = R.id.onboarding_pager;
                    ViewPager onboardingPager2 = (ViewPager) ViewBindings.findChildViewById(rootView, (int) R.id.onboarding_pager);
                    if (onboardingPager2 != null) {
                        // The root is cast here, so a layout whose top view is not a
                        // ConstraintLayout throws ClassCastException even when every child exists.
                        ConstraintLayout rootLayout2 = (ConstraintLayout) rootView;
                        id = R.id.skip_text;
                        TextView skipText2 = (TextView) ViewBindings.findChildViewById(rootView, (int) R.id.skip_text);
                        if (skipText2 != null) {
                            id = R.id.spacer;
                            // The spacer and the remaining guidelines are only tested for
                            // presence; they are not kept in the binding.
                            if (((Space) ViewBindings.findChildViewById(rootView, (int) R.id.spacer)) != null) {
                                id = R.id.top_guideline_for_onboarding;
                                if (((Guideline) ViewBindings.findChildViewById(rootView, (int) R.id.top_guideline_for_onboarding)) != null) {
                                    id = R.id.view_pager_bottom_guideline;
                                    if (((Guideline) ViewBindings.findChildViewById(rootView, (int) R.id.view_pager_bottom_guideline)) != null) {
                                        id = R.id.view_pager_top_guideline;
                                        if (((Guideline) ViewBindings.findChildViewById(rootView, (int) R.id.view_pager_top_guideline)) != null) {
                                            return new ActivityOnBoardingBinding(rootLayout2, indicatorView2, onboardingButton2, onboardingPager2, skipText2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id assigned before the failed check. For example, with the indicator
        // found but the button missing, id is onboarding_button, and its resource name appears in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
