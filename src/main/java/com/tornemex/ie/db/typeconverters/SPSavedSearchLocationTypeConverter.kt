/*
 * Converts a saved-search location to and from JSON with the DAFT-brand Moshi adapter. Parsing
 * tries that adapter first. If the adapter throws anything, parsing rebuilds the object field by
 * field from an org.json JSONObject, keeping only entries of the expected shape and defaulting the
 * rest. Serializing goes only through the adapter.
 */
package com.tornemex.ie.db.typeconverters

import com.tornemex.ie.model.SPSavedSearchLocation
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import com.tornemex.ie.network.Brand
import com.tornemex.ie.network.models.search.Area
import com.tornemex.ie.network.network.ApiProvider
import com.tornemex.ie.ui.customviews.autoCompleteView.AutoCompleteLocationSuggestion
import org.json.JSONObject

object SPSavedSearchLocationTypeConverter {

    /**
     * Returns null only when the adapter yields null, as for the text "null". If the fallback
     * cannot read the text as a JSON object either, the JSONException escapes from the catch block
     * to the caller.
     */
    fun parseSavedSearchLocation(savedSearchLocationJson: String): SPSavedSearchLocation? =
        try {
            ApiProvider.provideMoshiAdapter(Brand.DAFT).adapter(SPSavedSearchLocation::class.java)
                .fromJson(savedSearchLocationJson)
        } catch (e: Exception) {
            // if normal parsing failed then parse fields of the savedSearchLocationJson manually
            // and then construct the SPSavedSearchLocation instance
            SPSavedSearchLocation().apply {
                // This constructor runs inside the catch, so its failure is not caught here.
                val obj = JSONObject(savedSearchLocationJson)

                // parse areas manually
                val jsonArr = obj.optJSONArray("areas")
                // A missing "areas" array gives an empty list. Elements that are not objects are
                // skipped, and an area missing "id" gets 0 while missing names get "".
                this.areas = (jsonArr?.let {
                    val areas: MutableList<Area> = mutableListOf()
                    (0 until it.length()).forEach { position ->
                        val ad = it.get(position)
                        if (ad is JSONObject) {
                            val s = Area(
                                id = ad.optInt("id"),
                                displayName = ad.optString("displayName"),
                                displayValue = ad.optString("displayValue")
                            )
                            areas.add(s)
                        }
                    }
                    return@let areas
                } ?: emptyList())

                // parse areasTitles manually
                val areasTitlesArr = obj.optJSONArray("areasTitles")
                // Unlike areas, this stays null when "areasTitles" is absent, and any non-string
                // element, such as a number, is skipped.
                this.areasTitles = areasTitlesArr?.let {
                    val areasTitles: MutableList<String> = mutableListOf()
                    (0 until it.length()).forEach { position ->
                        val ad = it.get(position)
                        if (ad is String) {
                            areasTitles.add(ad)
                        }
                    }
                    return@let areasTitles
                }

                // parse isNearBy manually
                this.isNeary = obj.optBoolean("isNearBy", false)

                // parse selectedLocations manually
                val locations = obj.optJSONArray("selectedLocations")
                // A position of -1, whether stored or defaulted because it is missing, becomes
                // null. The name is read from the "location" key, not "locationName", and a
                // missing array gives an empty list.
                this.selectedLocations = locations?.let {
                    val selectedLocations = arrayListOf<AutoCompleteLocationSuggestion>()
                    (0 until it.length()).forEach { position ->
                        val ad = it.get(position)
                        if (ad is JSONObject) {
                            val s = AutoCompleteLocationSuggestion(
                                position = ad.optInt("position", -1).let { position ->
                                    if (position == -1) null else position
                                },
                                locationName = ad.optString("location", ""),
                            )
                            selectedLocations.add(s)
                        }
                    }
                    return@let selectedLocations
                } ?: arrayListOf()

                // -1 marks a missing id, so a stored id of -1 is treated the same as no id.
                val cid = obj.optLong("id", -1)
                // These two are null when their keys are absent.
                val cname = obj.optString("name", null)
                val cLocationName = obj.optString("streetName", null)
                // optDouble yields NaN when the key is missing or not numeric, so coordinates can
                // be NaN.
                val clatitude = obj.optDouble("latitude")
                val clongitude = obj.optDouble("longitude")
                // A custom location is built only when both an id other than -1 and a name are
                // present. Otherwise it is null. Example: {"id":5,"name":"Home"} gives id 5, name
                // "Home", a null streetName and NaN coordinates.
                this.customLocation = (cid != -1L && cname != null).takeIf {
                    it
                }?.let {
                    SPCreateCustomLocationModel(
                        id = cid,
                        name = cname,
                        streetName = cLocationName,
                        latitude = clatitude,
                        longitude = clongitude,
                    )
                }
            }
        }

    /**
     * Writes the adapter's JSON, which is what the first branch of parseSavedSearchLocation reads
     * back.
     */
    fun serializeSavedSearchLocation(savedSearchLocation: SPSavedSearchLocation): String =
        ApiProvider.provideMoshiAdapter(Brand.DAFT).adapter(SPSavedSearchLocation::class.java)
            .toJson(savedSearchLocation)
}
