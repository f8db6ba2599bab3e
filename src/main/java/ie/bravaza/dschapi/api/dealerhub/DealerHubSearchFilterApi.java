/*
 * Declares two Retrofit lookups for DealerHub search filters. The first returns every filter for a
 * section; the second returns the sub-filter for one make within that section. Both are parsed
 * into DHSearchFilter models.
 */
package ie.bravaza.dschapi.api.dealerhub;

import ie.bravaza.dschapi.models.search.dealerhub.DHSearchFilter;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DealerHubSearchFilterApi {
    /**
     * The annotations read the interface's own constants, not the copies in Companion. The int
     * section fills {id} in both paths.
     */
    @GET(FETCH_FILTERS)
    Single<List<DHSearchFilter>> fetchFilters(@Path("id") int section);

    @GET(FETCH_SUB_FILTERS)
    Single<DHSearchFilter> fetchSubFilters(@Path("id") int section, @Path(MAKE) String make);

    String FETCH_FILTERS = "/dmsapi/api/v1/filters/search/{id}";
    String FETCH_SUB_FILTERS = "/dmsapi/api/v1/filters/search/{id}/{make}";
    String MAKE = "make";

    final class Companion {
        public static final String FETCH_FILTERS = "/dmsapi/api/v1/filters/search/{id}";
        public static final String FETCH_SUB_FILTERS = "/dmsapi/api/v1/filters/search/{id}/{make}";
        public static final String MAKE = "make";
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

    Companion COMPANION = Companion.INSTANCE;
}
