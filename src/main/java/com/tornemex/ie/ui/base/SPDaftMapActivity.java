/*
 * Base for map screens that set up a Google map, follow the device location and handle permission
 * and GPS-settings round trips. onCreate registers two permissions whose changes call
 * refreshLocation. onMapReady stores and configures the map and may enable the my-location layer,
 * then calls refreshLocation and marks the map ready. startLocating creates a DaftLocationsUtil
 * whose results arrive in onLocationChanged or onLocationUnavailable, and onPause cancels its
 * running job. gpsSettingsOpened survives recreation through the saved-state bundle, and when it
 * is true each resume triggers a refresh.
 */
package com.tornemex.ie.ui.base;


import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornemex.ie.core.DaftDaggerActivity;
import com.tornemex.ie.core.permissions.DaftPermissionController;
import com.tornemex.ie.core.permissions.SinglePermission;
import com.tornemex.ie.core.permissions.SinglePermissionFactory;
import com.tornemex.ie.ui.dialogs.GpsWarningDialog;
import com.tornemex.ie.ui.search.create.location.map.SPAddCustomLocationActivity;
import com.tornemex.ie.ui.search.results.DaftUtilsLocationListener;
import com.tornemex.ie.util.DaftLocationsUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import kotlinx.coroutines.Job;

/**
 * <p>
 * Base activity class for any single platform activity containing map
 * </p>
 */
public abstract class SPDaftMapActivity extends DaftDaggerActivity implements DaftUtilsLocationListener, OnMapReadyCallback {

	// fields
	public boolean mapReady;
	/**
	 * Saved and restored under GPS_SETTINGS_OPENED; onResume calls refreshLocation while it is
	 * true.
	 */
	public boolean gpsSettingsOpened;

	// Map related fields
	public GoogleMap map;
	/**
	 * Null until startLocating runs; each startLocating call replaces it with a new instance.
	 */
	public DaftLocationsUtil locationsUtil;
	public DaftPermissionController permissionController;


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A permission change for either refreshes the location. Results come back through
		// onRequestPermissionsResult.
		permissionController = new DaftPermissionController(this);
		// Both permissions use refreshLocation as their callback, and the third argument is null
		// for each.
		SinglePermission singlePermission = SinglePermissionFactory.create(3, this::refreshLocation, null);
		SinglePermission optionalPermission = SinglePermissionFactory.create(4, this::refreshLocation, null);
		permissionController.addPermission(singlePermission);
		permissionController.addPermission(optionalPermission);
	}


	@SuppressLint("MissingPermission")
	@Override
	public final void onMapReady(GoogleMap map) {
		this.map = map;
		this.map.setTrafficEnabled(false);

		// The custom-location screen skips the permission request and the my-location layer
		// entirely.
		if (!(this instanceof SPAddCustomLocationActivity)) {
			if (permissionController.requestMissingPermissions()) {
				// The layer is turned on only when requestMissingPermissions returns true. The
				// lint suppression on this method covers this call.
				map.setMyLocationEnabled(true);
			}
		}

		UiSettings settings = this.map.getUiSettings();
		settings.setAllGesturesEnabled(true);
		settings.setCompassEnabled(false);
		// The built-in my-location button stays hidden even when the layer is shown.
		settings.setMyLocationButtonEnabled(false);
		settings.setRotateGesturesEnabled(true);
		settings.setScrollGesturesEnabled(true);
		settings.setTiltGesturesEnabled(true);
		settings.setZoomControlsEnabled(false);
		settings.setZoomGesturesEnabled(true);
		settings.setMapToolbarEnabled(false);

		// Runs before mapReady is set. A startLocating call made from refreshLocation here
		// therefore still sees false and first moves the camera to the default view.
		refreshLocation();

		// From now on startLocating skips the default camera move.
		mapReady = true;
	}


	@Override
	public final void onPause() {
		if (locationsUtil != null) {
			// Stop the running location job
			Job locationJob = locationsUtil.locationJob;
			if (locationJob != null) {
				locationJob.cancel(null);
			}
			// Cleared so a later pause finds no job to cancel; the next startLocating builds a
			// fresh util anyway.
			locationsUtil.locationJob = null;
		}
		super.onPause();
	}


	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The controller matches the request code and runs the registered refreshLocation
		// callbacks.
		permissionController.handlePermissionResult(requestCode, grantResults);
	}

	@CallSuper
	@Override
	public void onResume() {
		super.onResume();
		if (gpsSettingsOpened) {
			refreshLocation();
		}
	}


	@Override
	public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		gpsSettingsOpened = savedInstanceState.getBoolean("GPS_SETTINGS_OPENED");

	}


	@Override
	public final void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("GPS_SETTINGS_OPENED", gpsSettingsOpened);
	}


	// BASE CLASS METHODS
	public final void startLocating() {
		if (!mapReady) {
			// Requires map to be set already. This happens only before the first onMapReady
			// completes: a fixed default target at zoom 6, moved instantly rather than animated.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(53.41608d, -7.878056d), 6.0F));
		}
		locationsUtil = new DaftLocationsUtil(this, this);
		locationsUtil.requestLocationUpdates();
	}


	@Override
	public void onLocationChanged(Location location) {
		LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
		// Each fix animates to the location at zoom 15 with bearing 0, so north is up, and a
		// 30-degree tilt.
		CameraPosition currentCamPos = new CameraPosition.Builder().target(currentLatLng).zoom(15.0F).bearing(0.0F).tilt(30).build();
		map.animateCamera(CameraUpdateFactory.newCameraPosition(currentCamPos));
	}


	@Override
	public final void onLocationUnavailable() {
		// No dialog is built once the activity is finishing; the dialog is given this activity as
		// its mapActivity.
		if (!isFinishing()) {
			GpsWarningDialog warning = new GpsWarningDialog(this);
			warning.mapActivity = this;
		}
	}


	public abstract void refreshLocation();
}
