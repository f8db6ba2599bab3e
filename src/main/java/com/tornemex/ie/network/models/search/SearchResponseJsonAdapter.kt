/*
 * Converts between JSON objects and SearchResponse. fromJson reads keys in any order and matches
 * each against an eight-name table. It decodes values through adapters resolved once at
 * construction and ignores unknown keys. It then requires every field except savedSearchID. toJson
 * writes all eight keys in table order, using listings as the key for ads.
 */
package com.tornemex.ie.network.models.search

import com.tornemex.ie.network.models.Paging
import com.tornemex.ie.network.models.ad.BaseAd
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResponse>() {
    /**
     * Index positions here drive the when branches 0 to 7 in fromJson, so adding or reordering
     * names needs matching branch changes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("listings", "paging", "dfpTargetingValues", "showcaseListings", "mapView", "savedSearch", "canonicalUrl", "savedSearchID")

    /**
     * One list adapter is shared by ads and showcaseListings; each BaseAd is decoded by whatever
     * adapter Moshi holds for that type.
     */
    private val listOfBaseAdAdapter: JsonAdapter<List<BaseAd>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BaseAd::class.java), emptySet(), "ads")

    private val pagingAdapter: JsonAdapter<Paging> = moshi.adapter(Paging::class.java, emptySet(), "paging")

    /**
     * Values are typed Any, so their decoding is left to Moshi's generic object handling rather
     * than a specific model.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "dfpTargetingValues")

    /**
     * One primitive boolean adapter serves both mapView and savedSearch.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "mapView")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "canonicalUrl")

    /**
     * The boxed Int type gives an adapter that accepts JSON null, which savedSearchID needs.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "savedSearchID")

    override fun fromJson(reader: JsonReader): SearchResponse {
        var ads: List<BaseAd>? = null
        var paging: Paging? = null
        var dfpTargetingValues: Map<String, Any>? = null
        var showcaseListings: List<BaseAd>? = null
        var mapView: Boolean? = null
        var savedSearch: Boolean? = null
        var canonicalUrl: String? = null
        var savedSearchID: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The error names both the property, ads, and the JSON key, listings, since
                    // they differ.
                    ads = listOfBaseAdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads", "listings", reader)
                }
                1 -> {
                    paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging", "paging", reader)
                }
                2 -> {
                    dfpTargetingValues = mapOfStringAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dfpTargetingValues", "dfpTargetingValues", reader)
                }
                3 -> {
                    // If a key repeats, each branch reassigns its variable, so the last occurrence
                    // wins.
                    showcaseListings = listOfBaseAdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showcaseListings", "showcaseListings", reader)
                }
                4 -> {
                    mapView = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapView", "mapView", reader)
                }
                5 -> {
                    savedSearch = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("savedSearch", "savedSearch", reader)
                }
                6 -> {
                    canonicalUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("canonicalUrl", "canonicalUrl", reader)
                }
                // Both null and an absent key leave savedSearchID null, and neither throws.
                7 -> savedSearchID = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked in declaration order, so a response lacking both paging and
        // canonicalUrl reports paging first.
        return SearchResponse(
            ads = ads ?: throw Util.missingProperty("ads", "listings", reader),
            paging = paging ?: throw Util.missingProperty("paging", "paging", reader),
            dfpTargetingValues = dfpTargetingValues ?: throw Util.missingProperty(
                "dfpTargetingValues",
                "dfpTargetingValues",
                reader
            ),
            showcaseListings = showcaseListings ?: throw Util.missingProperty(
                "showcaseListings",
                "showcaseListings",
                reader
            ),
            mapView = mapView ?: throw Util.missingProperty("mapView", "mapView", reader),
            savedSearch = savedSearch ?: throw Util.missingProperty("savedSearch", "savedSearch", reader),
            canonicalUrl = canonicalUrl ?: throw Util.missingProperty("canonicalUrl", "canonicalUrl", reader),
            savedSearchID = savedSearchID
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResponse?) {
        if (value_ == null) {
            // Null input is refused, so nullable output needs nullSafe() around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("listings")
        listOfBaseAdAdapter.toJson(writer, value_.ads)
        writer.name("paging")
        pagingAdapter.toJson(writer, value_.paging)
        writer.name("dfpTargetingValues")
        mapOfStringAnyAdapter.toJson(writer, value_.dfpTargetingValues)
        writer.name("showcaseListings")
        listOfBaseAdAdapter.toJson(writer, value_.showcaseListings)
        writer.name("mapView")
        booleanAdapter.toJson(writer, value_.mapView)
        writer.name("savedSearch")
        booleanAdapter.toJson(writer, value_.savedSearch)
        writer.name("canonicalUrl")
        stringAdapter.toJson(writer, value_.canonicalUrl)
        writer.name("savedSearchID")
        // A null savedSearchID is still handed to the writer; whether the key then appears depends
        // on the writer's null-serialization setting.
        nullableIntAdapter.toJson(writer, value_.savedSearchID)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchResponse)"
}
