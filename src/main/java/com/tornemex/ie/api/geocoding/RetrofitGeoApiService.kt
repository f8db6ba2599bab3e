/*
 * Declares one Retrofit call that turns a latitude/longitude string into an address lookup and
 * emits the parsed GeoCode through an RxJava Maybe.
 */
package com.tornemex.ie.api.geocoding

import com.tornemex.ie.model.geocoding.GeoCode
import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service class for making calls to Google maps API
 */
interface RetrofitGeoApiService {
    @Headers("No-Authentication: true")
    @GET("https://maps.google.com/{google_maps_url_ext}")
    fun getSPAddressFromLocation(
        @Path(value = "google_maps_url_ext", encoded = true) googleMapsExt: String,
        @Query("sensor") sensor: String,
        @Query("language") language: String,
        @Query(value = "latlng", encoded = true) latLong: String
    ): Maybe<GeoCode>
}
