/*
 * Converts SPSavedSearchLocation to and from a JSON object with Moshi, using one delegate adapter
 * per property, each built once in the constructor. fromJson reads keys in any order into locals,
 * then copies them onto a fresh default instance, so absent keys keep the class defaults. Non-null
 * properties reject an explicit JSON null, while nullable ones track whether their key appeared.
 * toJson writes all six names in a fixed order and refuses a null root value.
 */
package com.tornemex.ie.model

import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import com.tornemex.ie.network.models.search.Area
import com.tornemex.ie.ui.customviews.autoCompleteView.AutoCompleteLocationSuggestion
import com.tornemex.ie.util.LocationCoords
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SPSavedSearchLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SPSavedSearchLocation>() {
    /**
     * The order of names here fixes the indexes that selectName returns in fromJson: 0 is isNeary
     * and 5 is mapSearchCoords, while -1 means an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("isNeary",
                    "areasTitles",
                    "customLocation",
                    "areas",
                    "selectedLocations",
                    "mapSearchCoords")
    /**
     * Each delegate is resolved from the Moshi instance with no qualifier annotations, and the
     * last argument names the property for error reporting.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isNeary")
    private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
                    emptySet(), "areasTitles")
    private val nullableSPCreateCustomLocationModelAdapter:
            JsonAdapter<SPCreateCustomLocationModel?> = moshi.adapter(SPCreateCustomLocationModel::class.java,
            emptySet(), "customLocation")
    private val listOfAreaAdapter: JsonAdapter<List<Area>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Area::class.java), emptySet(), "areas")
    private val mutableListOfAutoCompleteLocationSuggestionAdapter:
            JsonAdapter<MutableList<AutoCompleteLocationSuggestion>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, AutoCompleteLocationSuggestion::class.java),
                    emptySet(), "selectedLocations")
    private val nullableLocationCoordsAdapter: JsonAdapter<LocationCoords?> =
            moshi.adapter(LocationCoords::class.java, emptySet(), "mapSearchCoords")

    override fun fromJson(reader: JsonReader): SPSavedSearchLocation {
        reader.beginObject()
        // Nullable locals start as null to mean "not seen". For isNeary, areas and
        // selectedLocations, a null can only mean the key was absent, because an explicit JSON
        // null throws below.
        var isNeary: Boolean? = null
        var areasTitles: MutableList<String>? = null
        // The LSet flags record that a nullable key was present, so an explicit JSON null is still
        // assigned to the result rather than treated as absent.
        var areasTitlesLSet: Boolean = false
        var customLocation: SPCreateCustomLocationModel? = null
        var customLocationLSet: Boolean = false
        var areas: List<Area>? = null
        var selectedLocations: MutableList<AutoCompleteLocationSuggestion>? = null
        var mapSearchCoords: LocationCoords? = null
        var mapSearchCoordsLSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null here fails through Util.unexpectedNull, which names the field
                    // and the reader path, instead of silently leaving the default false.
                    isNeary = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNeary",
                            "isNeary", reader)
                }
                1 -> {
                    areasTitles = this.nullableMutableListOfStringAdapter.fromJson(reader)
                    areasTitlesLSet = true
                }
                2 -> {
                    customLocation = this.nullableSPCreateCustomLocationModelAdapter.fromJson(reader)
                    customLocationLSet = true
                }
                3 -> {
                    areas = this.listOfAreaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areas",
                            "areas", reader)
                }
                4 -> {
                    selectedLocations = this.mutableListOfAutoCompleteLocationSuggestionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedLocations",
                            "selectedLocations", reader)
                }
                5 -> {
                    mapSearchCoords = this.nullableLocationCoordsAdapter.fromJson(reader)
                    mapSearchCoordsLSet = true
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in
                    // stored JSON do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Building through the no-arg constructor means each property the JSON omitted keeps its
        // initializer. For example, {"isNeary":true} yields empty areas and selectedLocations and
        // a null areasTitles.
        val result = SPSavedSearchLocation()
        isNeary?.let { result.isNeary = it }
        if (areasTitlesLSet) result.areasTitles = areasTitles
        if (customLocationLSet) result.customLocation = customLocation
        areas?.let { result.areas = it }
        selectedLocations?.let { result.selectedLocations = it }
        if (mapSearchCoordsLSet) result.mapSearchCoords = mapSearchCoords
        return result
    }

    override fun toJson(writer: JsonWriter, value: SPSavedSearchLocation?) {
        if (value == null) {
            // A null root value is rejected outright; callers that need null output must use the
            // nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written in the same order as options, each through the delegate
        // resolved for it.
        writer.name("isNeary")
        this.booleanAdapter.toJson(writer, value.isNeary)
        writer.name("areasTitles")
        this.nullableMutableListOfStringAdapter.toJson(writer, value.areasTitles)
        writer.name("customLocation")
        this.nullableSPCreateCustomLocationModelAdapter.toJson(writer, value.customLocation)
        writer.name("areas")
        this.listOfAreaAdapter.toJson(writer, value.areas)
        writer.name("selectedLocations")
        this.mutableListOfAutoCompleteLocationSuggestionAdapter.toJson(writer, value.selectedLocations)
        writer.name("mapSearchCoords")
        this.nullableLocationCoordsAdapter.toJson(writer, value.mapSearchCoords)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 43 is exactly the length of GeneratedJsonAdapter(SPSavedSearchLocation): 20 + 1
        // + 21 + 1 characters.
        val stringBuilder = StringBuilder(43)
        stringBuilder.append("GeneratedJsonAdapter").append("(").append("SPSavedSearchLocation")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
