/*
 * Map address page for editing an existing ad, built on MapAddressPageActivity. It hides the
 * manual-entry button, keeps the street name exactly as stored and centres the map on the ad's
 * saved coordinates. On confirm it sends an update request for the ad instead of opening the
 * finish-address page.
 */
package com.tornemex.ie.ui.create.map;

import android.location.Location;
import android.view.View;

import com.tornemex.ie.R;
import com.tornemex.ie.model.dapi.MDAdModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import cr.b_2;

import mapaddress.MapAddressPresenter;
import mapaddress.UpdateAdTypeOne;
import mapaddress.UpdateAdTypeThree;
import mapaddress.UpdateAdTypeTwo;

import mapcontracts.EditAddressCallbacks;

public class EditMapAddressActivity extends MapAddressPageActivity implements EditAddressCallbacks {

    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onAddressFieldsReady() {
        letMeEnterButton.setVisibility(View.GONE);
        confirmButton.setText(R.string.advertise_map_btn_prop_here);
    }

    @Override
    public final void appendStreetName(StringBuilder sb) {
        // Appends the street name unaltered, unlike the base version, which strips runs of digits
        // and hyphens.
        if (!b_2.c(streetName)) {
            sb.append(streetName);
        }
    }

    @Override
    public final void focusMapOnAddress() {
        if (googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(adModel.getLatitude(), adModel.getLongitude()), 15));
        }
    }

    /**
     * Left empty, so the base reverse geocoding never starts from here and geocodeEnabled is not
     * reset.
     */
    @Override
    public final void onLocationResolved(Location location) {
    }

    @Override
    public final void openFinishAddressPage() {
        showWaitDialog(R.string.updating_ad);
        final MDAdModel model = adModel;
        final MapAddressPresenter mapPresenter = (MapAddressPresenter) presenter;
        // the update request depends on the ad type
        final int adTypeIdentifier = model.getAdType().getAdTypeIdentifier();
        // Identifiers 1, 2 and 3 each get their own update request built on the same presenter and
        // model, and any other value launches nothing.
        if (adTypeIdentifier == 1) {
            mapPresenter.launchUpdate(new UpdateAdTypeOne(mapPresenter, model, null));
        } else if (adTypeIdentifier == 2) {
            mapPresenter.launchUpdate(new UpdateAdTypeTwo(mapPresenter, model, null));
        } else if (adTypeIdentifier == 3) {
            mapPresenter.launchUpdate(new UpdateAdTypeThree(mapPresenter, model, null));
        }
    }
}
