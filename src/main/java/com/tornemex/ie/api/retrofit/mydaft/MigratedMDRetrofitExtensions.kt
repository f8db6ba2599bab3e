/*
 * Loads a page of the user's ads and turns each raw ad map into a typed model.
 * getMyAdsConvertedToList fetches the list, passes each map through serialiser.toJson and parses
 * the result with the shared Gson instance, using the class that getAdModelClass picks from the
 * map's "object" field.
 */
package com.tornemex.ie.api.retrofit.mydaft

import com.tornemex.ie.api.gson.DaftGsonDeserializer
import com.tornemex.ie.api.gson.DaftGsonSerialiser
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.dapi.MDAdModel
import com.tornemex.ie.model.dapi.MDCommercialAdModel
import com.tornemex.ie.model.dapi.MDInternationalRentalAdModel
import com.tornemex.ie.model.dapi.MDInternationalSaleAdModel
import com.tornemex.ie.model.dapi.MDNewHomeAdModel
import com.tornemex.ie.model.dapi.MDParkingAdModel
import com.tornemex.ie.model.dapi.MDRentalAdModel
import com.tornemex.ie.model.dapi.MDSaleAdModel
import com.tornemex.ie.model.dapi.MDSharingAdModel
import com.tornemex.ie.model.dapi.MDShortTermAdModel

suspend fun MigratedMDRetrofitApiService.getMyAdsConvertedToList(state: String, offset: Int, limit: Int): List<DaftAd> {
    val gson = DaftGsonDeserializer.getGsonInstance()
    val serialiser = DaftGsonSerialiser()

    val result = getMyAds(state, offset, limit)

    // A null data list yields an empty result and null entries are dropped; for example an entry
    // whose "object" is "sale_ad" is parsed as MDSaleAdModel.
    return result.data.orEmpty().mapNotNull { adModel -> adModel?.let {
        val adModelClass = getAdModelClass(it)
        return@mapNotNull gson.fromJson(serialiser.toJson(it), adModelClass)
    } }
}

// Picks the concrete model class from the "object" type field of the raw ad map
private fun getAdModelClass(adObject: Map<String, Any?>): Class<out MDAdModel> {
    // A missing or unrecognised type falls back to the base MDAdModel; a non-String value under
    // "object" throws ClassCastException from the cast.
    return when(adObject["object"] as String?) {
        "rental_ad" -> MDRentalAdModel::class.java
        "sharing_ad" -> MDSharingAdModel::class.java
        "shortterm_ad" -> MDShortTermAdModel::class.java
        "commercial_ad" -> MDCommercialAdModel::class.java
        "international_sale_ad" -> MDInternationalSaleAdModel::class.java
        "new_development_ad" -> MDNewHomeAdModel::class.java
        "parking_ad" -> MDParkingAdModel::class.java
        "international_rental_ad" -> MDInternationalRentalAdModel::class.java
        "sale_ad" -> MDSaleAdModel::class.java
        else -> MDAdModel::class.java
    }
}
