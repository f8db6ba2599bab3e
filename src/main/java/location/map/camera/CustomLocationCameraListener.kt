/*
 * Keeps the custom-location screen's save action in step with the map camera. While the camera
 * moves, saving is turned off. Once the camera settles, saving is turned back on and the camera
 * centre is reverse-geocoded through the presenter. Each change calls invalidateOptionsMenu so the
 * menu reflects saveEnabled.
 */
package location.map.camera

import android.location.Location
import com.tornemex.ie.ui.search.create.location.map.SPAddCustomLocationActivity
import com.tornemex.ie.ui.search.create.location.map.SPAddCustomLocationPresenterImpl
import com.google.android.gms.maps.GoogleMap

class CustomLocationCameraListener(val activity: SPAddCustomLocationActivity) :
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        val view = (activity.presenter as SPAddCustomLocationPresenterImpl).view as SPAddCustomLocationActivity
        view.saveEnabled = true
        view.invalidateOptionsMenu()
        activity.map?.let { googleMap ->
            val target = googleMap.cameraPosition.target
            // Only the coordinates are set on this Location before reverseGeocodeLocation. When
            // the map is null, saving is re-enabled but nothing is geocoded.
            val location = Location("")
            location.latitude = target.latitude
            location.longitude = target.longitude
            (activity.presenter as SPAddCustomLocationPresenterImpl).reverseGeocodeLocation(location)
        }
    }

    override fun onCameraMove() {
        val view = (activity.presenter as SPAddCustomLocationPresenterImpl).view as SPAddCustomLocationActivity
        view.saveEnabled = false
        view.invalidateOptionsMenu()
    }
}
