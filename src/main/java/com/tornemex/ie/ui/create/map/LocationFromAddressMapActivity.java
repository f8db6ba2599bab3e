/*
 * Map address page that starts from the address typed for the ad rather than from saved
 * coordinates. It zooms out to a fixed default view and geocodes "street, area, county, country"
 * through the presenter. The result is then shown with a help box saying whether the location
 * looks right. onReverseGeocodeResult sets addressCorrect before calling showLocationOnMap, which
 * reads it to pick the help text.
 */
package com.tornemex.ie.ui.create.map;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.location.Geocoder;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.l2_2;

import animators.SlideOutListener;

import async.Coroutines;

import com.tornemex.ie.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.internal.d_2;

import cr.b_2;

import infobox.InfoBoxClickListener;

import mapaddress.GeocodeAddress;
import mapaddress.MapAddressPresenter;

import mapcontracts.LocationAddressCallbacks;

import utils.Utils;

public class LocationFromAddressMapActivity extends MapAddressPageActivity implements LocationAddressCallbacks {
    public static final int DEFAULT_STATE = 0;
    public boolean helpShown;
    /**
     * Written by onReverseGeocodeResult and read by showLocationOnMap to choose between the
     * "correct" and "oops" help texts.
     */
    public boolean addressCorrect;

    @Override
    public final void onAddressFieldsReady() {
        letMeEnterButton.setVisibility(View.GONE);
        confirmButton.setText(R.string.advertise_map_btn_prop_here);
    }

    @Override
    public final void appendStreetName(StringBuilder sb) {
        if (!b_2.c(streetName)) {
            sb.append(streetName);
        }
    }

    @Override
    public final void focusMapOnAddress() {
        if (googleMap != null) {
            // Zoom 6 on fixed coordinates; onReverseGeocodeResult compares geocoded results
            // against these same values.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(53.41608, -7.878056), 6));
            showWaitDialog(R.string.loading);
            // Example: street "Main St", area "Ranelagh" and county "Dublin" give "Main St,
            // Ranelagh, Dublin, " followed by the R.string.ireland text. A null part appears as
            // "null" in the string.
            final String address = adModel.getStreetName() + ", " + adModel.getArea() + ", " + adModel.getCounty() + ", " + getString(R.string.ireland);
            final MapAddressPresenter mapPresenter = (MapAddressPresenter) presenter;
            // Uses the platform geocoder in a presenter coroutine when one is present, keeping the
            // handle in geocodeAddressJob so onDestroy can cancel it; otherwise it uses the
            // presenter's fallback.
            if (Geocoder.isPresent()) {
                // launch on the presenter's scope with default options
                mapPresenter.geocodeAddressJob = Coroutines.launch(d_2.e(mapPresenter.coroutineContext), null, 0,
                        new GeocodeAddress(mapPresenter, address, null), 3);
            } else {
                mapPresenter.geocodeFallback(address);
            }
        }
    }

    @Override
    public final void onLocationResolved(Location location) {
    }

    public final void onReverseGeocodeResult(Location location) {
        // A null location, or one exactly at the default camera coordinates, counts as a failed
        // lookup. The flag is cleared and an error toast is shown without moving the map.
        if (location == null || (location.getLatitude() == 53.41608 && location.getLongitude() == -7.878056)) {
            addressCorrect = false;
            hideWaitDialog();
            Utils.showToast(R.string.reverse_geocoding_error, this);
        } else {
            addressCorrect = true;
            showLocationOnMap(location);
            hideWaitDialog();
        }
    }

    @Override
    public final void showLocationOnMap(Location location) {
        final boolean correct = addressCorrect;

        if (!helpShown) {

            overlayView = findViewById(R.id.rl_Black_2);
            infoBox = findViewById(R.id.ll_InfoBox);
            infoBox.setOnClickListener(new InfoBoxClickListener(this, 3));

            final TextView titleView;
            final TextView messageView;

            infoBox.setVisibility(View.VISIBLE);
            overlayView.setVisibility(View.VISIBLE);

            overlayView.setOnTouchListener(new l2_2(this, 2));

            titleView = findViewById(R.id.tv_HelpMsgTitle);

            messageView = findViewById(R.id.tv_HelpMessage);

            if (correct) {
                titleView.setText(R.string.advertise_map_help_msg_location_correct_title);
                messageView.setText(R.string.advertise_map_help_msg_location_correct_message);
            } else {
                titleView.setText(R.string.advertise_map_help_msg_location_oops_title);
                messageView.setText(R.string.advertise_map_help_msg_location_oops_message);
            }
        }
        // The base method animates the camera and calls onLocationResolved, which here is the
        // empty override, so no reverse geocoding happens. It then marks the location as received
        // and starts an area lookup.
        super.showLocationOnMap(location);

        locationReceived = true;
        loadAreaForLocation(location);
    }

    public final void slideOutView(View view) {
        // Slides the view down by its own height over the platform's short animation time, with
        // SlideOutListener receiving the animation events.
        final ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "translationY", view.getHeight());
        alphaAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime)).addListener(new SlideOutListener(3, this, view));
        alphaAnimator.start();
    }
}
