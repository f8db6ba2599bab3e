/*
 * Lets the user enter an ad's location by hand as a chain: county, then area, then an optional
 * postcode, then a street address, all stored on the MDAdModel passed in by start. Click listeners
 * on the buttons and a text watcher on the address box drive the input, and every change of state
 * ends in refreshViews. refreshViews first clears any field whose parent level is missing, then
 * redraws the buttons, the address box and the Next button from the model. Picked areas come back
 * through onActivityResult, and a finished model returned with RESULT_OK is handed straight back
 * to this screen's caller. The ad model and selected area are kept across recreation in the
 * saved-instance bundle, while the county list is rebuilt from resources in every onCreate.
 */
package com.tornemex.ie.ui.create.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.a3_2;
import androidx.appcompat.widget.c3_2;

import async.CancellableTask;

import base.BaseActivity;

import com.bumptech.glide.e_2;
import com.tornemex.ie.R;
import com.tornemex.ie.model.CountyModel;
import com.tornemex.ie.model.dapi.AreaModel;
import com.tornemex.ie.model.dapi.MDAdModel;

import compat.ColorCompat;

import java.util.ArrayList;

import mapcontract.MapManualLocationPresenter;
import mapcontract.MapManualLocationView;

import mapflow.ManualLocationClickListener;
import mapflow.MapManualLocationPresenterImpl;
import mapflow.PostCodeClickListener;

import strings.StringHelper;

import util.ActivityHelper;

public class MapManualLocationActivity extends BaseActivity implements MapManualLocationView {

    public EditText addressInput;
    public Button countyButton, areaButton, postCodeButton, nextButton;

    public MDAdModel adModel;
    public AreaModel selectedArea;
    public ArrayList countyList;

    public MapManualLocationPresenter presenter;

    /**
     * Starts this screen from the address page with request code 17, passing the model and area
     * under the same keys that onCreate and the state bundle read; the left-in/left-out animation
     * pairs with the right-in/right-out one used when leaving.
     */
    public static void start(MapAddressPageActivity activity, MDAdModel adModel, AreaModel selectedArea) {
        Intent intent = new Intent();
        intent.setClass(activity, MapManualLocationActivity.class);
        intent.putExtra("PARAM_MODEL", adModel);
        intent.putExtra("PARAM_AREA_MODEL", selectedArea);
        activity.startActivityForResult(intent, 17);
        activity.overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out);
    }

    /**
     * The three ManualLocationClickListener instances differ only by their integer argument: 1 for
     * Next, 0 for county and 2 for area.
     */
    public final ManualLocationClickListener nextClickListener = new ManualLocationClickListener(this, 1);

    public final PostCodeClickListener postCodeClickListener = new PostCodeClickListener(this);

    public final ManualLocationClickListener countyClickListener = new ManualLocationClickListener(this, 0);

    public final ManualLocationClickListener areaClickListener = new ManualLocationClickListener(this, 2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise_map_manual_location);

        // On recreation onRestoreInstanceState runs after onCreate, so these intent values are
        // then replaced by the saved ones.
        this.adModel = getIntent().getExtras().getParcelable("PARAM_MODEL");
        this.selectedArea = getIntent().getExtras().getParcelable("PARAM_AREA_MODEL");

        ArrayList temp = new ArrayList<CountyModel>();
        for (String countyStr : getResources().getStringArray(R.array.search_list_counties)) {
            // Each resource entry has the form id|name, and split takes a regex, so the pipe is
            // escaped; an entry "5|Name" becomes a county with id 5 and name Name. A non-numeric
            // id throws NumberFormatException, and an entry with no pipe fails on attributes[1].
            String[] attributes = countyStr.split("\\|");
            CountyModel county = new CountyModel();
            county.setId(Integer.valueOf(attributes[0]));
            county.setName(attributes[1]);
            temp.add(county);
        }

        this.countyList = temp;
        this.addressInput = findViewById(R.id.et_Address);
        this.postCodeButton = findViewById(R.id.btn_PostCode);
        this.areaButton = findViewById(R.id.btn_Area);
        this.countyButton = findViewById(R.id.btn_County);
        this.nextButton = findViewById(R.id.btn_Next);

        nextButton.setOnClickListener(nextClickListener);
        countyButton.setOnClickListener(countyClickListener);
        areaButton.setOnClickListener(areaClickListener);
        postCodeButton.setOnClickListener(postCodeClickListener);

        addressInput.addTextChangedListener(new a3_2(this));
        // Runs only after every view and listener is bound, because it writes to all the buttons
        // and the address box.
        refreshViews();

        setToolbarTitle(R.string.advertise_map_location_title);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("PARAM_MODEL", adModel);
        outState.putParcelable("PARAM_AREA_MODEL", selectedArea);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        this.adModel = savedInstanceState.getParcelable("PARAM_MODEL");
        this.selectedArea = savedInstanceState.getParcelable("PARAM_AREA_MODEL");
        super.onRestoreInstanceState(savedInstanceState);
    }

    public final void updateNextButtonState() {
        // Next is enabled only with non-empty address text, an area id and a county id; the
        // postcode is not required.
        boolean isActive = StringHelper.isNotEmpty(addressInput.getText().toString()) && hasAreaId() && adModel.getCountyId() != null;

        nextButton.setEnabled(isActive);
    }

    public final boolean hasAreaId() {
        return adModel.getAreaId() != null;
    }

    /**
     * True only when an area was picked from the list, the model has an area name and id, the
     * county id equals 1, a postcode is set, and the area name does not end in 1, 2, 4, 7 or 8. An
     * area name ending in 6 in county 1 passes; one ending in 2 fails. The county check is reached
     * only after the area id check, and the cleanup in refreshViews keeps an area id only when a
     * county id is also set.
     */
    public final boolean isPostCodeSelectable() {
        return selectedArea != null && adModel.getArea() != null && adModel.getAreaId() != null && adModel.getCountyId() == 1 && StringHelper.isNotEmpty(adModel.getPostCode()) &&
                !(
                        adModel.getArea().endsWith("1") ||
                        adModel.getArea().endsWith("2") ||
                        adModel.getArea().endsWith("4") ||
                        adModel.getArea().endsWith("7") ||
                        adModel.getArea().endsWith("8")
                )
                ;
    }

    public final void refreshViews() {
        // Clear the previous node if data missing
        if(adModel.getCountyId() == null || StringHelper.isEmpty(adModel.getCounty())) {
            // Clearing the county also clears the area id, so the check below then empties the
            // area, postcode and street; a missing county resets the whole chain.
            adModel.setCountyId(null);
            adModel.setCounty(null);
            adModel.setAreaId(null);
        }
        if(!hasAreaId() || StringHelper.isEmpty(adModel.getArea())) {
            adModel.setAreaId(null);
            adModel.setArea(null);
            adModel.setPcId(null);
            adModel.setPostCode(null);
            adModel.setStreetName(null);
            // selectedArea is dropped with the area, so postcodes from an old area are not offered
            // against a new one.
            selectedArea = null;
        }

        // Refresh county button
        if(adModel.getCountyId() != null) {
            countyButton.setText(adModel.getCounty());
            areaButton.setEnabled(true);
            areaButton.setTextColor(Color.BLACK);
        } else {
            countyButton.setText(R.string.choose_county);
            areaButton.setEnabled(false);
            areaButton.setTextColor(ColorCompat.getColor(this, R.color.daft_heavy_sub_text_color));
        }

        // Refresh area button
        areaButton.setText(hasAreaId() ? adModel.getArea() : getString(R.string.choose_area));

        // Refresh post code button
        postCodeButton.setText(adModel.getPostCode());
        // The button is shown only when the postcode is selectable, and it is clickable only when
        // the area has more than one postcode; with exactly one, the preselected postcode is shown
        // but cannot be changed.
        if(hasAreaId() && isPostCodeSelectable()) {
            postCodeButton.setVisibility(View.VISIBLE);
            postCodeButton.setEnabled(selectedArea.getPostcodes().size() > 1);
        } else {
            postCodeButton.setVisibility(View.GONE);
        }

        // Refresh address text box
        if(hasAreaId() || (isPostCodeSelectable() && StringHelper.isNotEmpty(adModel.getPostCode()))) {
            // Enabling the box also fills it with the stored street name and moves focus to it.
            addressInput.setEnabled(true);
            addressInput.setOnFocusChangeListener(new c3_2(this, 2));
            addressInput.setText(adModel.getStreetName());
            addressInput.requestFocus();
        } else {
            addressInput.setEnabled(false);
        }
        // The hint appears only while no street name is stored; otherwise the street name is
        // written in, even when the box is disabled.
        if (StringHelper.isEmpty(adModel.getStreetName())) {
            addressInput.setHint(R.string.enter_address);
        } else {
            addressInput.setText(adModel.getStreetName());
        }

        // Next is recomputed last, because the cleanup above may have removed the county or area
        // it depends on.
        updateNextButtonState();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return e_2.e1(this, item.getItemId());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the code MapSelectAreaLocationActivity sets when a row is tapped, with the
        // AreaModel under PARAM_AREA. The area's first postcode is preselected, or postcode and
        // its id are cleared when the list is empty. The street name is reset in every case, since
        // it belonged to the previous area.
        if(resultCode == 100) {
            AreaModel areaModel = data.getExtras().getParcelable("PARAM_AREA");
            selectedArea = areaModel;
            if (selectedArea != null) {
                adModel.setArea(selectedArea.getArea());
                adModel.setAreaId(selectedArea.getaId());
                if (selectedArea.getPostcodes().size() > 0) {
                    adModel.setPostCode(((AreaModel.PostCodeModel) selectedArea.getPostcodes().get(0)).getPc());
                    adModel.setPcId(((AreaModel.PostCodeModel) selectedArea.getPostcodes().get(0)).getPcId());
                } else {
                    adModel.setPostCode(null);
                    adModel.setPcId(null);
                }
            }
            adModel.setStreetName(null);
            refreshViews();
        } else if(resultCode == -1) {
            Intent intent = new Intent();
            adModel = data.getExtras().getParcelable("PARAM_MODEL");
            intent.putExtra("PARAM_MODEL", adModel);
            this.setResult(Activity.RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
        }
    }

    @Override
    public final void onDestroy() {
        // The presenter is cast to its implementation to reach the running county/area search job,
        // which is cancelled so it does not outlive the screen.
        CancellableTask countyAreaSearch = ((MapManualLocationPresenterImpl) presenter).job;
        if(countyAreaSearch != null) {
            countyAreaSearch.cancel(null);
        }

        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed finishes the activity, and the override only applies the
        // right-in/right-out animation used for going back.
        super.onBackPressed();
        overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
    }
}
