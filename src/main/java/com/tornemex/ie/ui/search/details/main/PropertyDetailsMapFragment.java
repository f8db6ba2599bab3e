/*
 * Shows one ad's location on a Google map, with a marker, a normal/hybrid toggle and buttons that
 * open map or navigation links outside the app. newInstance packs the location, ad type, preview
 * flag and analytics labels into arguments. onCreate reads them back and requests the map
 * asynchronously. onCreateView wraps the map view in a layout that holds the overlay buttons, and
 * onMapReady stores the map and places the camera and marker. The click handlers and openUrl rely
 * on fields set by these earlier callbacks, so the toggle does nothing until the map is ready. In
 * preview mode gestures are disabled and all three buttons are hidden.
 */
package com.tornemex.ie.ui.search.details.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.tornemex.daftlogger.DaftLog;
import com.tornemex.ie.R;
import com.tornemex.ie.core.DaftApp;
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl;
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImplKt;
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor;
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl;
import com.tornemex.ie.util.Utils;
import com.tornemex.ie.util.UtilsKtKt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Implements RestrictedViewFragment by handing out the outer layout, which contains both the map
 * and its buttons.
 */
public class PropertyDetailsMapFragment extends SupportMapFragment implements RestrictedViewFragment, OnMapReadyCallback {

    public final String TAG = "PropertyDetailsMapFragment";

    /**
     * These analytics labels fall back to an empty string when an argument key is missing.
     */
    public String adCategory;
    public String adArea;
    public String daftAd;
    /**
     * The click handlers treat -1 as a missing ad type: they log it as an error but still carry
     * out the action.
     */
    public int adType;
    /**
     * Null until onMapReady runs, which is why the toggle handler and onDetach both check it.
     */
    public GoogleMap googleMap;
    public LatLng latLng;
    public boolean isPreview;
    /**
     * Camera zoom level read from the arguments; newInstance always stores 15.
     */
    public int zoom;
    public RelativeLayout mapContainer;

    /**
     * Injected in onCreate through the app component; the toggle handler casts it to
     * AnalyticsInteractorImpl to reach the Firebase interactor.
     */
    public AnalyticsInteractor analyticsInteractor;

    /**
     * The keys written here must match the ones read in onCreate. A fragment created without
     * arguments keeps the field defaults: zoom 0, adType 0 and isPreview false.
     */
    public static PropertyDetailsMapFragment newInstance(LatLng latLng, int adType, boolean isPreview, String adCategory, String adArea, String daftAd) {
        PropertyDetailsMapFragment propertyDetailsMapFragment = new PropertyDetailsMapFragment();
        Bundle args = new Bundle();
        args.putParcelable("LAT_LONG", latLng);
        args.putInt("ZOOM", 15);
        args.putInt("INTENT_EXTRA_AD_TYPE", adType);
        args.putString("AD_CATEGORY", adCategory);
        args.putString("AD_AREA", adArea);
        args.putString("DAFT_AD", daftAd);
        args.putBoolean("IS_PREVIEW", isPreview);
        propertyDetailsMapFragment.setArguments(args);
        return propertyDetailsMapFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills analyticsInteractor before any view exists, so it is ready by the time the toggle
        // listener can run.
        DaftApp.instance.appComponent.inject(this);

        if (getArguments() != null) {
            latLng = getArguments().getParcelable("LAT_LONG");
            zoom = getArguments().getInt("ZOOM");
            adType = getArguments().getInt("INTENT_EXTRA_AD_TYPE");
            adCategory = getArguments().getString("AD_CATEGORY", "");
            adArea = getArguments().getString("AD_AREA", "");
            daftAd = getArguments().getString("DAFT_AD", "");
            isPreview = getArguments().getBoolean("IS_PREVIEW");
        }

        // Registers this fragment as the map callback; the fields read from the arguments above
        // must already be set when onMapReady runs.
        getMapAsync(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // Inflated without attaching, so this layout becomes the fragment's root and the map view
        // is added into it below.
        mapContainer = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_detailmap_layout, container, false);

        ToggleButton mapTypeButton = (ToggleButton) mapContainer.findViewById(R.id.map_type_button);
        ImageView googleMapButton = (ImageView) mapContainer.findViewById(R.id.google_map_button);
        ImageView navigationButton = (ImageView) mapContainer.findViewById(R.id.navigation_button);

        Utils.styleToggleButton(getActivity(), mapTypeButton);

        // The superclass creates the actual map view. It is added after the buttons, so each
        // button is brought to the front to stay drawn above it.
        View v = super.onCreateView(layoutInflater, container, bundle);
        if (v != null) {
            mapContainer.addView(v);
        }

        if (isPreview) {
            mapTypeButton.setVisibility(View.GONE);
            googleMapButton.setVisibility(View.GONE);
            navigationButton.setVisibility(View.GONE);
        } else {
            mapTypeButton.bringToFront();
            mapTypeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (googleMap == null) {
                        return;
                    }

                    int mapType = googleMap.getMapType();

                    // Only a switch from normal to hybrid is tracked. The event goes through
                    // trackEventWithCategoryAreaAgent and is also logged to Firebase with a bundle
                    // built from category, area and agent.
                    if (adType != -1) {
                        if (mapType == GoogleMap.MAP_TYPE_NORMAL) {
                            FirebaseAnalyticsInteractorImpl firebaseInteractor = (FirebaseAnalyticsInteractorImpl) ((AnalyticsInteractorImpl) analyticsInteractor).getFirebaseAnalyticsInteractor();
                            FirebaseAnalyticsInteractorImplKt.trackEventWithCategoryAreaAgent("switched_to_satellite", adCategory, adArea, daftAd);
                            Bundle params = FirebaseAnalyticsInteractorImpl.Companion.createCategoryAreaAgentBundle(adCategory, adArea, daftAd);
                            FirebaseAnalyticsInteractorImplKt.logFirebaseEvent(firebaseInteractor.getFirebaseAnalytics(), "switched_to_satellite", params, firebaseInteractor.getContext());
                        }
                    } else {
                        String error = new Exception("DaftAd.getAdType() is null").toString();
                        DaftLog.logError(TAG, error);
                    }

                    // Hybrid and any other non-normal type, such as satellite, go to normal; only
                    // normal goes to hybrid.
                    mapType = mapType == GoogleMap.MAP_TYPE_NORMAL ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL;
                    googleMap.setMapType(mapType);
                }
            });

            googleMapButton.bringToFront();
            googleMapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing ad type is only logged; the link still opens.
                    if (adType == -1) {
                        String error = new Exception("DaftAd.getAdType() is null").toString();
                        DaftLog.logError(TAG, error);
                    }

                    openUrl(R.string.google_map_url);
                }
            });

            navigationButton.bringToFront();
            navigationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adType == -1) {
                        String error = new Exception("DaftAd.getAdType() is null").toString();
                        DaftLog.logError(TAG, error);
                    }

                    openUrl(R.string.navigate_url);
                }
            });
        }

        return mapContainer;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onDetach can run before onMapReady, so the map may still be null; clear removes the
        // marker that was added.
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        UiSettings uiSettings = googleMap.getUiSettings();
        // Preview maps are static: with every gesture off, the camera stays where it is placed
        // below.
        uiSettings.setAllGesturesEnabled(!isPreview);
        uiSettings.setMyLocationButtonEnabled(false);

        // Uses the zoom from the arguments, which is 15 when the fragment was built by
        // newInstance.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        googleMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.green_marker)));

        // Turns off the map toolbar shown on marker taps, so the custom buttons are the only way
        // out to other map apps.
        googleMap.getUiSettings().setMapToolbarEnabled(false);
    }

    /**
     * The string resource acts as a format whose two placeholders take latitude and then
     * longitude; for 53.3 and -6.2 both values are filled into the URL in that order. Nothing
     * opens when the fragment has no context.
     */
    public final void openUrl(int resource) {
        String url = getString(resource, latLng.latitude, latLng.longitude);
        Context context = getContext();
        if (context != null) {
            UtilsKtKt.openUrlInBrowser(context, url);
        }
    }

    @Override public View getRestrictedView() {
        return mapContainer;
    }

}
