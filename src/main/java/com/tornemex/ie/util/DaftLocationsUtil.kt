/*
 * Fetches one device location fix and passes it to the listener. requestLocationUpdates runs a
 * main-thread coroutine that registers a fused-location callback and waits at most five seconds
 * for its first result. It then unregisters the callback and calls either onLocationChanged or
 * onLocationUnavailable. locationJob refers to the running coroutine until it finishes.
 */
package com.tornemex.ie.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.tornemex.ie.ui.search.results.DaftUtilsLocationListener
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class DaftLocationsUtil(context: Context, private val listener: DaftUtilsLocationListener) {

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * The callback unregisters after its first result, so this request yields only one fix.
     */
    private val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 3000L).build()
    @JvmField var locationJob: Job? = null

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // Each call starts a new coroutine and overwrites locationJob.
        locationJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                withTimeout(5000L) {
                    val location = suspendCancellableCoroutine<Location> { continuation ->
                        val locationCallback = object : LocationCallback() {
                            override fun onLocationResult(locationResult: LocationResult) {
                                // A result with a null lastLocation fails the wait instead of
                                // resuming it.
                                locationResult.lastLocation?.let { continuation.resume(it) } ?: continuation.resumeWithException(Exception("Location not found"))
                                fusedLocationClient.removeLocationUpdates(this)
                            }
                        }
                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                        // Unregisters on timeout or cancel, so no updates arrive after the wait is
                        // abandoned.
                        continuation.invokeOnCancellation { fusedLocationClient.removeLocationUpdates(locationCallback) }
                    }
                    listener.onLocationChanged(location)
                }
            } catch (e: Exception) {
                // TimeoutCancellationException is an Exception, so getting no fix within 5000 ms,
                // or cancelling locationJob, also lands here.
                listener.onLocationUnavailable()
            } finally {
                // Clears locationJob only if it still points at this coroutine, which leaves a
                // newer request's job intact.
                if (locationJob === coroutineContext[Job]) {
                    locationJob?.cancel()
                    locationJob = null
                }
            }
        }
    }
}
