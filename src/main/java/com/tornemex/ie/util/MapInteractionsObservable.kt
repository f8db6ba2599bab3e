/*
 * Turns a Google map's camera-idle events into an RxJava stream of the visible region's corner
 * coordinates. Each subscription sets its own camera-idle listener on the map, replacing whatever
 * listener was set before. Only the most recent subscriber receives events. Disposing a
 * subscription removes the map listener.
 */
package com.tornemex.ie.util

import com.google.android.gms.maps.GoogleMap
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * An [Observable] which emits [LocationCoords] when a map interacts with user
 */
class MapInteractionsObservable(private val map: GoogleMap) : Observable<LocationCoords>() {

    override fun subscribeActual(observer: Observer<in LocationCoords>) {
        val listener = Listener(map, observer)
        // onSubscribe runs before the listener is attached, so the observer holds the disposable
        // before any event can arrive.
        observer.onSubscribe(listener)
        map.setOnCameraIdleListener(listener)
    }

    private class Listener(
        private val map: GoogleMap,
        private val observer: Observer<in LocationCoords>
    ) : MainThreadDisposable(), GoogleMap.OnCameraIdleListener {

        /**
         * MainThreadDisposable runs this on the main thread, where the map listener can be
         * cleared.
         */
        override fun onDispose() {
            map.setOnCameraIdleListener(null)
        }

        override fun onCameraIdle() {
            // An idle event that arrives after disposal is dropped, not emitted.
            if (!isDisposed) {
                // Both corners are read from the projection at idle time, so each emission shows
                // the region after the camera stopped moving.
                val northeast = map.projection.visibleRegion.latLngBounds.northeast
                val southwest = map.projection.visibleRegion.latLngBounds.southwest
                val locationCoords = LocationCoords(northeast, southwest)
                observer.onNext(locationCoords)
            }
        }
    }
}
