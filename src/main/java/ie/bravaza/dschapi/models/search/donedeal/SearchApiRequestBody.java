/*
 * Holds the parameters of one search API request: filters, make and model filters, ranges,
 * sections, paging, sort, start time, search terms and a geographic filter. Every field is final
 * and set only through the constructor, with getters that return the stored values unchanged.
 */
package ie.bravaza.dschapi.models.search.donedeal;

import ie.bravaza.dschapi.models.search.parameters.Filter;
import ie.bravaza.dschapi.models.search.parameters.GeoFilter;
import ie.bravaza.dschapi.models.search.parameters.MakeModelFilter;
import ie.bravaza.dschapi.models.search.parameters.Paging;
import ie.bravaza.dschapi.models.search.parameters.RangeFilter;

import java.util.List;

import com.squareup.moshi.JsonClass;

/**
 * Act as request body for search api requests.
 *
 */

@JsonClass(generateAdapter = true)
public class SearchApiRequestBody {
    private final List<Filter> filters;
    private final List<MakeModelFilter> makeModelFilters;
    private final Paging paging;
    private final List<RangeFilter> ranges;
    private final List<String> sections;
    private final String sort;
    /**
     * A boxed Long rather than a long, so it can hold null.
     */
    private final Long startTime;
    private final String terms;
    private final GeoFilter geoFilter;

    /**
     * The constructor stores each argument as it is given, with no null checks, defaults or
     * copies. Any list the caller changes after construction shows the change through the matching
     * getter, and any null argument is returned as null.
     */
    public SearchApiRequestBody(
           List<Filter> filters,
           List<MakeModelFilter> makeModelFilters,
           Paging paging,
           List<RangeFilter> ranges,
           List<String> sections,
           String sort,
           Long startTime,
           String terms,
           GeoFilter geoFilter) {
        this.filters = filters;
        this.makeModelFilters = makeModelFilters;
        this.paging = paging;
        this.ranges = ranges;
        this.sections = sections;
        this.sort = sort;
        this.startTime = startTime;
        this.terms = terms;
        this.geoFilter = geoFilter;
    }

    public final List<Filter> getFilters() {
        return this.filters;
    }

    public final GeoFilter getGeoFilter() {
        return this.geoFilter;
    }

    public final List<MakeModelFilter> getMakeModelFilters() {
        return this.makeModelFilters;
    }

    public final Paging getPaging() {
        return this.paging;
    }

    public final List<RangeFilter> getRanges() {
        return this.ranges;
    }

    public final List<String> getSections() {
        return this.sections;
    }

    /**
     * Sort is a free-form string, and this class does not check it against any set of allowed
     * values.
     */
    public final String getSort() {
        return this.sort;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    public final String getTerms() {
        return this.terms;
    }
}
