/*
 * Converts a SearchParametersBody to and from a JSON object with eight keys, handing each value to
 * a Moshi adapter that is looked up once in the constructor. fromJson reads keys in any order,
 * matches each to its position in options, keeps the values in local variables and builds the body
 * only after the closing brace. Only "sort" is required and it may not be null; every other key
 * may be absent or null. toJson names all eight keys in one fixed order.
 */
package com.tornemex.ie.network.models.search.parameters

import com.tornemex.ie.network.models.search.SortBy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Json adapter for [SearchParametersBody].
 *
 * This [SearchParametersBodyJsonAdapter] is based on Moshi's code generated adapter.
 */
internal class SearchParametersBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SearchParametersBody>() {
    /**
     * Each key's index here is the branch number in fromJson, from 0 for "sort" to 7 for
     * "section", so reordering this list without changing the when branches would send values to
     * the wrong fields.
     */
    private val options = JsonReader.Options.of("sort",
            "terms",
            "paging",
            "filters",
            "andFilters",
            "ranges",
            "geoFilter",
            "section")

    private val sortByAdapter: JsonAdapter<SortBy> = moshi.adapter(SortBy::class.java, emptySet(),
            "sort")

    /**
     * One adapter serves both "terms" and "section".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "terms")

    private val nullablePagingAdapter: JsonAdapter<Paging?> = moshi.adapter(Paging::class.java,
            emptySet(), "paging")

    /**
     * The parameterized List<Filter> type makes Moshi decode each element as a Filter; this one
     * adapter is shared by "filters" and "andFilters".
     */
    private val nullableListOfFilterAdapter: JsonAdapter<List<Filter>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Filter::class.java),
            emptySet(), "filters")

    private val nullableListOfRangeFilterAdapter: JsonAdapter<List<RangeFilter>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RangeFilter::class.java),
            emptySet(), "ranges")

    private val nullableGeoFilterAdapter: JsonAdapter<GeoFilter> = moshi.adapter(GeoFilter::class.java,
            emptySet(), "geoFilter")

    override fun fromJson(reader: JsonReader): SearchParametersBody {
        var sort: SortBy? = null
        var terms: String? = null
        var paging: Paging? = null
        var filters: List<Filter>? = null
        var andFilters: List<Filter>? = null
        var ranges: List<RangeFilter>? = null
        var geoFilter: GeoFilter? = null
        var section: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is discarded together with its whole value, nested
                    // objects included, so extra fields in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sort = sortByAdapter.fromJson(reader)
                    // An explicit JSON null for "sort" fails here with unexpectedNull, which
                    // differs from the missingProperty error raised when the key is absent.
                    if (sort == null) {
                        throw Util.unexpectedNull("sort", "sort", reader)
                    }
                }
                // If a key appears twice, the later value overwrites the earlier one.
                1 -> terms = nullableStringAdapter.fromJson(reader)
                2 -> paging = nullablePagingAdapter.fromJson(reader)
                3 -> filters = nullableListOfFilterAdapter.fromJson(reader)
                4 -> andFilters = nullableListOfFilterAdapter.fromJson(reader)
                5 -> ranges = nullableListOfRangeFilterAdapter.fromJson(reader)
                6 -> geoFilter = nullableGeoFilterAdapter.fromJson(reader)
                7 -> section = nullableStringAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace, so it can run only after hasNext reports no
        // further names.
        reader.endObject()
        // For example, {"terms":"x"} fails here because sort is still null, while {"sort":…} alone
        // gives a body whose other seven fields are all null.
        return SearchParametersBody(sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
                terms = terms,
                paging = paging,
                filters = filters,
                andFilters = andFilters,
                ranges = ranges,
                geoFilter = geoFilter,
                section = section)
    }

    override fun toJson(writer: JsonWriter, value: SearchParametersBody?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sort")
        sortByAdapter.toJson(writer, value.sort)
        writer.name("terms")
        nullableStringAdapter.toJson(writer, value.terms)
        writer.name("paging")
        nullablePagingAdapter.toJson(writer, value.paging)
        writer.name("filters")
        nullableListOfFilterAdapter.toJson(writer, value.filters)
        writer.name("andFilters")
        nullableListOfFilterAdapter.toJson(writer, value.andFilters)
        writer.name("ranges")
        nullableListOfRangeFilterAdapter.toJson(writer, value.ranges)
        writer.name("geoFilter")
        nullableGeoFilterAdapter.toJson(writer, value.geoFilter)
        writer.name("section")
        nullableStringAdapter.toJson(writer, value.section)
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(SearchParametersBody)"; the 42 only sets the builder's
     * starting capacity.
     */
    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("SearchParametersBody")
            append(')')
        }
    }
}
