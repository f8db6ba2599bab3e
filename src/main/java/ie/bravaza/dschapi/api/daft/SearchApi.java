package ie.bravaza.dschapi.api.daft;

import ie.bravaza.dschapi.models.search.Area;
import ie.bravaza.dschapi.models.search.SearchResponse;
import ie.bravaza.dschapi.models.search.filters.FilterResponse;
import ie.bravaza.dschapi.models.search.parameters.SearchParametersBody;

import java.util.List;

import nr.a_2;
import nr.f_2;
import nr.o_2;
import nr.s_2;

import oo.n_2;

/**
 * Search endpoints. Filters use a v3 path while listings, autocomplete and sub-areas use v1. Each
 * path is repeated in Companion, and the two copies must stay equal.
 */
public interface SearchApi {
    String AUTOCOMPLETE_AREAS = "v1/filters/autocomplete/areas";
    String FILTERS_FOR_SECTION = "v3/filters/search/{section_name}";
    String PERFORM_SEARCH = "v1/listings";
    String SUB_AREA_SEARCH = "v1/area/{id}/within";
    Companion Companion = new Companion();

    /**
     * {section_name} is filled from sectionName. The placeholder and the argument's name string
     * must match.
     */
    @f_2(FILTERS_FOR_SECTION)
    n_2<FilterResponse> getFiltersForSection(
            @s_2("section_name") String sectionName
    );

    @f_2(AUTOCOMPLETE_AREAS)
    n_2<List<Area>> getAutoCompleteAreas();

    @o_2(PERFORM_SEARCH)
    n_2<SearchResponse> performSearch(
            @a_2 SearchParametersBody searchParametersBody
    );

    /**
     * {id} is filled from the int id argument. Keep the placeholder and the name string identical.
     */
    @f_2(SUB_AREA_SEARCH)
    n_2<List<Area>> getSubAreasForLocation(
            @s_2("id") int id
    );

    final class Companion {
        public static final String FILTERS_FOR_SECTION = "v3/filters/search/{section_name}";
        public static final String AUTOCOMPLETE_AREAS = "v1/filters/autocomplete/areas";
        public static final String PERFORM_SEARCH = "v1/listings";
        public static final String SUB_AREA_SEARCH = "v1/area/{id}/within";

        private Companion() {}
    }
}
