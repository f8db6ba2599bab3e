/*
 * Declares a Retrofit search service whose calls all return RxJava3 Singles. One call fetches the
 * filters for a named section, two return area lists (for autocomplete and for the areas within a
 * given area), and one posts search parameters to get listings. Each path is stored twice: as an
 * interface field used by the annotation, and again in Companion.
 */
package ie.bravaza.dschapi.api.daft;

import ie.bravaza.dschapi.models.search.Area;
import ie.bravaza.dschapi.models.search.SearchResponse;
import ie.bravaza.dschapi.models.search.filters.FilterResponse;
import ie.bravaza.dschapi.models.search.parameters.SearchParametersBody;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SearchApi {
    String AUTOCOMPLETE_AREAS = "v1/filters/autocomplete/areas";
    String FILTERS_FOR_SECTION = "v3/filters/search/{section_name}";
    String PERFORM_SEARCH = "v1/listings";
    String SUB_AREA_SEARCH = "v1/area/{id}/within";
    Companion Companion = new Companion();

    /**
     * The section name fills one path segment and is percent-encoded; a null name makes Retrofit
     * throw before any request is sent.
     */
    @GET(FILTERS_FOR_SECTION)
    Single<FilterResponse> getFiltersForSection(
            @Path("section_name") String sectionName
    );

    @GET(AUTOCOMPLETE_AREAS)
    Single<List<Area>> getAutoCompleteAreas();

    /**
     * The body goes through the Retrofit instance's converter and must not be null.
     */
    @POST(PERFORM_SEARCH)
    Single<SearchResponse> performSearch(
            @Body SearchParametersBody searchParametersBody
    );

    @GET(SUB_AREA_SEARCH)
    Single<List<Area>> getSubAreasForLocation(
            @Path("id") int id
    );

    final class Companion {
        public static final String FILTERS_FOR_SECTION = "v3/filters/search/{section_name}";
        public static final String AUTOCOMPLETE_AREAS = "v1/filters/autocomplete/areas";
        public static final String PERFORM_SEARCH = "v1/listings";
        public static final String SUB_AREA_SEARCH = "v1/area/{id}/within";

        private Companion() {}
    }
}
