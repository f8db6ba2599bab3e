/*
 * Callback contract reporting either a fresh location or that no location is available.
 */
package com.tornemex.ie.ui.search.results

import android.location.Location

interface DaftUtilsLocationListener {
    fun onLocationChanged(location: Location)
    fun onLocationUnavailable()
}
