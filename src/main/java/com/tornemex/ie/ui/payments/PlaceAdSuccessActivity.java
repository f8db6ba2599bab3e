/*
 * Confirmation screen shown after an ad is placed. onCreate sets up a toolbar with a close icon,
 * wires the pending-ads button, gets the view model from the factory, and records an event when
 * the screen was opened from a link whose data contains "place-ad-completion". Back and the
 * toolbar home button both go through navigateToMain, which returns to MainActivity and finishes
 * this screen.
 */
package com.tornemex.ie.ui.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.tornemex.ie.R;
import com.tornemex.ie.ui.main.MainActivity;

import confirmation.PlaceAdSuccessViewModel;

import di.ViewModelFactory;

import injectable.InjectableActivity;

import listeners.ActivityClickListener;

import text.StringChecks;

public final class PlaceAdSuccessActivity extends InjectableActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Must be set before onCreate reaches ViewModelProvider, which uses it to build the view
     * model.
     */
    public ViewModelFactory viewModelFactory;
    public PlaceAdSuccessViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_confirmation);

        // The toolbar sits inside the payment_confirm_toolbar frame, so the search is done within
        // that frame.
        Toolbar toolbar = (Toolbar) ((FrameLayout) findViewById(R.id.payment_confirm_toolbar)).findViewById(R.id.daft_toolbar);
        toolbar.setTitle(getString(R.string.payments_order_confirm));
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_close));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        Button pendingAdsButton = (Button) findViewById(R.id.pending_ads_button);
        pendingAdsButton.setOnClickListener(new ActivityClickListener(this, 9));


        viewModel = new ViewModelProvider(this, viewModelFactory).get(PlaceAdSuccessViewModel.class);

        Intent intent = getIntent();
        if (intent != null) {
            String intentData = intent.getDataString();
            if (intentData != null) {
                // Launches without a data string, such as an in-app start, skip the tracking
                // event.
                if (StringChecks.contains(intentData, "place-ad-completion", false)) {
                    viewModel.eventTracker.trackEvent("opened_app_native_success_page_via_url", null);
                }
            }

        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Home also falls through to super, whose result is returned even after navigating away.
        if (itemId == android.R.id.home) {
            navigateToMain();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        navigateToMain();
    }

    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("PARAM_FROM_PAYMENTS", true);
        // CLEAR_TOP finishes the activities above an existing MainActivity. With SINGLE_TOP, that
        // instance gets the intent through onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // finish runs before overridePendingTransition, so the slide animation applies to leaving
        // this screen.
        finish();
        overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
    }
}
