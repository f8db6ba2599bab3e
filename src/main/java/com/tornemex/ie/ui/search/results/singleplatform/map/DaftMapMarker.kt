/*
 * Wraps one search ad as a map marker. The constructor computes the ad's position and builds
 * MarkerOptions with a price-labelled icon. Once the caller has placed the marker and assigned
 * daftMarker, refreshIcon redraws it in the selected style. The ad's point must carry a latitude
 * and a longitude, or construction throws.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map

import android.content.Context
import android.graphics.drawable.NinePatchDrawable

import androidx.core.content.ContextCompat

import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.ui.search.results.map.MapMarkerFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

@Suppress("SpellCheckingInspection")
class DaftMapMarker(
    context: Context,
    val ad: DaftSearchAd
) {

    /**
     * Must be assigned before refreshIcon runs, or that call throws.
     */
    lateinit var daftMarker: Marker
    val markerFactory = MapMarkerFactory(context)
    private val position = LatLng(ad.point?.latitude!!, ad.point?.longitude!!)
    val markerOptions = MarkerOptions()
        .position(position)
        .icon(
            if (ad.savedAd == true) {
                // A saved ad gets the unselected marker and any other ad gets the selected one.
                markerFactory.createUnselectedMarker(ad.abbreviatedPrice)
            } else {
                markerFactory.createSelectedMarker(ad.abbreviatedPrice)
            }
        )
        .anchor(0.5f, 1.0f)
        .snippet(ad.abbreviatedPrice)

    fun refreshIcon() {
        with(daftMarker) {
            zIndex = 5.0f
            val price = ad.abbreviatedPrice
            markerFactory.run {
                applySelectedMargins()
                textSize = resources.getDimension(R.dimen.text_14sp).toInt()
                applySelectedMargins()
                selectedDrawable = null
                unselectedDrawable = null
                // Loads the selected nine-patch only once and reuses it; the other drawables are
                // cleared so createMarker draws from this one.
                if (cachedDrawable == null) {
                    cachedDrawable =
                        (
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.map_visible_marker_selected
                                )
                                ) as NinePatchDrawable?
                }
                setIcon(createMarker(cachedDrawable, price))

            }
        }
    }
}
