/*
 * Base map screen for placing an ad's location. It copies the address fields out of the model
 * passed under "PARAM_MODEL" and shows a Google map when Play services are available. Each
 * resolved location starts presenter jobs for reverse geocoding and area lookup, and
 * applyGeocodedAddress and handleAreaResponse fill the working fields, after which
 * updateConfirmState enables confirm and shows the formatted address. Subclasses change the flow
 * through the hooks onAddressFieldsReady, appendStreetName, focusMapOnAddress, onLocationResolved
 * and openFinishAddressPage.
 */
package com.tornemex.ie.ui.create.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import async.Coroutines;

import com.bumptech.glide.e_2;
import com.tornemex.ie.R;
import com.tornemex.ie.api.dapi.response.MDAreaResponseModel;
import com.tornemex.ie.model.dapi.AreaModel;
import com.tornemex.ie.model.dapi.MDAdModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.internal.d_2;

import cr.b_2;

import dialogs.GpsWarningDialog;

import injection.Injector;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jobs.Cancellable;

import mapaddress.LoadAreaForLocation;
import mapaddress.MapAddressPresenter;
import mapaddress.MapButtonClickListener;
import mapaddress.MapLocationListener;
import mapaddress.ReverseGeocodeLocation;

import mapbase.BaseMapActivity;

import mapcontracts.MapAddressListener;
import mapcontracts.MapAddressPresenterContract;

import utils.Utils;

public class MapAddressPageActivity extends BaseMapActivity implements View.OnKeyListener, MapAddressListener {

    /**
     * Splits a trailing number off a name. Group 1 is the text before a final space followed only
     * by digits with an optional "w", e.g. "Main Street 12w" gives "Main Street". A name without
     * that suffix does not match.
     */
    public static final Pattern ADDRESS_PATTERN = Pattern.compile("^(.+?) (\\d+w?)$");

    static {
        new Handler();
    }

    public MDAdModel adModel;

    public TextView addressInfoBox;
    public Button letMeEnterButton;
    public Button confirmButton;
    public View overlayView;
    public View infoBox;

    /**
     * Working copies of the address, seeded from adModel in onCreate and overwritten by geocoding
     * and area results. areaId and countyId stay 0 when the model has no id, which keeps confirm
     * disabled.
     */
    public String streetName;
    public String county;
    public String area;
    public int areaId;
    public int countyId;
    public String postCode;
    public Integer postCodeId;
    public AreaModel selectedArea;

    /**
     * locationReceived switches handleAreaResponse from the manual-location path to filling fields
     * from the first area. geocodeEnabled gates both reverse geocoding and the overwriting of area
     * fields.
     */
    public boolean locationReceived;
    public boolean geocodeEnabled;
    public MapAddressPresenterContract presenter;
    public final MapLocationListener locationListener = new MapLocationListener(this);

    /**
     * Starts the given page class for a result, with the model under "PARAM_MODEL" and the
     * slide-left transition used between these pages.
     */
    public static void startAddressActivity(final Activity activity,
                                            final Class<?> activityClass,
                                            final MDAdModel mdAdModel, final int requestCode) {
        final Intent intent = new Intent();
        intent.setClass(activity, activityClass);
        intent.putExtra("PARAM_MODEL", mdAdModel);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out);
    }

    @Override
    public final void showGpsWarning() {
        hideWaitDialog();
        if (!isFinishing()) {
            final GpsWarningDialog helpDialog = new GpsWarningDialog(
                    R.style.daft_gps_warning_dialog, this, 1);
            helpDialog.listener = this;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result, whatever the request code, replaces adModel with the returned model and
        // passes it on to this page's caller, so a finished child closes this page too. Other
        // results leave the page open.
        if (resultCode == Activity.RESULT_OK) {
            adModel = data.getExtras().getParcelable("PARAM_MODEL");
            final Intent intent = new Intent();
            intent.putExtra("PARAM_MODEL", adModel);
            setResult(Activity.RESULT_OK, intent);

            finish();
            overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
        }
    }

    @Override
    public final void onLocationChanged(final Location location) {
        hideWaitDialog();
        showLocationOnMap(location);
    }

    public void appendStreetName(StringBuilder sb) {
        if (!b_2.c(streetName)) {
            // Removes each run of digits or hyphens plus one following space, comma or period,
            // e.g. "12-14 Main St." becomes "Main St.".
            sb.append(streetName.replaceAll("([0-9-]+[\\s,\\.]?)", ""));
        }
    }

    /**
     * Turns geocodeEnabled off when b_2.c(streetName) is false. The first onLocationResolved call
     * then skips reverse geocoding and leaves the stored address alone.
     */
    public void onAddressFieldsReady() {
        if (!b_2.c(streetName)) {
            geocodeEnabled = false;
        }
    }

    public final void updateConfirmState() {
        // Confirm needs both names non-null and both ids positive. For example, area "Ranelagh"
        // with areaId 0 keeps confirm disabled and empties the info box.
        boolean enableConfirm =
                county != null
                        && countyId > 0
                        && area != null
                        && areaId > 0;

        confirmButton.setEnabled(enableConfirm);
        addressInfoBox.setText(enableConfirm ? formatAddress() : "");
    }

    public final void loadAreaForLocation(Location location) {
        // Keeps the job handle in loadAreaJob so onDestroy can cancel it.
        final MapAddressPresenter mapPresenter = (MapAddressPresenter) presenter;
        // launch on the presenter's scope with default options
        mapPresenter.loadAreaJob = Coroutines.launch(d_2.e(mapPresenter.coroutineContext), null, 0,
                new LoadAreaForLocation(mapPresenter, location, null), 3);
    }

    /**
     * Builds "street, area" and then adds either the postcode or the county. The postcode is used
     * when it passes b_2.c and differs from area. Otherwise the county is added only if its text
     * is not already in the builder, e.g. street "Main St, Cork" with county "Cork" gets no second
     * "Cork".
     */
    public final String formatAddress() {
        final StringBuilder sb = new StringBuilder();
        appendStreetName(sb);

        if (!b_2.c(area)) {
            sb.append(",").append(" ").append(area);

        }
        if (!b_2.c(postCode) && !postCode.equals(area)) {
            sb.append(",").append(" ").append(postCode);
        } else if (!b_2.c(county) && sb.indexOf(county) == -1) {
            sb.append(",").append(" ").append(county);
        }
        return sb.toString();
    }

    public void focusMapOnAddress() {
        // With saved coordinates the camera jumps straight to them at zoom 15. Otherwise live
        // location updates start only when the map exists and location is enabled.
        if (adModel.hasLatLng()) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(adModel.getLatitude(), adModel.getLongitude()), 15));
        } else if (googleMap != null && locationManager.isLocationEnabled()) {
            startLocationUpdates();
        }
    }

    public void openFinishAddressPage() {
        final Context packageContext = this;
        final Class<?> cls = MapFinishAddressActivity.class;
        final MDAdModel adModel = this.adModel;
        // The areas extra is null; MapFinishAddressActivity passes it through Utils.toList.
        final ArrayList<AreaModel> areas = null;

        final Intent intent = new Intent();
        intent.setClass(packageContext, cls);
        intent.putExtra("PARAM_MODEL", adModel);
        intent.putParcelableArrayListExtra("PARAM_AREAS", areas);
        startActivityForResult(intent, 19);
        overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out);
    }

    public void onLocationResolved(Location location) {
        // With geocoding off nothing is looked up, but the flag is switched back on at the end, so
        // only one resolved location is skipped. A null location goes straight to
        // applyGeocodedAddress(null), which shows an error toast.
        if (geocodeEnabled) {
            final MapAddressPresenter mapPresenter = (MapAddressPresenter) presenter;
            if (location == null) {
                ((MapAddressPageActivity) mapPresenter.view).applyGeocodedAddress(null);
            } else {
                if (Geocoder.isPresent()) {
                    // launch on the presenter's scope with default options
                    mapPresenter.reverseGeocodeJob = Coroutines.launch(d_2.e(mapPresenter.coroutineContext), null, 0,
                            new ReverseGeocodeLocation(mapPresenter, location, null), 3);
                } else {
                    mapPresenter.reverseGeocodeFallback(location);
                }
            }
        }
        geocodeEnabled = true;
    }

    public final void handleAreaResponse(MDAreaResponseModel result) {
        // Before any location has been shown, the response is searched for the area whose id
        // equals the model's areaId. With no match, or a null areaId, null is stored and passed to
        // MapManualLocationActivity.
        if (!locationReceived) {
            AreaModel ar = null;
            Integer id = adModel.getAreaId();
            for (AreaModel ar1 : result) {
                if (ar1.getaId().equals(id)) {
                    ar = ar1;
                    break;
                }
            }
            selectedArea = ar;
            MapManualLocationActivity.start(MapAddressPageActivity.this, MapAddressPageActivity.this.adModel, ar);

        } else if (!result.isEmpty()) {
            final AreaModel areaModel = result.get(0);
            String areaName = areaModel.getArea();

            if (geocodeEnabled) {
                area = areaName;
                areaId = areaModel.getaId();
                countyId = areaModel.getcId();
                if (!areaModel.getPostcodes().isEmpty()) {
                    postCode = ((AreaModel.PostCodeModel) areaModel.getPostcodes().get(0)).getPc();
                    postCodeId = ((AreaModel.PostCodeModel) areaModel.getPostcodes().get(0)).getPcId();
                } else {
                    postCode = null;
                }
            }
            updateConfirmState();
        }
    }

    /**
     * Order matters. onLocationResolved runs first, and locationReceived is set before the area
     * lookup starts so the lookup's response takes the location branch of handleAreaResponse.
     */
    public void showLocationOnMap(Location location) {
        final LatLng locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        final CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(locationLatLng).zoom(15).bearing(0).tilt(30).build();

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        onLocationResolved(location);

        locationReceived = true;
        loadAreaForLocation(location);
    }

    public final void applyGeocodedAddress(Address address) {
        county = null;
        if (address == null) {
            Utils.showToast(R.string.daft_connect_error, this);
        } else {
            String streetName = address.getLocality();
            if (streetName != null) {
                final Pattern p = ADDRESS_PATTERN;
                final Matcher matcher = p.matcher(streetName);
                // When the locality ends in a number, only the text before it is kept, e.g.
                // "Townville 2" becomes "Townville". This trimmed locality is what ends up in
                // county.
                if (matcher.find()) {
                    streetName = matcher.group(1);
                }
            }

            // Uses the first address line when the address has more than one line (max index above
            // 0), otherwise the thoroughfare.
            this.streetName = address.getMaxAddressLineIndex() > 0 ? address.getAddressLine(0) : address.getThoroughfare();
            this.county = streetName;
            updateConfirmState();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        // Injection runs before super.onCreate. presenter must be non-null by the end of this
        // method, where it is cast and its view used.
        Injector.inject(this);
        super.onCreate(bundle);

        setContentView(R.layout.activity_advertise_map_page);

        final Bundle extras = getIntent().getExtras();

        adModel = extras.getParcelable("PARAM_MODEL");
        geocodeEnabled = true;

        letMeEnterButton = (Button) findViewById(R.id.btn_LetMeEnter);

        confirmButton = (Button) findViewById(R.id.btn_YesMyPropHere);
        addressInfoBox = (TextView) findViewById(R.id.tv_AddressInfoBox);
        View marker = findViewById(R.id.iv_Marker);
        // Pushes the marker down by half of e_2.r0(this), added to its top padding.
        final int mapCenter = e_2.r0(this) / 2;
        marker.setPadding(marker.getPaddingLeft(), marker.getPaddingTop() + mapCenter,
                marker.getPaddingRight(), marker.getPaddingBottom());

        confirmButton.setOnClickListener(new MapButtonClickListener(this, 0));

        letMeEnterButton.setOnClickListener(new MapButtonClickListener(this, 1));

        streetName = adModel.getStreetName();
        county = adModel.getCounty();
        area = adModel.getArea();
        postCode = adModel.getPostCode();
        postCodeId = adModel.getPcId();
        if (adModel.getAreaId() != null) {
            areaId = adModel.getAreaId();
        }
        if (adModel.getCountyId() != null) {
            countyId = adModel.getCountyId();
        }

        // Called after the fields are copied from the model, because the hook reads streetName.
        onAddressFieldsReady();
        final int connectionStatusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // The map is requested only when Play services report SUCCESS. Otherwise the Play services
        // error dialog is shown, or a plain cancellable alert when none is returned, and no map
        // callback is registered.
        if (connectionStatusCode == ConnectionResult.SUCCESS) {
            final SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.advertise_map);
            fragment.getMapAsync(this);
        } else {
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, connectionStatusCode, 69);

            if (dialog == null) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.error_getting_maps));
                builder.setCancelable(true);
                builder.setPositiveButton(getString(android.R.string.ok), null);
                dialog = builder.create();
            }
            dialog.show();
        }

        setToolbarTitle(R.string.advertise_map_title);
        final MDAdModel model = adModel;
        final MapAddressPresenter mapPresenter = (MapAddressPresenter) presenter;
        // Without saved coordinates a wait dialog is shown; onLocationChanged is one path that
        // hides it.
        if (!model.hasLatLng()) {
            ((MapAddressPageActivity) mapPresenter.view).showWaitDialog(R.string.loading);
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Only the model is saved. On recreation the working fields are seeded again from the
        // intent's model in onCreate, and onRestoreInstanceState then replaces adModel alone.
        bundle.putParcelable("PARAM_MODEL", adModel);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        adModel = savedInstanceState.getParcelable("PARAM_MODEL");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out);
    }

    @Override
    public final void onDestroy() {
        // Cancels all six presenter jobs so none keeps running past this activity. Each handle is
        // null-checked because a job may never have started.
        final MapAddressPresenter mapPresenter = (MapAddressPresenter) presenter;
        final Cancellable loadAreaJob = mapPresenter.loadAreaJob;
        if (loadAreaJob != null) {
            loadAreaJob.cancel(null);
        }
        final Cancellable pendingJob = mapPresenter.pendingJob;
        if (pendingJob != null) {
            pendingJob.cancel(null);
        }
        final Cancellable reverseGeocodeJob = mapPresenter.reverseGeocodeJob;
        if (reverseGeocodeJob != null) {
            reverseGeocodeJob.cancel(null);
        }
        final Cancellable backgroundJob = mapPresenter.backgroundJob;
        if (backgroundJob != null) {
            backgroundJob.cancel(null);
        }
        final Cancellable geocodeAddressJob = mapPresenter.geocodeAddressJob;
        if (geocodeAddressJob != null) {
            geocodeAddressJob.cancel(null);
        }
        final Cancellable followUpJob = mapPresenter.followUpJob;
        if (followUpJob != null) {
            followUpJob.cancel(null);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return e_2.e1(this, item.getItemId());
    }
}
