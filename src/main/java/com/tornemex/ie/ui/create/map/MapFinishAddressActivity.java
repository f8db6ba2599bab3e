/*
 * Final address screen that displays the street, county and area from the model under
 * "PARAM_MODEL". The user can edit the street, tap the area or the postcode, and confirm, each
 * through a listener object created with this activity. The postcode row appears only for counties
 * whose name contains "Dublin", and updatePostcodeView refreshes the postcode and area texts from
 * the model. Only the model is saved across recreation.
 */
package com.tornemex.ie.ui.create.map;

import adbase.BaseAdActivity;

import analytics.AnalyticsTracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.a3_2;

import com.bumptech.glide.e_2;
import com.tornemex.ie.R;
import com.tornemex.ie.core.DaftApp;
import com.tornemex.ie.model.dapi.MDAdModel;

import cr.b_2;

import java.util.List;

import mapaddress.ConfirmClickListener;
import mapaddress.PostcodeClickListener;

import utils.Utils;

public class MapFinishAddressActivity extends BaseAdActivity {

    /**
     * Built during construction with this activity. The same ConfirmClickListener class serves the
     * confirm button (0) and the area row (1).
     */
    public final ConfirmClickListener confirmClickListener = new ConfirmClickListener(this, 0);
    public final ConfirmClickListener areaClickListener = new ConfirmClickListener(this, 1);
    public final PostcodeClickListener postcodeClickListener = new PostcodeClickListener(this);
    public AnalyticsTracker tracker;
    public MDAdModel adModel;
    public List areas;
    public Button confirmButton;
    public TextView postcodeView;
    public TextView townAreaView;
    public TextView streetNameView;
    public View postcodeLayout;
    public View postcodeSeparator;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise_map_finish_address);
        final Bundle extras = getIntent().getExtras();
        adModel = extras.getParcelable("PARAM_MODEL");
        // The caller may pass a null list under "PARAM_AREAS", as MapAddressPageActivity does; it
        // goes through Utils.toList before use.
        areas = Utils.toList(extras.getParcelableArrayList("PARAM_AREAS"));
        confirmButton = (Button) findViewById(R.id.btn_ThisIsAddress);
        townAreaView = (TextView) findViewById(R.id.town_area);
        postcodeView = (TextView) findViewById(R.id.postcode);
        postcodeSeparator = findViewById(R.id.postcode_separator);
        postcodeLayout = findViewById(R.id.postcode_layout);
        streetNameView = (TextView) findViewById(R.id.tv_StreetName);
        final TextView countyView = (TextView) findViewById(R.id.tv_County);


        confirmButton.setOnClickListener(confirmClickListener);
        townAreaView.setOnClickListener(areaClickListener);
        postcodeView.setOnClickListener(postcodeClickListener);

        // The text watcher is attached before setText, so it also receives the initial street
        // name.
        streetNameView.addTextChangedListener(new a3_2(this));

        streetNameView.setText(adModel.getStreetName());
        countyView.setText(adModel.getCounty());
        townAreaView.setText(adModel.getArea());
        streetNameView.requestFocus();

        // contains is case-sensitive, so a county written as "Co. dublin" hides the postcode row
        // and its separator.
        if (!adModel.getCounty().contains("Dublin")) {
            postcodeLayout.setVisibility(View.GONE);
            postcodeSeparator.setVisibility(View.GONE);
        } else {
            updatePostcodeView();
        }

        setToolbarTitle(R.string.advertise_map_finish_address_title);
        tracker = (AnalyticsTracker) DaftApp.component.appComponent.trackerProvider.get();
    }

    public final void updatePostcodeView() {
        // A null postcode shows the "none" string without changing row visibility. Otherwise the
        // shown text is b_2.e(postcode, "Dublin", "") trimmed, and the row and separator are made
        // visible again. The area text is refreshed in both cases.
        final String postcode = adModel.getPostCode();
        if (postcode == null) {
            postcodeView.setText(R.string.none);
        } else {
            String postcodeText = b_2.e(postcode, "Dublin", "").trim();
            postcodeLayout.setVisibility(View.VISIBLE);
            postcodeSeparator.setVisibility(View.VISIBLE);
            postcodeView.setText(postcodeText);
        }
        townAreaView.setText(adModel.getArea());
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("PARAM_MODEL", adModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {

        // areas is not restored here; onCreate has already read it again from the intent.
        adModel = savedInstanceState.getParcelable("PARAM_MODEL");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return e_2.e1(this, item.getItemId());
    }
}
