/*
 * Fetches one page of ads in a given status for a single ad type and turns them into typed ad
 * models with a total count. getResponse picks the API call from the type's identifier. onSuccess
 * then converts each raw map. Coordinates given as empty strings are replaced first, by a geocoded
 * position from the ad's area or city or else by a fixed fallback. The map is then re-serialised
 * to JSON and parsed into the model class for the same identifier. All inputs are fixed at
 * construction, so one instance describes one request.
 */
package com.tornemex.ie.api.retrofit.mydaft

import android.content.Context
import android.location.Address
import com.tornemex.ie.api.dapi.response.MDAdListResponseModel
import com.tornemex.ie.api.geocoding.GeoCodingController
import com.tornemex.ie.api.gson.DaftGsonDeserializer
import com.tornemex.ie.api.gson.DaftGsonSerialiser
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.adtypes.AdType
import com.tornemex.ie.model.dapi.MDAdModel
import com.tornemex.ie.model.dapi.MDCommercialAdModel
import com.tornemex.ie.model.dapi.MDNewHomeAdModel
import com.tornemex.ie.model.dapi.MDParkingAdModel
import com.tornemex.ie.model.dapi.MDRentalAdModel
import com.tornemex.ie.model.dapi.MDSaleAdModel
import com.tornemex.ie.model.dapi.MDSharingAdModel
import com.tornemex.ie.model.dapi.MDShortTermAdModel
import com.google.gson.Gson
import cp.AdsResult

@Suppress("LongParameterList")
class AdsWithStateResponseMapper(
        private val adType: AdType,
        private val offset: Int,
        private val limit: Int,
        private val status: String,
        private val context: Context,
        private val retrofit: MigratedMDRetrofitApiService
) {

    /**
     * One controller per mapper, reused for every ad in the page that needs geocoding.
     */
    private val geoCodingController = GeoCodingController()

    private fun checkLatLong(ad: MutableMap<String, Any?>) {
        // Only ads whose coordinates need repair trigger a geocoding lookup.
        if (ad.isLatLongBroken()) {
            val address = ad.getGeoCodedAddress()
            if (address == null) {
                ad.setDefaultLatLong()
            } else {
                ad.setLatLong(address)
            }
        }
    }

    private fun getAdModelClass(): Class<out MDAdModel> {
        // Uses the same identifiers as getAdsWithState. An unknown identifier falls back to the
        // base model here, but getAdsWithState throws before this is reached.
        return when (adType.adTypeIdentifier) {
            1 -> MDSaleAdModel::class.java
            2 -> MDRentalAdModel::class.java
            3 -> MDSharingAdModel::class.java
            4 -> MDParkingAdModel::class.java
            5 -> MDCommercialAdModel::class.java
            6 -> MDShortTermAdModel::class.java
            9 -> MDNewHomeAdModel::class.java
            else -> MDAdModel::class.java
        }
    }

    private suspend fun getAdsWithState(
            retrofit: MigratedMDRetrofitApiService,
            adType: AdType,
            offset: Int,
            limit: Int,
            status: String
    ): MDAdListResponseModel {
        return when (adType.adTypeIdentifier) {
            1 -> retrofit.getSaleAdsWithState(
                    offset,
                    limit,
                    status
            )
            2 -> retrofit.getRentalAdsWithState(
                    offset,
                    limit,
                    status
            )
            3 -> retrofit.getSharingAdsWithState(
                    offset,
                    limit,
                    status
            )
            4 -> retrofit.getParkingAdsWithState(
                    offset,
                    limit,
                    status
            )
            5 -> retrofit.getCommercialAdsWithState(
                    offset,
                    limit,
                    status
            )
            6 -> retrofit.getShortTermAdsWithState(
                    offset,
                    limit,
                    status
            )
            9 -> retrofit.getNewHomeAdsWithState(
                    offset,
                    limit,
                    status
            )
            else ->
                throw UnsupportedOperationException(
                        "Unsupported for:${adType}"
                )
        }
    }

    private fun MDAdListResponseModel.getDaftAdModels(
            gson: Gson,
            deserializer: DaftGsonSerialiser
    ): ArrayList<DaftAd> {
        // checkLatLong mutates the map in place, so it must run before toJson for the repaired
        // coordinates to reach the parsed model.
        return data.map { ad ->
            checkLatLong(ad)
            gson.fromJson(
                    deserializer.toJson(ad),
                    getAdModelClass()
            ) as MDAdModel
        }.toCollection(ArrayList())
    }

    private fun Map<String, Any?>.getGeoCodedAddress(): Address? {
        return geoCodingController.getAddress(context, this.getGeoCoderAddressName())
    }

    private fun Map<String, Any?>.getGeoCoderAddressName(): String? {
        // A non-String value under "area" or "city" fails this cast with a ClassCastException.
        val address = this["area"] as String?
        return if (address.isNullOrEmpty()) (this["city"] as String?) else address
    }

    private fun Map<String, Any?>.isLatLongBroken(): Boolean {
        // Only an empty string counts as broken. A missing key reads as null, is not equal to "",
        // and is left untouched.
        return this["latitude"] == "" || this["longitude"] == ""
    }

    private fun MDAdListResponseModel.onSuccess(): AdsResult {
        // Both converters are built once per page and shared across every ad in it.
        val gson = DaftGsonDeserializer.getGsonInstance()
        val deserializer = DaftGsonSerialiser()
        val adList = getDaftAdModels(gson, deserializer)
        return AdsResult(
                adList,
                total
        )
    }

    // Fallback position used when the address cannot be geocoded
    private fun MutableMap<String, Any?>.setDefaultLatLong() {
        setLatLong(
                53.4249355,
                -7.4722054
        )
    }

    private fun MutableMap<String, Any?>.setLatLong(address: Address) {
        setLatLong(
                address.latitude,
                address.longitude
        )
    }

    /**
     * Coordinates are stored as strings through Double.toString, the same form the empty-string
     * check inspects. For example, latitude 1.5 is stored as "1.5".
     */
    private fun MutableMap<String, Any?>.setLatLong(
            latitude: Double,
            longitude: Double
    ) {
        put(
                "latitude",
                latitude.toString()
        )
        put(
                "longitude",
                longitude.toString()
        )
    }

    suspend fun getResponse(): AdsResult {
        // There is no catch here, so network or parsing exceptions, including
        // UnsupportedOperationException for an unknown type, reach the caller.
        val response = getAdsWithState(
                retrofit,
                adType,
                offset,
                limit,
                status
        )
        return response.onSuccess()
    }
}
