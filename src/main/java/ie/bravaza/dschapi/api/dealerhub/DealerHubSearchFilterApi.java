package ie.bravaza.dschapi.api.dealerhub;

import ie.bravaza.dschapi.models.search.dealerhub.DHSearchFilter;

import java.util.List;

import nr.f_2;
import nr.s_2;

import oo.n_2;

/**
 * The annotations use the interface constants, not the Companion copies. Keep both sets identical.
 */
public interface DealerHubSearchFilterApi {
    @f_2(FETCH_FILTERS)
    n_2<List<DHSearchFilter>> fetchFilters(@s_2("id") int section);

    @f_2(FETCH_SUB_FILTERS)
    n_2<DHSearchFilter> fetchSubFilters(@s_2("id") int section, @s_2(MAKE) String make);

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
